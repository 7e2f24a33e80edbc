/*
 * Rx callback that hands each emitted results response to the activity's applyResults.
 */
package com.welrino.welrino.tripdetails;

import com.welrino.welrino.data.api_models.ResultsItineraryResponse;

import rx.functions.Action1;

final class TripDetailsActivityLoadAction implements Action1 {
    private final TripDetailsActivity activity;

    private TripDetailsActivityLoadAction(TripDetailsActivity tripDetailsActivity) {
        this.activity = tripDetailsActivity;
    }

    public static Action1 forActivity(TripDetailsActivity tripDetailsActivity) {
        return new TripDetailsActivityLoadAction(tripDetailsActivity);
    }

    @Override
    public void call(Object obj) {
        // The cast assumes the stream emits ResultsItineraryResponse; any other type throws
        // ClassCastException before applyResults runs.
        this.activity.applyResults((ResultsItineraryResponse) obj);
    }
}
