package com.welrino.welrino.tripdetails;

import f.c.b_2;

final class TripDetailsExtendedErrorAction implements b_2 {
    private final String tag;

    private TripDetailsExtendedErrorAction(String str) {
        this.tag = str;
    }

    public static b_2 forTag(String str) {
        return new TripDetailsExtendedErrorAction(str);
    }

    @Override
    public void call(Object obj) {
        // The argument must be a Throwable, or the cast throws.
        TripDetailsExtended.logLoadError(this.tag, (Throwable) obj);
    }
}
