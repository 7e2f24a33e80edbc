/*
 * A candidate result itinerary in v4 form. It adds savings, status extras, rank, date difference,
 * airline categories and result legs to the base fields; ResultsItineraryResponse.getResults
 * copies these into ResultItinerary.
 */
package com.welrino.welrino.data.api_models.v4;

import com.welrino.welrino.models.ResultItineraryAnalytics;
import com.welrino.welrino.models.StatusExtras;

import java.util.ArrayList;

public class ResultItineraryV4 extends BaseItineraryV4{
    public ResultItineraryAnalytics analytics;
    public boolean is_identical;
    public double savings;
    public String savings_currency;
    public StatusExtras status_extras;
    public ArrayList<ResultLegV4> legs;

    public int dates_diff;
    public String airline_categories;
    public int rank;
}
