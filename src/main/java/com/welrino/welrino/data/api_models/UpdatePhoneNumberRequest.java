/*
 * Holds one phone number, set only through the constructor.
 */
package com.welrino.welrino.data.api_models;

public class UpdatePhoneNumberRequest {
    private String phone_number;

    public UpdatePhoneNumberRequest(String phone_number) {
        this.phone_number = phone_number;
    }
}
