/*
 * Click listener that forwards every click, with its view, to onBackClicked on the
 * TripDetailsExtended screen. Because the constructor is private, forExtended is the only way to
 * build one.
 */
package com.welrino.welrino.tripdetails;

import android.view.View;

final class TripDetailsExtendedClickListener implements View.OnClickListener {
    private final TripDetailsExtended extended;

    private TripDetailsExtendedClickListener(TripDetailsExtended tripDetailsExtended) {
        this.extended = tripDetailsExtended;
    }

    public static View.OnClickListener forExtended(TripDetailsExtended tripDetailsExtended) {
        return new TripDetailsExtendedClickListener(tripDetailsExtended);
    }

    @Override
    public void onClick(View view) {
        this.extended.onBackClicked(view);
    }
}
