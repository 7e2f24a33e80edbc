/*
 * Base for itinerary cards. The constructor creates every shared observable in the collapsed state
 * (collapsed view visible, expanded view gone) but binds nothing. Subclasses create their own
 * fields and then call bind(), which fills the airport codes and a dates-plus-travelers line.
 * expand(), collapse() and the expanded flag track the card state, and the trip details and result
 * dialog handlers require the context to be a TripDetailsActivity.
 */
package com.welrino.welrino.viewmodels;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;
import android.widget.FrameLayout;

import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.R;
import com.welrino.welrino.analytics.AnalyticsEvents;
import com.welrino.welrino.models.FlightItinerary;
import com.welrino.welrino.models.ResultItinerary;
import com.welrino.welrino.tripdetails.TripDetailsActivity;
import com.welrino.welrino.views.PhoneNumberDialog;

public abstract class ItineraryViewModel extends BaseViewModel {

    public ObservableField<String> departureCode;
    public ObservableField<String> destinationCode;
    public ObservableField<String> travelersText;
    public ObservableField<FrameLayout> detailsContainer;

    public FlightItinerary itinerary;
    public boolean expanded;
    public boolean readOnly;
    public ObservableInt collapsedVisibility;
    public ObservableInt expandedVisibility;
    public ObservableInt contentVisibility;

    public ItineraryViewModel(Context context, FlightItinerary itinerary, boolean readOnly) {
        super(context);

        this.itinerary = itinerary;
        this.readOnly = readOnly;
        this.expanded = false;

        this.departureCode = new ObservableField<>();
        this.destinationCode = new ObservableField<>();
        this.travelersText = new ObservableField<>();
        this.collapsedVisibility = new ObservableInt(View.VISIBLE);
        this.expandedVisibility = new ObservableInt(View.GONE);
        this.detailsContainer = new ObservableField<>();
        this.contentVisibility = new ObservableInt();
    }

    @Override
    public void bind() {
        this.departureCode.set(itinerary.getDepartureAirport().airport_code);
        this.destinationCode.set(itinerary.main_destination.airport_code);

        // Dates are optional: with a dates string "x" the line becomes "X, " followed by the
        // travelers plural; without one it is the plural text alone.
        String dates = "";
        if (itinerary.getItineraryDatesString() != null) {
            dates = itinerary.getItineraryDatesString().toUpperCase() + ", ";
        }

        // Without a travelers list the line stays unset and only an error is logged, even when
        // dates exist.
        if (itinerary.travelers != null && itinerary.travelers.travelers != null) {
            int travelers = itinerary.travelers.travelers.size();
            String travelersQuantified = dates + context.getResources().getQuantityString(R.plurals.travelers, travelers, travelers);
            this.travelersText.set(travelersQuantified);
        } else {
            String logMsg = "itin_id: " + itinerary.unique_id;
            WelriNoApp.logError(logMsg + "Travelers list could not be retrieved from itinerary");
        }
    }

    public void onToggleClick(View v) {
        // The flag is read before it flips: true calls collapse(), false calls expand().
        if (expanded)
            collapse();
        else
            expand();

        expanded = !expanded;
    }

    public void onTripDetailsClick(View v) {
        // The cast throws ClassCastException if the view model was built with any other context.
        TripDetailsActivity activity = (TripDetailsActivity) context;
        activity.openSetPreferences();
    }

    /**
     * collapse() and expand() only switch the two visibilities and leave expanded unchanged, so
     * callers other than onToggleClick update it themselves, as GroupedResultsViewModel does.
     */
    public void collapse() {
        this.collapsedVisibility.set(View.VISIBLE);
        this.expandedVisibility.set(View.GONE);
    }

    public void expand() {
        this.collapsedVisibility.set(View.GONE);
        this.expandedVisibility.set(View.VISIBLE);
    }

    protected void showResultDialog(ResultItinerary result) {
        AnalyticsEvents.viewRebook();
        TripDetailsActivity activity = (TripDetailsActivity) context;
        // The dialog gets the activity, the read-only flag, the chosen result and this itinerary's
        // id.
        PhoneNumberDialog phoneNumberDialog = new PhoneNumberDialog(activity, readOnly, result, itinerary.unique_id);
        phoneNumberDialog.getDialog().show();
    }

}
