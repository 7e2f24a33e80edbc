package com.welrino.welrino.tripdetails;

import f.c.b_2;

final class TripDetailsActivityErrorAction implements b_2 {
    private final String tag;

    private TripDetailsActivityErrorAction(String str) {
        this.tag = str;
    }

    public static b_2 forTag(String str) {
        return new TripDetailsActivityErrorAction(str);
    }

    @Override
    public void call(Object obj) {
        // The argument must be a Throwable, or the cast throws.
        TripDetailsActivity.logLoadError(this.tag, (Throwable) obj);
    }
}
