/*
 * Runnable that calls bindPresenter on the activity each time it runs, so that step can be passed
 * anywhere a plain Runnable is accepted. Instances are built only through forActivity.
 */
package com.welrino.welrino.tripdetails;

final class TripDetailsActivityRefreshRunnable implements Runnable {
    private final TripDetailsActivity activity;

    private TripDetailsActivityRefreshRunnable(TripDetailsActivity tripDetailsActivity) {
        this.activity = tripDetailsActivity;
    }

    public static Runnable forActivity(TripDetailsActivity tripDetailsActivity) {
        return new TripDetailsActivityRefreshRunnable(tripDetailsActivity);
    }

    @Override
    public void run() {
        this.activity.bindPresenter();
    }
}
