/*
 * Rx error callback that passes each error, with the tag given to forTag, to
 * TripDetailsActivity.logResultsError.
 */
package com.welrino.welrino.tripdetails;

import rx.functions.Action1;

final class TripDetailsActivityErrorAction implements Action1 {
    private final String tag;

    private TripDetailsActivityErrorAction(String str) {
        this.tag = str;
    }

    public static Action1 forTag(String str) {
        return new TripDetailsActivityErrorAction(str);
    }

    @Override
    public void call(Object obj) {
        // The raw Action1 receives an Object; a value that is not a Throwable throws
        // ClassCastException here.
        TripDetailsActivity.logResultsError(this.tag, (Throwable) obj);
    }
}
