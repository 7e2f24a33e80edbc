/*
 * Itinerary card for one chosen result, showing the booked itinerary's shared fields plus the
 * result's price and savings; selecting it opens the rebook phone dialog for that result.
 */
package com.welrino.welrino.viewmodels;

import android.content.Context;
import android.databinding.ObservableField;
import android.view.View;

import com.welrino.welrino.models.FlightItinerary;
import com.welrino.welrino.models.ResultItinerary;

public class ResultSavingsViewModel extends ItineraryViewModel {

    public ObservableField<String> savingsText;
    public ObservableField<String> priceText;

    public ResultItinerary result;

    public ResultSavingsViewModel(Context context, FlightItinerary itinerary, ResultItinerary result, boolean readOnly) {
        super(context, itinerary, readOnly);

        // result is set before bind(), which reads it for both texts.
        this.result = result;
        this.expanded = false;

        this.priceText = new ObservableField<>();
        this.savingsText = new ObservableField<>();
        bind();
    }

    @Override
    public void bind() {
        super.bind();

        this.priceText.set(result.formatPriceAsCurrency());
        this.savingsText.set(result.formatSavingsAsCurrency());
    }

    public void onSelectClick(View v) {
        showResultDialog(result);
    }
    
}
