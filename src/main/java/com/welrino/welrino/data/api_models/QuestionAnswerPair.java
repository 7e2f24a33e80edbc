/*
 * Pairs one question with its answer in public mutable fields, both null until assigned.
 */
package com.welrino.welrino.data.api_models;

public class QuestionAnswerPair {
    public String question;
    public String answer;
}
