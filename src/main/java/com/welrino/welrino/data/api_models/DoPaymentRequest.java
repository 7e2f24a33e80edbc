/*
 * Request body holding a payment token and payer_id to complete a payment.
 */
package com.welrino.welrino.data.api_models;

public class DoPaymentRequest {
    public String token;
    public String payer_id;

    public DoPaymentRequest(String token, String payer_id) {
        this.token = token;
        this.payer_id = payer_id;
    }
}
