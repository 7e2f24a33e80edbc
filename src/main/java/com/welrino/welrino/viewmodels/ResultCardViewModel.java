/*
 * Airline card for one result itinerary inside a grouped results card. It binds the airline
 * fields, the savings text and the price at construction, then takes the details listener from its
 * parent, which must be a GroupedResultsViewModel or the cast throws. Clicks open a decline dialog
 * with the card's adapter position, the rebook dialog through the parent, or the extended details
 * screen.
 */
package com.welrino.welrino.viewmodels;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrino.welrino.models.FlightItinerary;
import com.welrino.welrino.models.ResultItinerary;
import com.welrino.welrino.tripdetails.TripDetailsExtended;
import com.welrino.welrino.views.DeclineResultDialog;

public class ResultCardViewModel extends AirlineViewModel {

    public ObservableField<String> savingsText;
    public ObservableField<String> price;
    public ObservableInt expandVisibility;
    private PositionListener detailsListener;
    private ResultItinerary result;
    private FlightItinerary flightItinerary;

    public ResultCardViewModel(Context context, ResultItinerary result, ItineraryViewModel parent, FlightItinerary flightItinerary) {
        super(context, result, parent);

        // bind() runs before result and flightItinerary are assigned, but bindExtras() reads only
        // the inherited itinerary field, so it does not depend on them.
        bind();
        this.expandVisibility = new ObservableInt(View.VISIBLE);
        GroupedResultsViewModel groupedParent = (GroupedResultsViewModel) parent;
        this.detailsListener = groupedParent.detailsListener;
        this.flightItinerary = flightItinerary;
        this.result = result;
    }



    @Override
    public void bind() {
        super.bind();
        bindExtras();
    }

    @Override
    protected void bindExtras() {
        ResultItinerary resultItinerary = (ResultItinerary) this.itinerary;
        // Example: a savings string "$40" gives "Get $40 Back".
        this.savingsText = new ObservableField<>("Get " + resultItinerary.formatSavingsAsCurrency() + " Back");
        this.price = new ObservableField<>(itinerary.formatPriceAsCurrency());
    }

    public void onExpandClick(View v) {
        // Read-only cards ignore the click.
        if (!parent.readOnly) {
            View card = v;
            while (!(card.getLayoutParams() instanceof RecyclerView.LayoutParams)) card = (View) card.getParent();
            // The value passed on is the item's adapter position within the list.
            int yInScreenCoords = ((RecyclerView.LayoutParams) card.getLayoutParams()).getViewAdapterPosition();
            DeclineResultDialog declineDialog = new DeclineResultDialog(context, result, detailsListener, yInScreenCoords);
            declineDialog.show().show();
        }
    }

    public void onSelectClick(View v) {
        parent.showResultDialog(result);
    }

    @Override
    public void onCardClick(View v) {
        Intent intent = TripDetailsExtended.createIntentForItinerary(
                context, result, flightItinerary, true, parent.readOnly, false);
        context.startActivity(intent);
    }
}
