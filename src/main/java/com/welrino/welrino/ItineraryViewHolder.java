/*
 * Keeps direct references to every view of one itinerary row so binding never repeats
 * findViewById; ItineraryAdapter builds it and, on each bind, rewrites the text, visibility and
 * listeners of these public fields.
 */
package com.welrino.welrino;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ItineraryViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public ImageView iconView;
    public TextView departureAirportView;
    public TextView destinationView;
    public TextView priceView;
    public TextView datesView;
    public TextView statusView;
    public Button actionButton;

    public ImageView expandIconView;
    public TextView expandLabel;
    public TextView preferencesTextView;

    /**
     * expandRow carries the preference hint and the refund expand affordance; preferencesView and
     * preferencesTextView are visible only while the hint is expanded.
     */
    public RelativeLayout expandRow;
    public TextView priceSubtitleView;
    public TextView preferencesView;

    public RelativeLayout noPriceContainer;

    /**
     * These two alternate: the show and hide details click listeners each make one visible and the
     * other gone.
     */
    public RelativeLayout refundContainer;
    public RelativeLayout detailsContainer;

    public TextView routeView;
    public TextView routeDetailView;
    public TextView priceDetailView;
    public TextView totalPriceView;
    public TextView savingsDetailView;

    /**
     * Parameters are positional and must follow the argument order in
     * ItineraryAdapter.createHolder; expandLabel comes before expandIconView here, and the four
     * detail views take names that differ from their fields.
     */
    public ItineraryViewHolder(View rootView, ImageView iconView, TextView departureAirportView, TextView destinationView, TextView priceView, TextView datesView, TextView statusView, Button actionButton, TextView expandLabel, ImageView expandIconView, TextView preferencesView, RelativeLayout expandRow, TextView priceSubtitleView, TextView preferencesTextView,
                               RelativeLayout noPriceContainer, RelativeLayout refundContainer, RelativeLayout detailsContainer,
                               TextView routeView, TextView detailsRouteView, TextView detailsPriceView, TextView totalPriceView, TextView savedDetailVew) {

        // Hands the row to RecyclerView.ViewHolder, which keeps it as itemView for recycling.
        super(rootView);

        this.rootView = rootView;
        this.iconView = iconView;
        this.departureAirportView = departureAirportView;
        this.destinationView = destinationView;
        this.priceView = priceView;
        this.datesView = datesView;
        this.statusView = statusView;
        this.actionButton = actionButton;

        this.expandLabel = expandLabel;
        this.expandIconView = expandIconView;
        this.preferencesView = preferencesView;
        this.expandRow = expandRow;
        this.priceSubtitleView = priceSubtitleView;

        this.preferencesTextView = preferencesTextView;

        this.noPriceContainer = noPriceContainer;
        this.refundContainer = refundContainer;
        this.detailsContainer = detailsContainer;

        this.routeView = routeView;
        this.routeDetailView = detailsRouteView;
        this.priceDetailView = detailsPriceView;
        this.totalPriceView = totalPriceView;
        this.savingsDetailView = savedDetailVew;
    }

}
