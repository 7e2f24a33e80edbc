/*
 * Turns a results reply into app models. getResults converts each ResultItineraryV4 in results
 * into a ResultItinerary, mapping legs and cabin through helpers inherited from
 * BaseItineraryDetailsResponse, and getIdenticalResult then picks the flagged match from that
 * list. The itinerary being compared travels alongside in itinerary_details and is converted by
 * the parent's getFlightItinerary.
 */
package com.welrino.welrino.data.api_models;

import com.welrino.welrino.data.api_models.v4.FlightItineraryV4;
import com.welrino.welrino.data.api_models.v4.ResultItineraryV4;
import com.welrino.welrino.models.FlightItinerary;
import com.welrino.welrino.models.ResultItinerary;

import java.util.ArrayList;
import java.util.List;

public class ResultsItineraryResponse extends BaseItineraryDetailsResponse {

    public FlightItineraryV4 itinerary_details;
    public ArrayList<ResultItineraryV4> results;


    public ArrayList<ResultItinerary> getResults() {
        ArrayList<ResultItinerary> out = new ArrayList<>();
        // Output keeps the order of results; cabin_class_id is resolved through the inherited
        // cabins lookup, and the legs through getItineraryResultLegs.
        for (ResultItineraryV4 r : results) {
            out.add(new ResultItinerary(r.created_at, r.updated_at, r.unique_id, r.miles, r.is_refundable, r.price, r.price_currency, r.change_fee, r.change_fee_currency, r.cancellation_fee, r.cancellation_fee_currency, r.cancellation_fee_converted, r.cancellation_fee_converted_currency, cabins.get(r.cabin_class_id), getItineraryResultLegs(r.legs), r.is_identical, r.rank, r.status_extras, r.savings, r.savings_currency, r.dates_diff, r.airline_categories));
        }
        return out;
    }
    /**
     * Returns the first entry with is_identical set, or null for an empty list or when no entry is
     * flagged.
     */
    public ResultItinerary getIdenticalResult(List<ResultItinerary> resultItineraries) {
        ResultItinerary identicalResult = null;
        for (ResultItinerary r : resultItineraries) {
            if (r.is_identical) {
                identicalResult = r;
                break;
            }
        }
        return identicalResult;
    }

    public FlightItinerary getFlightItineraryFromResultsReponse() {
        return super.getFlightItinerary(itinerary_details);
    }
}
