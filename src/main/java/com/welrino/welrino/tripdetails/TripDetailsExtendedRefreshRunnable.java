/*
 * Runnable that calls onLoadComplete on the TripDetailsExtended screen each time it runs, so the
 * completion step can be passed to anything that accepts a Runnable.
 */
package com.welrino.welrino.tripdetails;

final class TripDetailsExtendedRefreshRunnable implements Runnable {
    private final TripDetailsExtended extended;

    private TripDetailsExtendedRefreshRunnable(TripDetailsExtended tripDetailsExtended) {
        this.extended = tripDetailsExtended;
    }

    public static Runnable forExtended(TripDetailsExtended tripDetailsExtended) {
        return new TripDetailsExtendedRefreshRunnable(tripDetailsExtended);
    }

    @Override
    public void run() {
        this.extended.onLoadComplete();
    }
}
