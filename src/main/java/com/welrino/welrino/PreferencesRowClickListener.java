/*
 * The itinerary is fixed per instance, while adapter.listener is read at each tap, so a later
 * replacement of that listener receives taps from rows already bound.
 */
package com.welrino.welrino;

import android.view.View;

import com.welrino.welrino.models.FlightItinerary;

/**
 * Tap on a collapsed expand row. It forwards the itinerary as an action, the same as
 * PreferencesLabelClickListener.
 */
class PreferencesRowClickListener implements View.OnClickListener {

    final ItineraryAdapter adapter;
    final FlightItinerary itinerary;

    PreferencesRowClickListener(ItineraryAdapter adapter, FlightItinerary itinerary){

        this.adapter = adapter;
        this.itinerary = itinerary;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItineraryAction(itinerary);
    }
}
