/*
 * Login request body holding the email, the device's installation_id, an optional mixpanel_id and
 * a password transformed before storage.
 */
package com.welrino.welrino.data.api_models;

import com.welrino.welrino.utils.EncryptionUtils;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

public class AuthRequest {

    private String email;
    private String password;
    private String installation_id;
    private String mixpanel_id;

    public AuthRequest(
            String email,
            String rawPassword,
            String installation_id,
            String mixpanel_id
    ) throws IOException, NoSuchAlgorithmException {
        this.email = email;
        // The raw password is never kept in a field; only the output of EncryptionUtils.sha1Hex is
        // stored, and that call's checked exceptions pass through the constructor.
        this.password = EncryptionUtils.sha1Hex(rawPassword);
        this.installation_id = installation_id;
        this.mixpanel_id = mixpanel_id;
    }

    /**
     * Same as the other constructor, but mixpanel_id stays null.
     */
    public AuthRequest(String email, String rawPassword, String installation_id) throws IOException, NoSuchAlgorithmException {
        this.email = email;
        this.password = EncryptionUtils.sha1Hex(rawPassword);
        this.installation_id = installation_id;
    }
}
