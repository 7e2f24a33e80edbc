package com.welrino.welrino.binding;

import android.view.View;
import com.welrino.welrino.viewmodels.CancellationViewModel;

/**
 * Sends clicks to onInfoClick. Attached only through the non-null value that setItinerary returns.
 */
public class ItinerarySecondClickListener implements View.OnClickListener {
    private CancellationViewModel itinerary;

    public ItinerarySecondClickListener setItinerary(CancellationViewModel itinerary) {
        this.itinerary = itinerary;
        return (itinerary == null) ? null : this;
    }

    @Override
    public void onClick(View arg0) {
        this.itinerary.onInfoClick(arg0);
    }
}
