/*
 * Feeds a RecyclerView of result itinerary cards for one FlightItinerary, binds each card through
 * ItineraryViewHolder and styles it by booking state. When the booking status is 1, the card whose
 * unique_id matches the booked result id gets a highlighted background and every other card is
 * dimmed to 30% opacity. Removing an item, directly or through the scroll-position callback,
 * deletes the stored row with that unique_id, drops it from this list and from the view model's
 * results, then rebinds the view model.
 */
package com.welrino.welrino.tripdetails;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welrino.welrino.R;
import com.welrino.welrino.binding.ResultItineraryViewBinding;
import com.welrino.welrino.models.FlightItinerary;
import com.welrino.welrino.models.ResultItinerary;
import com.welrino.welrino.viewmodels.GroupedResultsViewModel;
import com.welrino.welrino.viewmodels.PositionListener;

import java.util.List;

public class ItineraryAdapter extends RecyclerView.Adapter<ItineraryViewHolder> implements PositionListener {
    private FlightItinerary flightItinerary;
    /**
     * Passed to every holder on bind; its results list is trimmed alongside itineraries whenever
     * an item is removed.
     */
    private GroupedResultsViewModel listener;
    private List<ResultItinerary> itineraries;

    public ItineraryAdapter(FlightItinerary flightItinerary, GroupedResultsViewModel listener, List<ResultItinerary> itineraries) {
        this.flightItinerary = flightItinerary;
        this.listener = listener;
        this.itineraries = itineraries;
    }

    @Override
    public ItineraryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ResultItineraryViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.result_itinerary_view, parent, false);
        return new ItineraryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ItineraryViewHolder holder, int position) {
        holder.bindItinerary(itineraries.get(position), flightItinerary, listener);
        ResultItinerary resultItinerary = itineraries.get(position);
        // A recycled holder may still carry its previous item's highlight or dimming.
        holder.cardView.setBackground(holder.cardBackground);
        holder.cardView.setAlpha(1f);
        // With no booking data, or any status other than 1, the card keeps the default look
        // restored just above.
        if (flightItinerary.booking_data != null) {
            if (flightItinerary.booking_data.status == 1) {
                if (resultItinerary.unique_id.equals(flightItinerary.booking_data.result_itinerary_id)) {
                    holder.cardView.setBackgroundResource(R.drawable.highlighted_card_background);
                } else {
                    holder.cardView.setAlpha(0.3f);
                }
            }
        }
    }

    @Override
    public void onScrollPositionChanged(int position) {
        // The reported position is treated as the index of the item to delete.
        removeItem(position);
    }

    /**
     * Expects a valid index into itineraries; an out-of-range position throws at the get call,
     * before the database delete runs.
     */
    public void removeItem(int position) {
        ResultItinerary result = itineraries.get(position);
        // Delete the stored itinerary with this unique id
        new com.raizlabs.android.dbflow.sql.language.Delete()
                .from(ResultItinerary.class)
                .where(com.raizlabs.android.dbflow.sql.builder.Condition.column("unique_id").eq(result.unique_id))
                .query();
        itineraries.remove(position);
        notifyItemRemoved(position);
        // Items after the removed one move up a slot, so rows from that position onward are
        // rebound with their new data.
        notifyItemRangeChanged(position, getItemCount());
        listener.results.remove(result);
        listener.bind();
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of failing.
        return itineraries == null ? 0 : itineraries.size();
    }


}
