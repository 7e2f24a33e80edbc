/*
 * RxJava error handler for the results fetch. It keeps the requested itinerary id so that
 * showResultsError can log the id next to the failure message.
 */
package com.welrino.welrino.search_filters;

final class ItineraryErrorAction implements rx.functions.Action1 {

    private final SetTripPreferencesActivity activity;
    private final String itineraryId;

    private ItineraryErrorAction(SetTripPreferencesActivity activity, String itineraryId) {
        this.activity = activity;
        this.itineraryId = itineraryId;
    }

    public static rx.functions.Action1 create(SetTripPreferencesActivity activity, String itineraryId) {
        return new ItineraryErrorAction(activity, itineraryId);
    }

    @Override
    public void call(Object cause) {
        // The raw Action1 receives Object, so the cast assumes RxJava delivers a Throwable here.
        activity.showResultsError(itineraryId, (Throwable) cause);
    }
}
