/*
 * Data holder for one active promo code, with its text and integer type.
 */
package com.welrino.welrino.data.api_models;

public class ActivePromoCode {
    public String promo_code;

    public String promo_text;

    public int promo_type;
}
