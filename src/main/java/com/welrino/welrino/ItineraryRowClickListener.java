/*
 * The itinerary is fixed at construction, but adapter.listener is read on every tap, so replacing
 * that listener later redirects taps from rows already bound.
 */
package com.welrino.welrino;

import android.view.View;

import com.welrino.welrino.models.FlightItinerary;

/**
 * Forwards a tap on a row or its action button to the adapter's listener as an itinerary click.
 */
class ItineraryRowClickListener implements View.OnClickListener {

    final ItineraryAdapter adapter;
    final FlightItinerary itinerary;

    ItineraryRowClickListener(ItineraryAdapter adapter, FlightItinerary itinerary){

        this.adapter = adapter;
        this.itinerary = itinerary;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItineraryClicked(itinerary);
    }
}
