/*
 * Itinerary card that groups result itineraries under one booked flight and reports how many pass
 * the filters and how many are hidden. It starts expanded with the first result selected. In
 * read-only mode the counts are fixed at one shown out of two, so the hidden row reports one.
 * Otherwise the counts come from the full list and its filtered subset. Result cards read
 * detailsListener from this object when they are built.
 */
package com.welrino.welrino.viewmodels;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;

import com.welrino.welrino.R;
import com.welrino.welrino.models.FlightItinerary;
import com.welrino.welrino.models.ResultItinerary;
import com.welrino.welrino.tripdetails.ItineraryAdapter;

import java.util.List;

public class GroupedResultsViewModel extends ItineraryViewModel {

    public ObservableField<String> quantityText;
    public ObservableField<String> hiddenText;
    public List<ResultItinerary> results;
    public ObservableInt emptyVisibility;

    @SuppressWarnings("FieldCanBeLocal")
    public ObservableField<ResultItinerary> selectedResult;

    public ItineraryAdapter detailsListener;

    public ObservableInt hiddenVisibility;

    /**
     * results must not be empty, since its first entry is preselected.
     */
    public GroupedResultsViewModel(Context context, FlightItinerary itinerary, List<ResultItinerary> results, boolean readOnly) {
        super(context, itinerary, readOnly);

        this.results = results;
        this.quantityText = new ObservableField<>();
        this.hiddenText = new ObservableField<>();
        this.selectedResult = new ObservableField<>(results.get(0));
        this.hiddenVisibility = new ObservableInt(View.VISIBLE);
        this.emptyVisibility = new ObservableInt();
        // bind() runs only after every field it writes exists. expand() after it opens the card,
        // and the inherited expanded flag follows it.
        bind();
        expand();
        expanded = true;
    }

    @Override
    public void bind() {
        super.bind();

        // Read-only defaults: 2 - 1 leaves one hidden result to report.
        int filteredNumber = 1;
        int totalNumber = 2;

        if (!readOnly) {
            totalNumber = results.size();
            filteredNumber = ResultItinerary.getFilteredResults(itinerary, results).size();
        }

        String displayed;

        // Example: 5 results with 3 passing the filters give the plural text for 3, and 2 hidden
        // below; 0 passing switches to the all-filtered message and sets emptyVisibility to GONE.
        if (filteredNumber > 0) {
            this.emptyVisibility.set(View.VISIBLE);
            displayed = context.getResources().getQuantityString(R.plurals.trips_found, filteredNumber, filteredNumber);
        } else {
            this.emptyVisibility.set(View.GONE);
            displayed = context.getResources().getString(R.string.all_results_filtered);
        }

        this.quantityText.set(displayed);

        int numberHiddenResults = totalNumber - filteredNumber;

        // When nothing is hidden, hiddenText keeps its previous value and only its visibility
        // changes.
        if (numberHiddenResults < 1) {
            this.hiddenVisibility.set(View.GONE);
        } else {
            this.hiddenVisibility.set(View.VISIBLE);
            String hiddenResults = context.getResources().getQuantityString(R.plurals.trips_hidden, numberHiddenResults, numberHiddenResults);

            this.hiddenText.set(hiddenResults);
        }
    }

    /**
     * Call this before building result cards; ResultCardViewModel copies the reference in its
     * constructor, so a later change does not reach cards that already exist.
     */
    public void setDetailsListener(ItineraryAdapter listener) {
        this.detailsListener = listener;
    }

    public void selectResult(ResultItinerary selected) {
        this.selectedResult.set(selected);
    }

}
