/*
 * Listens to a DBFlow transaction over flight itineraries. When a result arrives, it posts a fetch
 * of booked results through the fragment's progress bar and passes a fifteen-minute interval to
 * DataManager.scheduleTableClean for the FlightItinerary table.
 */
package com.welrino.welrino;

import android.app.AlarmManager;

import com.welrino.welrino.data.DataManager;
import com.welrino.welrino.models.FlightItinerary;

import java.util.List;

class ItinerariesRequestListener implements com.raizlabs.android.dbflow.runtime.transaction.TransactionListener<List<FlightItinerary>> {
    final MyTripsFragment fragment;
    /**
     * Raw list given at construction; this, not the transaction result, is what gets fetched.
     */
    final List itineraries;

    ItinerariesRequestListener(MyTripsFragment fragment, List itineraries) {
        this.fragment = fragment;
        this.itineraries = itineraries;
    }

    @Override
    public void onResultReceived(List<FlightItinerary> data) {
    }

    @Override
    public boolean onReady(com.raizlabs.android.dbflow.runtime.transaction.BaseTransaction<List<FlightItinerary>> request) {

        return true;
    }

    @Override
    public boolean hasResult(com.raizlabs.android.dbflow.runtime.transaction.BaseTransaction<List<FlightItinerary>> request, List<FlightItinerary> result) {
        ItinerariesPostRunnable post = new ItinerariesPostRunnable(this);

        // View.post queues the fetch on the UI thread instead of running it inside the transaction
        // callback.
        fragment.progressBar.post(post);

        DataManager.scheduleTableClean(FlightItinerary.class, fragment.getActivity(),
                AlarmManager.INTERVAL_FIFTEEN_MINUTES);
        return true;
    }


}
