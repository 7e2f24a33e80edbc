/*
 * Holds the single token sent to request a payment review.
 */
package com.welrino.welrino.data.api_models;

public class ReviewPaymentRequest {
    public String token;

    public ReviewPaymentRequest(String token) {
        this.token = token;
    }
}
