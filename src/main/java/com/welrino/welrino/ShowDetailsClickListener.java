/*
 * Swaps a row's refund summary for its booking details panel and records an analytics event for
 * the tap; HideDetailsClickListener reverses the swap.
 */
package com.welrino.welrino;

import android.view.View;

import com.welrino.welrino.analytics.AnalyticsEvents;

class ShowDetailsClickListener implements View.OnClickListener {

    final ItineraryAdapter adapter;
    final ItineraryViewHolder holder;

    ShowDetailsClickListener(ItineraryAdapter adapter, ItineraryViewHolder holder){

        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.refundContainer.setVisibility(View.GONE);
        holder.detailsContainer.setVisibility(View.VISIBLE);
        AnalyticsEvents.tapRebookWhatHappensNow();
    }
}
