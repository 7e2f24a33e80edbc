/*
 * A flight itinerary in v4 form: legs, travelers, booking agent and data, deal indicator prices
 * and savings, missing-data markers, analytics and the airline and date preferences, on top of the
 * base price and fee fields.
 */
package com.welrino.welrino.data.api_models.v4;

import com.welrino.welrino.models.BookingAgent;
import com.welrino.welrino.models.BookingData;
import com.welrino.welrino.models.DealIndicator;
import com.welrino.welrino.models.ItineraryAnalytics;
import com.welrino.welrino.models.MissingField;
import com.welrino.welrino.models.Traveler;

import java.util.ArrayList;
import java.util.Date;

public class FlightItineraryV4 extends BaseItineraryV4{
    public boolean originally_had_multiple_travelers;
    public boolean user_confirmed_cancellation_fee;
    public BookingAgent booking_agent;
    public BookingData booking_data;
    public ArrayList<FlightLegV4> legs;
    public int main_destination;
    public boolean is_tracked;
    public String record_locator;
    public String eticket;
    public ArrayList<Traveler> travelers;
    /**
     * airline_pref and dates_diff_pref share names and types with the fields of
     * UpdateItineraryPrefs.
     */
    public String airline_pref;
    public DealIndicator deal_indicator;
    public double deal_indicator_price;
    public String deal_indicator_price_currency;
    public double deal_indicator_saving;
    public String deal_indicator_saving_currency;
    public boolean has_missing_data;
    public ArrayList<MissingField> missing_data;
    public ItineraryAnalytics analytics;
    public int dates_diff_pref;

    public Date ready_for_view;
}
