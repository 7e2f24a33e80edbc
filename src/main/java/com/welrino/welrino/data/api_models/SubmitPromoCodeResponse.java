/*
 * Adds a success flag to the inherited active promo code fields.
 */
package com.welrino.welrino.data.api_models;

public class SubmitPromoCodeResponse extends ActivePromoCode{
    public boolean success;
}
