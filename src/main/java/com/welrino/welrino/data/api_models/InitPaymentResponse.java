/*
 * Payment start response with transaction URL, token and payment_status code.
 */
package com.welrino.welrino.data.api_models;

public class InitPaymentResponse extends BasePaymentResponse {
    public String paypal_transaction_url;
    public int payment_status;
    public String token;
}
