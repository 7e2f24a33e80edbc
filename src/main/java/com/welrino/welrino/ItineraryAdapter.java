/*
 * Feeds a RecyclerView with flight itinerary rows, taken either from a database cursor of
 * itineraries whose ready_for_view is set or, in local mode, from fixture data. onCreateViewHolder
 * inflates a row into an ItineraryViewHolder, and onBindViewHolder fills it by price,
 * refundability and booking status, choosing icon, status text and which containers show. Click
 * listeners built on each bind carry the adapter and holder back into it. applyPreferenceState
 * toggles a one-time preference hint that depends on the fields expandedPosition and
 * preferencesShown and on a stored flag.
 */
package com.welrino.welrino;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrino.welrino.models.FlightItinerary;
import com.welrino.welrino.models.ResultItinerary;
import com.welrino.welrino.utils.ItineraryFixtures;
import com.welrino.welrino.utils.PrefsHelper;

import java.util.List;
import java.util.Set;

public class ItineraryAdapter extends RecyclerView.Adapter {
    /**
     * Receives row taps and actions; the click listeners built in bindItinerary reach it through
     * this field.
     */
    final ItineraryActionListener listener;
    /**
     * Static, so each new adapter replaces the context for all instances; PreferenceClickListener
     * also reads it directly through the class.
     */
    static Context context;
    private final boolean useLocalItineraries;

    /**
     * Created only when local itineraries are off and null otherwise, which reload checks.
     */
    private com.raizlabs.android.dbflow.list.FlowCursorList<FlightItinerary> remoteItineraries;

    /**
     * Stays -1 until a bind finds a priced, refundable itinerary without a status-2 booking, then
     * holds that row's position; nothing in this class resets it.
     */
    private int expandedPosition;

    /**
     * Set true the first time the hint expands and never cleared here, so bindItinerary asks for
     * the expanded hint only until it has been shown once.
     */
    private boolean preferencesShown;

    private List<FlightItinerary> localItineraries;

    /**
     * Searched in bindItinerary for the result whose unique_id matches a booking's
     * result_itinerary_id, to fill the savings and price details.
     */
    private Set<ResultItinerary> resultItineraries;

    /**
     * Scratch flag shared across rows: cleared at the start of each bind and set only when a
     * status-2 booking matches a result, which suppresses the plain status text and the final
     * expand row.
     */
    private boolean isBooked;

    /**
     * Chooses the data source once, since useLocalItineraries is final: remote mode opens a cursor
     * over itineraries with ready_for_view set, local mode loads fixtures.
     */
    public ItineraryAdapter(ItineraryActionListener listener, Context context, boolean useLocalItineraries, Set<ResultItinerary> resultItineraries) {
        this.listener = listener;
        this.context = context;
        this.expandedPosition = -1;
        preferencesShown = false;
        this.useLocalItineraries = useLocalItineraries;
        if (useLocalItineraries == false) {
            this.remoteItineraries = new com.raizlabs.android.dbflow.list.FlowCursorList<FlightItinerary>(false, FlightItinerary.class, com.raizlabs.android.dbflow.sql.builder.Condition.column("ready_for_view").isNotNull());
        }else{
            localItineraries = ItineraryFixtures.loadItineraryList();
        }
        this.resultItineraries = resultItineraries;
    }
    /**
     * Argument order must match ItineraryViewHolder's constructor exactly, and each cast assumes
     * the id in row_itinerary has that widget type.
     */
    public ItineraryViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_itinerary, parent, false);
        return new ItineraryViewHolder(
                view,
                (ImageView)view.findViewById(R.id.iconImage),
                (TextView)view.findViewById(R.id.departureAirport),
                (TextView)view.findViewById(R.id.pricingDestination),
                (TextView)view.findViewById(R.id.pricingAmount),
                (TextView)view.findViewById(R.id.dateRange),
                (TextView)view.findViewById(R.id.statusText),
                (Button)view.findViewById(R.id.action_button),
                (TextView)view.findViewById(R.id.expand_label),
                (ImageView)view.findViewById(R.id.expand_icon),
                (TextView)view.findViewById(R.id.preferences_button),
                (RelativeLayout)view.findViewById(R.id.expand_row),
                (TextView) view.findViewById(R.id.pricingSubtitle),
                (TextView)view.findViewById(R.id.preferences_text),
                (RelativeLayout)view.findViewById(R.id.no_price_container),
                (RelativeLayout)view.findViewById(R.id.refund_container),
                (RelativeLayout)view.findViewById(R.id.details_container),
                (TextView)view.findViewById(R.id.route_view),
                (TextView)view.findViewById(R.id.details_route_view),
                (TextView)view.findViewById(R.id.details_price_view),
                (TextView)view.findViewById(R.id.received_price_view),
                (TextView)view.findViewById(R.id.you_saved_view));
    }

    /**
     * Resets every visibility a recycled holder may still carry, in three cases: no price yet
     * (loading icon and placeholder), refundable (booked details, or deal status with expand row)
     * and non-refundable (saved icon). Rows whose ready_for_view is null are left untouched.
     */
    public void bindItinerary(final ItineraryViewHolder holder, final int position) {
        FlightItinerary itinerary ;

        // Remote rows come from the cursor by position; in local mode every row binds the same
        // fixture itinerary, whatever its position.
        if(useLocalItineraries == false) {

            itinerary = remoteItineraries.getItem((int)position);
        }else{

            itinerary = ItineraryFixtures.loadFlightItinerary();
        }

        if (itinerary.ready_for_view != null) {
            isBooked = false;
            holder.departureAirportView.setText(itinerary.getDepartureAirport().airport_code);
            holder.destinationView.setText(itinerary.main_destination.airport_code);
            holder.priceView.setText(itinerary.formatPriceAsCurrency());
            // -1 means no status text; it survives only when the price is missing, and then
            // neither status branch below runs.
            int status = -1;
            if(itinerary.price == null){
                holder.expandRow.setVisibility(View.GONE);
                holder.priceSubtitleView.setVisibility(View.GONE);
                holder.priceView.setVisibility(View.GONE);
                holder.refundContainer.setVisibility(View.GONE);
                holder.statusView.setVisibility(View.GONE);
                holder.actionButton.setVisibility(View.GONE);

                // Copies and mutates the loading drawable so the tint applies to this instance
                // only, not to every drawable loaded from that resource.
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_loading).getConstantState().newDrawable().mutate();
                drawable.setColorFilter(ContextCompat.getColor(context, R.color.text_tab), PorterDuff.Mode.SRC_ATOP);
                holder.iconView.setImageDrawable(drawable);

                holder.noPriceContainer.setVisibility(View.VISIBLE);
            }else {
                holder.noPriceContainer.setVisibility(View.GONE);
                holder.priceSubtitleView.setVisibility(View.VISIBLE);
                holder.priceView.setVisibility(View.VISIBLE);

                //check if its refundable
                if(itinerary.is_refundable){
                    // Status 2 counts as booked: show the booked label and the refund panel, and
                    // fill the detail views from the matching result.
                    if((itinerary.booking_data!=null)) {
                        if (itinerary.booking_data.status == 2) {
                            status = R.string.booked;
                            holder.statusView.setText(status);
                            holder.statusView.setVisibility(View.VISIBLE);
                            holder.expandRow.setVisibility(View.GONE);
                            holder.actionButton.setVisibility(View.GONE);
                            holder.refundContainer.setVisibility(View.VISIBLE);

                            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_update);
                            drawable.setColorFilter(ContextCompat.getColor(context, R.color.yellow), PorterDuff.Mode.SRC_ATOP);
                            holder.iconView.setImageDrawable(drawable);

                            String route = itinerary.getDepartureAirport().airport_code + " - " + itinerary.main_destination.airport_code;

                            holder.routeView.setText(route);
                            holder.routeDetailView.setText(route);


                            holder.totalPriceView.setText(itinerary.formatPriceAsCurrency());

                            // Linear search; with no match isBooked stays false, so the plain
                            // status text below still shows the booked label and the final check
                            // can show the expand row again.
                            for (ResultItinerary resultItinerary : resultItineraries) {
                                if (resultItinerary.unique_id.equals(itinerary.booking_data.result_itinerary_id)) {
                                    holder.savingsDetailView.setText(resultItinerary.formatSavingsAsCurrency());
                                    holder.priceDetailView.setText(resultItinerary.formatPriceAsCurrency());
                                    isBooked = true;
                                    break;
                                }
                            }
                        }
                    }
                    // Any other booking state, or none, shows the deal indicator's status and the
                    // expand row, and records this position so the hint may expand.
                    if(itinerary.booking_data==null || itinerary.booking_data.status != 2){
                        holder.refundContainer.setVisibility(View.GONE);
                        status = itinerary.deal_indicator.stringResourceId;
                        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_update);
                        drawable.setColorFilter(ContextCompat.getColor(context, R.color.yellow), PorterDuff.Mode.SRC_ATOP);
                        holder.iconView.setImageDrawable(drawable);
                        holder.expandRow.setVisibility(View.VISIBLE);
                        expandedPosition = position;
                    }

                }else{
                    // Non-refundable itineraries get the saved status, a green icon and neither
                    // the expand row nor the refund row.
                    status = R.string.saved_won;
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_combined_shape);
                    drawable.setColorFilter(ContextCompat.getColor(context, R.color.green), PorterDuff.Mode.SRC_ATOP);
                    holder.iconView.setImageDrawable(drawable);
                    holder.expandRow.setVisibility(View.GONE);
                    holder.refundContainer.setVisibility(View.GONE);
                }
                holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.status_text_color));
            }

            // A price-update status swaps the text for an action button labelled with that string
            // formatted with the deal saving; a booked row with a matched result skips both
            // branches and keeps the views set above.
            if(status == R.string.price_update){
                holder.statusView.setVisibility(View.INVISIBLE);
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.actionButton.setText(holder.statusView.getResources().getString(status, itinerary.formatDealIndicatorSavingAsCurrency()));
            }else if(itinerary.price!=null && isBooked == false){
                holder.statusView.setVisibility(View.VISIBLE);
                holder.actionButton.setVisibility(View.GONE);
                holder.statusView.setText(status);
            }

            holder.datesView.setText(itinerary.getItineraryDatesString());

            // One listener serves both the row tap and the action button for this itinerary.
            ItineraryRowClickListener clickListener = new ItineraryRowClickListener(this, itinerary);
            holder.rootView.setOnClickListener(clickListener);
            holder.actionButton.setOnClickListener(clickListener);

            // Expands the hint only while some row has set expandedPosition and this adapter has
            // not shown it yet; applyPreferenceState still collapses it when the stored flag is
            // set.
            applyPreferenceState(expandedPosition!=-1 && !preferencesShown, holder, itinerary);

            // Expanded Preferences
            holder.expandIconView.setOnClickListener(new CloseHintClickListener(this, holder, itinerary));
            holder.refundContainer.setOnClickListener(new ShowDetailsClickListener(this, holder));
            holder.detailsContainer.setOnClickListener(new HideDetailsClickListener(this, holder));

            // Final say on the expand row: always hidden with fixtures, and in remote mode shown
            // for priced refundable rows not matched to a booked result.
            if(useLocalItineraries){
                holder.expandRow.setVisibility(View.GONE);
            }else{
                if(itinerary.price!=null && itinerary.is_refundable && !isBooked){
                    holder.expandRow.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Expanded state shows the preference hint and routes row taps to PreferenceClickListener.
     * Collapsed state routes row taps to PreferencesRowClickListener and label taps to
     * PreferencesLabelClickListener. The stored "showed_expanded_preferences" flag always forces collapsed.
     */
    void applyPreferenceState(boolean expand, ItineraryViewHolder holder, FlightItinerary itinerary) {
        // Set by PreferenceClickListener once the hint is used; the default false lets the hint
        // show on first use.
        boolean shown = PrefsHelper.getBooleanPrefOrDefault(context, "showed_expanded_preferences", false);

        // Setting preferencesShown here stops bindItinerary from asking for expansion again.
        if (expand && !shown) {
            holder.expandRow.setBackgroundColor(ContextCompat.getColor(context, R.color.button_color));
            holder.preferencesView.setVisibility(View.VISIBLE);
            holder.preferencesTextView.setVisibility(View.VISIBLE);
            holder.expandIconView.setVisibility(View.VISIBLE);
            preferencesShown = true;
            holder.expandRow.setOnClickListener(new PreferenceClickListener(this, itinerary, holder));
            holder.expandLabel.setOnClickListener(null);
            holder.expandLabel.setTextColor(ContextCompat.getColor(context, R.color.status_text_color));
        } else {
            // Also restores colours and visibilities, so a recycled holder that showed the hint
            // goes back to the plain look.
            holder.expandRow.setOnClickListener(new PreferencesRowClickListener(this, itinerary));
            holder.expandRow.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
            holder.preferencesView.setVisibility(View.GONE);
            holder.preferencesTextView.setVisibility(View.GONE);
            holder.expandIconView.setVisibility(View.GONE);
            holder.expandLabel.setTextColor(ContextCompat.getColor(context, R.color.hint_text));
            holder.preferencesView.setOnClickListener(null);
            holder.expandLabel.setOnClickListener(new PreferencesLabelClickListener(this, itinerary));
        }
    }

    /**
     * In local mode the count is the fixture list size, even though each of those rows binds the
     * same single fixture.
     */
    @Override
    public int getItemCount() {
        if (useLocalItineraries == false) {
            return remoteItineraries.getCount();
        } else {
            return localItineraries.size();
        }
    }

    /**
     * Re-queries the cursor only in remote mode and calls no notify method itself; refreshData is
     * what makes the RecyclerView rebind.
     */
    public void reload() {
        if (remoteItineraries != null) {
            remoteItineraries.refresh();
        }
    }

    public void refreshData() {
        notifyDataSetChanged();
    }

    /**
     * The cast holds because onCreateViewHolder only returns ItineraryViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItinerary((ItineraryViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
