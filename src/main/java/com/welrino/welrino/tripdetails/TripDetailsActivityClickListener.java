/*
 * Click listener that forwards every click, with the clicked view, to the activity's
 * onNavigateBack. Because the constructor is private, instances come only from forActivity.
 */
package com.welrino.welrino.tripdetails;

import android.view.View;

final class TripDetailsActivityClickListener implements View.OnClickListener {
    private final TripDetailsActivity activity;

    private TripDetailsActivityClickListener(TripDetailsActivity tripDetailsActivity) {
        this.activity = tripDetailsActivity;
    }

    public static View.OnClickListener forActivity(TripDetailsActivity tripDetailsActivity) {
        return new TripDetailsActivityClickListener(tripDetailsActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onNavigateBack(view);
    }
}
