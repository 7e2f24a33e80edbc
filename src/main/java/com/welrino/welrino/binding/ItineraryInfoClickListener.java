/*
 * Each setItinerary call replaces the model that later clicks go to, so one instance can be reused
 * as models change.
 */
package com.welrino.welrino.binding;

import android.view.View;
import com.welrino.welrino.viewmodels.CancellationViewModel;

/**
 * Sends clicks to onInfoClick. Attached only through the non-null value that setItinerary returns.
 */
public class ItineraryInfoClickListener implements View.OnClickListener {
    private CancellationViewModel itinerary;

    public ItineraryInfoClickListener setItinerary(CancellationViewModel itinerary) {
        this.itinerary = itinerary;
        // Example: setItinerary(null) stores null and returns null, leaving the view without a
        // listener.
        return (itinerary == null) ? null : this;
    }

    @Override
    public void onClick(View arg0) {
        this.itinerary.onInfoClick(arg0);
    }
}
