/*
 * Shaped like ItineraryRowClickListener but calls onItineraryAction instead of onItineraryClicked;
 * the itinerary is fixed per row while adapter.listener is looked up at each tap.
 */
package com.welrino.welrino;

import android.view.View;

import com.welrino.welrino.models.FlightItinerary;

/**
 * Tap on the expand label in the collapsed state; forwards the itinerary as an action.
 */
class PreferencesLabelClickListener implements View.OnClickListener {

    final ItineraryAdapter adapter;
    final FlightItinerary itinerary;

    PreferencesLabelClickListener(ItineraryAdapter adapter, FlightItinerary itinerary){

        this.adapter = adapter;
        this.itinerary = itinerary;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItineraryAction(itinerary);
    }
}
