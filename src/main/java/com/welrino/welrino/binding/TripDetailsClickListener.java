/*
 * Click listener that forwards each click and its view to the bound model's onToggleClick.
 */
package com.welrino.welrino.binding;

import com.welrino.welrino.viewmodels.ItineraryViewModel;

public class TripDetailsClickListener implements android.view.View.OnClickListener {
    private ItineraryViewModel tripDetails;

    public TripDetailsClickListener setTripDetails(ItineraryViewModel tripDetails) {
        this.tripDetails = tripDetails;
        // Null model yields null, clearing the caller's listener.
        return (tripDetails == null) ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
        this.tripDetails.onToggleClick(arg0);
    }
}
