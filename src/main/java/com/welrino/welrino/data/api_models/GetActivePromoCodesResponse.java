/*
 * Response holding the list of active promo codes returned by the API.
 */
package com.welrino.welrino.data.api_models;

import java.util.ArrayList;

public class GetActivePromoCodesResponse {
    public ArrayList<ActivePromoCode> promo_codes;
}
