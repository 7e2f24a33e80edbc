/*
 * Each setItinerary call replaces the model that later clicks reach, so one instance can be reused
 * across models.
 */
package com.welrino.welrino.binding;

import android.view.View;
import com.welrino.welrino.viewmodels.CancellationViewModel;

/**
 * Sends clicks to onCancelClick. Attached only through the non-null value that setItinerary
 * returns.
 */
public class ItineraryCancelClickListener implements View.OnClickListener {
    private CancellationViewModel itinerary;

    public ItineraryCancelClickListener setItinerary(CancellationViewModel itinerary) {
        this.itinerary = itinerary;
        // Example: setItinerary(null) stores null and returns null, leaving the view with no
        // listener.
        return (itinerary == null) ? null : this;
    }

    @Override
    public void onClick(View arg0) {
        this.itinerary.onCancelClick(arg0);
    }
}
