/*
 * Fields shared by flight and result itineraries: identity, refundability, miles, cabin id, and
 * amounts paired with currency strings.
 */
package com.welrino.welrino.data.api_models.v4;

import com.welrino.welrino.models.BaseModel;

public class BaseItineraryV4 extends BaseModel{
    public String unique_id;
    public boolean is_refundable;
    public int miles;
    public int cabin_class_id;
    /**
     * Boxed, so a missing price can be null, whereas the double fees default to 0.
     */
    public Double price;
    public String price_currency;
    public double change_fee;
    public String change_fee_currency;
    public double cancellation_fee;
    public String cancellation_fee_currency;
    public double cancellation_fee_converted;
    public String cancellation_fee_converted_currency;
}
