/*
 * Holds one itinerary card binding and fills it from a ResultItinerary. Each bind builds a new
 * ResultCardViewModel, gives it to both the card and its included itinerary layout and binds it.
 * It then passes the itinerary to the shared GroupedResultsViewModel's selectResult and rebuilds
 * one leg row per leg inside the included layout.
 */
package com.welrino.welrino.tripdetails;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.welrino.welrino.R;
import com.welrino.welrino.binding.LegRowBinding;
import com.welrino.welrino.binding.ResultItineraryViewBinding;
import com.welrino.welrino.models.FlightItinerary;
import com.welrino.welrino.models.Leg;
import com.welrino.welrino.models.ResultItinerary;
import com.welrino.welrino.viewmodels.GroupedResultsViewModel;
import com.welrino.welrino.viewmodels.LegViewModel;
import com.welrino.welrino.viewmodels.ResultCardViewModel;

import java.util.List;

public class ItineraryViewHolder extends RecyclerView.ViewHolder {
    public CardView cardView;
    public ResultItineraryViewBinding binding;
    /**
     * Captured at creation, before any styling, so ItineraryAdapter can restore it when a recycled
     * card was highlighted.
     */
    final Drawable cardBackground;

    public ItineraryViewHolder(ResultItineraryViewBinding binding) {
        super(binding.cardView);
        cardView = binding.cardView;
        cardBackground = cardView.getBackground();
        this.binding = binding;
    }

    void bindItinerary(ResultItinerary itinerary, FlightItinerary flightItinerary, GroupedResultsViewModel listener) {
        final ResultCardViewModel resultCardViewModel = new ResultCardViewModel(itemView.getContext(), itinerary, listener, flightItinerary);
        binding.setItinerary(resultCardViewModel);
        binding.includedItinerary.setItinerary(resultCardViewModel);

        binding.includedItinerary.getViewModel().bind();
        // Runs on every bind, so the last itinerary passed to selectResult is whichever card was
        // bound most recently.
        listener.selectResult(itinerary);

        LinearLayout legsContainer = binding.includedItinerary.container;
        // A recycled holder still has the previous itinerary's leg rows, so the container is
        // emptied before new rows are inflated.
        legsContainer.removeAllViews();
        List<Leg> legs = itinerary.legs();
        legsContainer.removeAllViews();
        for (Leg leg : legs) {
            // Passing true attaches each inflated row to legsContainer at once, so rows appear in
            // leg order.
            LegRowBinding legRowBinding = DataBindingUtil.inflate(LayoutInflater.from(itemView.getContext()), R.layout.leg_row, legsContainer, true);
            legRowBinding.setLeg(new LegViewModel(itemView.getContext(), leg));
        }

    }
}
