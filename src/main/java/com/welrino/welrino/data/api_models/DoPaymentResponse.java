/*
 * Payment completion response with transaction details and a payment_status code.
 */
package com.welrino.welrino.data.api_models;

public class DoPaymentResponse extends BasePaymentResponse {
    public String transaction_id;
    public String paypal_transaction_url;
    public int payment_status;
    public String token;
}
