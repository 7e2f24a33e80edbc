/*
 * RxJava success handler for the results fetch. It casts the emitted item to
 * ResultsItineraryResponse and passes it to setItineraryFromResponse. It runs on the main thread
 * because the subscription observes there.
 */
package com.welrino.welrino.search_filters;

import com.welrino.welrino.data.api_models.ResultsItineraryResponse;

final class ResultsItineraryAction implements rx.functions.Action1 {

    private final SetTripPreferencesActivity activity;

    private ResultsItineraryAction(SetTripPreferencesActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(SetTripPreferencesActivity activity) {
        return new ResultsItineraryAction(activity);
    }

    @Override
    public void call(Object resultsItineraryResponse) {
        // A non-matching item type would fail this cast with ClassCastException.
        activity.setItineraryFromResponse((ResultsItineraryResponse) resultsItineraryResponse);
    }
}
