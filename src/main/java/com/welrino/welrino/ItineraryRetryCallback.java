/*
 * Callback the fragment's listener implements so a retry click can request itineraries again.
 */
package com.welrino.welrino;

public interface ItineraryRetryCallback {
    void onRetry();
}
