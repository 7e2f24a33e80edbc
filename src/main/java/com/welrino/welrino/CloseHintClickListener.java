/*
 * Built per row with the adapter, that row's view holder and its itinerary, all fixed at
 * construction; a tap passes the holder and itinerary straight to applyPreferenceState.
 */
package com.welrino.welrino;

import android.view.View;

import com.welrino.welrino.analytics.AnalyticsEvents;
import com.welrino.welrino.models.FlightItinerary;
import com.welrino.welrino.utils.PrefsHelper;

/**
 * Closes the preferences hint on a row and stores the flag, so the hint is not expanded again.
 */
class CloseHintClickListener implements View.OnClickListener {

    final ItineraryAdapter adapter;
    final ItineraryViewHolder holder;
    final FlightItinerary itinerary;

    CloseHintClickListener(ItineraryAdapter adapter, ItineraryViewHolder holder, FlightItinerary itinerary){

        this.adapter = adapter;
        this.holder = holder;
        this.itinerary = itinerary;
    }
    @Override
    public void onClick(View v) {
        // Collapses this row first, then persists the flag and records the close-hints analytics
        // event.
        adapter.applyPreferenceState(false, holder, itinerary);
        // Uses the adapter's static context, which must already be set when a tap arrives; the
        // stored true value is what marks the hint as shown.
        PrefsHelper.setBooleanPref(ItineraryAdapter.context, "showed_expanded_preferences", true);
        AnalyticsEvents.tapCloseHintsMyTrips();
    }
}
