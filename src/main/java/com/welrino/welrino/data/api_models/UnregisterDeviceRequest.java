/*
 * Holds one generated device id, set only through the constructor.
 */
package com.welrino.welrino.data.api_models;

public class UnregisterDeviceRequest {

    private String generated_uid;

    public UnregisterDeviceRequest(String generated_uid) {
        this.generated_uid = generated_uid;
    }
}
