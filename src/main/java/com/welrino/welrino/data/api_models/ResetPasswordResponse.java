/*
 * Placeholder type for the password reset call, whose response carries no fields.
 */
package com.welrino.welrino.data.api_models;

@SuppressWarnings("unused")
public class ResetPasswordResponse {
}
