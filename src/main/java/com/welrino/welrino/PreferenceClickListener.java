/*
 * Handles a tap on the expanded preference hint: reports the itinerary action, collapses the hint
 * and stores a flag so applyPreferenceState keeps every row collapsed afterwards.
 */
package com.welrino.welrino;

import android.view.View;

import com.welrino.welrino.models.FlightItinerary;
import com.welrino.welrino.utils.PrefsHelper;

class PreferenceClickListener implements View.OnClickListener {

    final ItineraryAdapter adapter;
    final FlightItinerary itinerary;
    final ItineraryViewHolder holder;

    PreferenceClickListener(ItineraryAdapter adapter, FlightItinerary itinerary, ItineraryViewHolder holder){

        this.adapter = adapter;
        this.itinerary = itinerary;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItineraryAction(itinerary);
        adapter.applyPreferenceState(false, holder, itinerary);
        // Stored through the adapter's static context, so the flag outlives this adapter.
        PrefsHelper.setBooleanPref(ItineraryAdapter.context, "showed_expanded_preferences", true);
    }
}
