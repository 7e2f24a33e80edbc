/*
 * List-itineraries response: alongside the inherited lookup tables it holds raw V4 itineraries,
 * user analytics, the user and a processing flag. getFlightItineraries converts itins through the
 * inherited getFlightItinerary, which reads this response's airports, airlines and cabins tables.
 */
package com.welrino.welrino.data.api_models;

import com.welrino.welrino.data.api_models.v4.FlightItineraryV4;
import com.welrino.welrino.models.WelriNoUser;
import com.welrino.welrino.models.FlightItinerary;
import com.welrino.welrino.models.UserAnalytics;

import java.util.ArrayList;

public class ListItinerariesResponse extends BaseItineraryDetailsResponse {
    public ArrayList<FlightItineraryV4> itins;

    public UserAnalytics analytics;

    public WelriNoUser user;

    public boolean processing;

    /**
     * Uses none of this response's fields. It returns a new list, in the original order, holding
     * only flights whose ready_for_view is non-null, and leaves the input list unchanged.
     */
    public ArrayList<FlightItinerary> getReadyToViewFlights(ArrayList<FlightItinerary> flights) {
        ArrayList<FlightItinerary> flightsWithResults = new ArrayList<>();
        for (FlightItinerary flight : flights) {
            if (flight.ready_for_view != null) {
                flightsWithResults.add(flight);
            }
        }
        return flightsWithResults;
    }

    public ArrayList<FlightItinerary> getFlightItineraries() {
        ArrayList<FlightItinerary> itineraries = new ArrayList<>();
        // When the response has no itins, the result is an empty list, not null.
        if (itins != null) {
            for (FlightItineraryV4 itin : itins) {
                itineraries.add(super.getFlightItinerary(itin));
            }
        }
        return itineraries;
    }

    public boolean isProcessing() {
        return processing;
    }
}
