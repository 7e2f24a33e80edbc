/*
 * Starts payment for the booked result when its view is tapped. It builds an InitPaymentRequest
 * from the booking's result itinerary id, records an analytics tap and sends the request with an
 * InitPaymentCallback that reaches back to the same screen.
 */
package com.welrino.welrino.tripdetails;

import android.view.View;

import com.welrino.welrino.analytics.AnalyticsEvents;
import com.welrino.welrino.data.DataManager;
import com.welrino.welrino.data.api_models.InitPaymentRequest;

class PaymentClickListener implements View.OnClickListener {
    final TripDetailsExtended extended;

    PaymentClickListener(TripDetailsExtended activity) {
        extended = activity;
    }

    @Override
    public void onClick(View v) {
        // Requires booking_data to be set on the screen's itinerary at tap time.
        InitPaymentRequest req = new InitPaymentRequest(extended.flightItinerary.booking_data.result_itinerary_id);
        AnalyticsEvents.tapRebookThisFlight();
        DataManager.getWelriNoService(extended.context).initPayment(req, new InitPaymentCallback(this));
    }
}
