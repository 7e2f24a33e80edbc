/*
 * Adds the updated itinerary, as a FlightItineraryV4, to the inherited itinerary details reply
 * fields.
 */
package com.welrino.welrino.data.api_models;

import com.welrino.welrino.data.api_models.v4.FlightItineraryV4;

public class UpdateItineraryResponse extends BaseItineraryDetailsResponse {

    public FlightItineraryV4 updated_itinerary;
}
