/*
 * Rx error callback that logs each error through TripDetailsExtended.logLoadError, under the tag
 * given to forTag.
 */
package com.welrino.welrino.tripdetails;

import rx.functions.Action1;

final class TripDetailsExtendedErrorAction implements Action1 {
    private final String tag;

    private TripDetailsExtendedErrorAction(String str) {
        this.tag = str;
    }

    public static Action1 forTag(String str) {
        return new TripDetailsExtendedErrorAction(str);
    }

    @Override
    public void call(Object obj) {
        // Casts the raw Object; a value that is not a Throwable throws here.
        TripDetailsExtended.logLoadError(this.tag, (Throwable) obj);
    }
}
