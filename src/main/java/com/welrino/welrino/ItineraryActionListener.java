/*
 * Callbacks the itinerary list uses to report a tap on a row and a tap on a row's action.
 */
package com.welrino.welrino;

import com.welrino.welrino.models.FlightItinerary;

public interface ItineraryActionListener {
    void onItineraryClicked(FlightItinerary itinerary);

    void onItineraryAction(FlightItinerary itinerary);
}
