/*
 * Request body asking for a password reset for the given email.
 */
package com.welrino.welrino.data.api_models;

public class ResetPasswordRequest {
    private String email;

    public ResetPasswordRequest(String email) {
        this.email = email;
    }
}
