/*
 * Runnable that asks the listener's fragment to fetch booked results for the listener's stored
 * itinerary list.
 */
package com.welrino.welrino;

class ItinerariesPostRunnable implements Runnable {
    final ItinerariesRequestListener callback;

    ItinerariesPostRunnable(ItinerariesRequestListener callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.fetchBookedResults(callback.itineraries);
    }
}
