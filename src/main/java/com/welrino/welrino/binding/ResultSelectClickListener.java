/*
 * Routes a result card's select tap to the view model given to setItinerary, which returns this
 * listener for chaining, or null when there is no view model to call.
 */
package com.welrino.welrino.binding;

import android.view.View;

public class ResultSelectClickListener implements android.view.View.OnClickListener{
    private com.welrino.welrino.viewmodels.ResultCardViewModel itinerary;
    public ResultSelectClickListener setItinerary(com.welrino.welrino.viewmodels.ResultCardViewModel itinerary) {
        this.itinerary = itinerary;
        // A null itinerary yields null, so the view gets no listener calling into null.
        return itinerary == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        this.itinerary.onSelectClick(arg0);
    }
}
