/*
 * Request body that confirms a password reset with a token, storing only the sha1Hex result of the
 * new password.
 */
package com.welrino.welrino.data.api_models;

import com.welrino.welrino.utils.EncryptionUtils;

public class ResetPasswordConfirmRequest {
    private String password;
    private String token;

    public ResetPasswordConfirmRequest(String password, String token) throws Exception {
        this.password = EncryptionUtils.sha1Hex(password);
        this.token = token;
    }
}
