/*
 * Holds the payer, address, amount and currency details returned for a payment review, all as
 * plain strings.
 */
package com.welrino.welrino.data.api_models;

public class ReviewPaymentResponse {
    public String payer_id;
    public String first_name;
    public String middle_name;
    public String last_name;
    public String email;
    public String token;
    public String zipcode;
    public String street;
    public String city;
    public String country_code;
    public String country_name;
    public String state;
    /**
     * Amount and currency stay unparsed text, so any numeric use needs conversion by the caller.
     */
    public String amount;
    public String currency;
    public String suffix;

    /**
     * Parameters follow field declaration order; since all fifteen are Strings, a swapped argument
     * still compiles.
     */
    public ReviewPaymentResponse(String payer_id, String first_name, String middle_name, String last_name, String email, String token, String zipcode, String street, String city, String country_code, String country_name, String state, String amount, String currency, String suffix) {
        this.payer_id = payer_id;
        this.first_name = first_name;
        this.middle_name = middle_name;
        this.last_name = last_name;
        this.email = email;
        this.token = token;
        this.zipcode = zipcode;
        this.street = street;
        this.city = city;
        this.country_code = country_code;
        this.country_name = country_name;
        this.state = state;
        this.amount = amount;
        this.currency = currency;
        this.suffix = suffix;
    }
}
