/*
 * Hides the booking details panel of one itinerary row and shows its refund summary again,
 * reversing ShowDetailsClickListener on the same holder.
 */
package com.welrino.welrino;

import android.view.View;

class HideDetailsClickListener implements View.OnClickListener {

    final ItineraryAdapter adapter;
    final ItineraryViewHolder holder;

    HideDetailsClickListener(ItineraryAdapter adapter, ItineraryViewHolder holder){

        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        holder.detailsContainer.setVisibility(View.GONE);
        holder.refundContainer.setVisibility(View.VISIBLE);
    }
}
