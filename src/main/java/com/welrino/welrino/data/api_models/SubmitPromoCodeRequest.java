/*
 * Holds one promo code string, set through the constructor.
 */
package com.welrino.welrino.data.api_models;

public class SubmitPromoCodeRequest {
    public String promo_code;

    public SubmitPromoCodeRequest(String promo_code) {
        this.promo_code = promo_code;
    }
}
