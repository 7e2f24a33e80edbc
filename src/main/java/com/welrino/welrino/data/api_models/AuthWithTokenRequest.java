/*
 * Request body for signing in with a provider token: the token, an integer provider_type, the
 * email and installation_id, plus the optional mixpanel_id and uses_new_client_id.
 */
package com.welrino.welrino.data.api_models;

public class AuthWithTokenRequest {
    private String token;
    private int provider_type;
    private String email;
    private String installation_id;
    private String mixpanel_id;
    /**
     * Constructors that skip this flag leave it false.
     */
    private boolean uses_new_client_id;

    /**
     * Sets every field except uses_new_client_id, which stays false.
     */
    public AuthWithTokenRequest(String token, int provider_type, String email, String installation_id, String mixpanel_id) {
        this.token = token;
        this.provider_type = provider_type;
        this.email = email;
        this.installation_id = installation_id;
        this.mixpanel_id = mixpanel_id;
    }

    public AuthWithTokenRequest(String token, int provider_type, String email, String installation_id, String mixpanel_id, boolean uses_new_client_id) {
        this.token = token;
        this.provider_type = provider_type;
        this.email = email;
        this.installation_id = installation_id;
        this.mixpanel_id = mixpanel_id;
        this.uses_new_client_id = uses_new_client_id;
    }

    /**
     * Shortest form: mixpanel_id stays null and uses_new_client_id stays false.
     */
    public AuthWithTokenRequest(String token, int provider_type, String email, String installation_id) {
        this.token = token;
        this.provider_type = provider_type;
        this.email = email;
        this.installation_id = installation_id;
    }
}
