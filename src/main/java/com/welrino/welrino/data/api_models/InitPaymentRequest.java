/*
 * Request body that starts a payment for the given result identifier.
 */
package com.welrino.welrino.data.api_models;

public class InitPaymentRequest {
    public String result;

    public InitPaymentRequest(String result) {
        this.result = result;
    }
}
