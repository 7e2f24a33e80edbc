/*
 * Itinerary card that reports how many results are hidden for this itinerary, counted by its
 * unique id, or shows a generic message when the count is zero.
 */
package com.welrino.welrino.viewmodels;

import android.content.Context;
import android.databinding.ObservableField;

import com.welrino.welrino.R;
import com.welrino.welrino.models.FlightItinerary;
import com.welrino.welrino.models.ResultItinerary;

public class HiddenResultsViewModel extends ItineraryViewModel {

    public boolean hasHiddenResults;
    public ObservableField<String> hiddenText;

    public HiddenResultsViewModel(Context context, FlightItinerary itinerary, boolean readOnly) {
        super(context, itinerary, readOnly);
        // Created before bind(), which writes it.
        this.hiddenText = new ObservableField<>();
        bind();
    }

    @Override
    public void bind() {
        super.bind();

        int count = ResultItinerary.getNumberOfHiddenResultsForItinerary(this.itinerary.unique_id);
        this.hasHiddenResults = count > 0;

        String text;
        if (this.hasHiddenResults) {
            // The plural form is chosen from count, and then String.format inserts the number; for
            // count 3 the form for 3 is picked and 3 is formatted into it.
            String hiddenResults = context.getResources().getQuantityString(R.plurals.trips_hidden, count);
            text = String.format(hiddenResults, count);
            this.hiddenText.set(text);
        } else {
            text = context.getResources().getString(R.string.filtered_results_undefined);
            this.hiddenText.set(text);
        }
    }
}
