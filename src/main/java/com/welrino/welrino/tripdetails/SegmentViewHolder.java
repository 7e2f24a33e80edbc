/*
 * Caches the views of one segment row so SegmentAdapter can fill them on each bind without
 * searching the layout again. SegmentAdapter looks up every view once when it creates the holder
 * and passes them in here. The fields are package-private so the adapter writes to them directly.
 */
package com.welrino.welrino.tripdetails;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SegmentViewHolder extends RecyclerView.ViewHolder {


    TextView departureCode;
    TextView flightNumber;
    TextView departureDetails;
    TextView arrivalDetails;
    TextView seatInfo;
    TextView layoverText;
    TextView layoverDuration;
    TextView departureTime;
    TextView arrivalCode;
    TextView duration;
    TextView cabinClass;
    TextView aircraft;
    /**
     * Strip between this segment and the next; the adapter hides it on the last row.
     */
    LinearLayout connectionLayout;
    LinearLayout aircraftLayout;
    LinearLayout seatInfoLayout;
    /**
     * The adapter sets it to a departure icon at a leg end and to a plane icon for a layover.
     */
    ImageView layoverIcon;
    ImageView airlineLogo;
    private LinearLayout container;

    /**
     * The parameter order differs from the field order, so callers must pass views in exactly the
     * listed positions. Swapping two TextViews still compiles but puts text in the wrong view.
     */
    public SegmentViewHolder(View view, TextView departureCode, TextView arrivalCode,
                             TextView departureTime, ImageView airlineLogo, TextView flightNumber,
                             TextView departureDetails, TextView arrivalDetails,
                             TextView duration, TextView aircraft, TextView cabinClass,
                             TextView seatInfo, LinearLayout connectionLayout,
                             LinearLayout aircraftLayout, LinearLayout seatInfoLayout, LinearLayout container,
                             TextView layoverText, TextView layoverDuration, ImageView layoverIcon) {
        super(view);
        this.departureCode = departureCode;
        this.arrivalCode = arrivalCode;
        this.departureTime = departureTime;
        this.airlineLogo = airlineLogo;
        this.flightNumber = flightNumber;
        this.departureDetails = departureDetails;
        this.arrivalDetails = arrivalDetails;
        this.duration = duration;
        this.aircraft = aircraft;
        this.cabinClass = cabinClass;
        this.seatInfo = seatInfo;
        this.connectionLayout = connectionLayout;
        this.container = container;
        this.aircraftLayout = aircraftLayout;
        this.seatInfoLayout = seatInfoLayout;
        this.layoverText = layoverText;
        this.layoverDuration = layoverDuration;
        this.layoverIcon = layoverIcon;
    }
}
