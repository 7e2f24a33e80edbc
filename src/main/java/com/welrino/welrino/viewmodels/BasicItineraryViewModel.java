/*
 * Itinerary card with only the shared fields, bound in its own constructor because the base
 * constructor only creates empty observables.
 */
package com.welrino.welrino.viewmodels;

import android.content.Context;

import com.welrino.welrino.models.FlightItinerary;

public class BasicItineraryViewModel extends ItineraryViewModel {

    public BasicItineraryViewModel(Context context, FlightItinerary itinerary, boolean readOnly) {
        super(context, itinerary, readOnly);
        bind();
    }

    @Override
    public void bind() {
        super.bind();
    }

}
