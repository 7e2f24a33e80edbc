/*
 * Rx callback that delivers each loaded results response to onItineraryLoaded on the screen,
 * together with the tag fixed at creation.
 */
package com.welrino.welrino.tripdetails;

import com.welrino.welrino.data.api_models.ResultsItineraryResponse;

import rx.functions.Action1;

final class TripDetailsExtendedLoadAction implements Action1 {
    private final TripDetailsExtended extended;
    private final String tag;

    private TripDetailsExtendedLoadAction(TripDetailsExtended tripDetailsExtended, String str) {
        this.extended = tripDetailsExtended;
        this.tag = str;
    }

    public static Action1 create(TripDetailsExtended tripDetailsExtended, String str) {
        return new TripDetailsExtendedLoadAction(tripDetailsExtended, str);
    }

    @Override
    public void call(Object obj) {
        // The same tag goes with every response this action receives; the cast fails for any
        // emitted value that is not a ResultsItineraryResponse.
        this.extended.onItineraryLoaded(this.tag, (ResultsItineraryResponse) obj);
    }
}
