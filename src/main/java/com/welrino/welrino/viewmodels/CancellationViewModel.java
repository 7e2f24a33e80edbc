/*
 * Airline card for a booked itinerary's cancellation fee. On construction it records whether the
 * user confirmed the fee, then binds the airline name and logo, a title and subtitle chosen from
 * that flag, and the formatted price and fee. Clicks open the extended trip details, show the fee
 * dialog with analytics events, or toggle the parent itinerary card.
 */
package com.welrino.welrino.viewmodels;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.view.View;

import com.welrino.welrino.R;
import com.welrino.welrino.analytics.AnalyticsEvents;
import com.welrino.welrino.models.FlightItinerary;
import com.welrino.welrino.tripdetails.TripDetailsExtended;
import com.welrino.welrino.views.CancellationFeeDialog;

public class CancellationViewModel extends AirlineViewModel {

    public ObservableField<String> price;
    public ObservableField<String> cancellationFee;
    public ObservableField<String> titleText;
    public ObservableField<String> subtitleText;
    private FlightItinerary flightItinerary;
    private boolean userConfirmed;

    public CancellationViewModel(Context context, FlightItinerary itinerary, ItineraryViewModel parent) {
        super(context, itinerary, parent);
        this.flightItinerary = itinerary;
        // Must be set before bind(), because bindTitles() picks both strings from this flag; the
        // superclass constructor does not bind, so this order holds.
        this.userConfirmed = itinerary.user_confirmed_cancellation_fee;
        bind();
    }

    @Override
    public void bind() {
        super.bind();
        bindTitles();
        bindExtras();
    }

    @Override
    protected void bindExtras() {
        this.price = new ObservableField<>(itinerary.formatPriceAsCurrency());
        this.cancellationFee = new ObservableField<>(itinerary.formatCancellationFeeAsCurrency());
    }

    private void bindTitles() {
        this.titleText = new ObservableField<>();

        String title;
        if (userConfirmed)
            title = context.getString(R.string.whats_my_cancellation_fee_confirmed);
         else
            title = context.getString(R.string.whats_my_cancellation_fee_pending);

        this.titleText.set(title);

        this.subtitleText = new ObservableField<>();

        String subtitle;
        if (userConfirmed)
            subtitle = context.getString(R.string.cancellation_user_confirmed);
        else
            subtitle = context.getString(R.string.cancellation_user_pending);

        this.subtitleText.set(subtitle);    }

    @Override
    public void onCardClick(View v) {
        // The same itinerary fills both itinerary arguments, and the parent's readOnly flag is
        // passed on to the details screen.
        Intent intent = TripDetailsExtended.createIntentForItinerary(
                context, flightItinerary, flightItinerary, false, parent.readOnly, false);
        context.startActivity(intent);
    }

    public void onCancelClick(View v) {
        AnalyticsEvents.trackVerifyFeesTrip(flightItinerary);
        showCancellationFeeDialog();
    }

    public void onInfoClick(View v) {
        // Delegates to the parent, so the info button expands or collapses the enclosing itinerary
        // card and its expanded flag stays in step.
        parent.onToggleClick(v);
    }

    protected void showCancellationFeeDialog() {
        // The dialog gets this view model as well as the itinerary; the analytics view event is
        // sent after show().
        CancellationFeeDialog cancellationFeeDialog = new CancellationFeeDialog(context, flightItinerary, this);
        cancellationFeeDialog.getDialog().show();
        AnalyticsEvents.viewVerifyFeesPopup(flightItinerary);
    }

}
