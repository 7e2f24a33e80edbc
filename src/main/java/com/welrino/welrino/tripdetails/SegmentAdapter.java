/*
 * Shows every segment of an itinerary as a row with airport codes, times, airline, flight
 * duration, aircraft, cabin and seat info, plus a connection strip leading to the next segment.
 * The segment list is taken once from getAllSegments at construction and indexed by adapter
 * position. Leg boundaries are therefore found by looking each segment up in the itinerary's legs.
 * Between legs the strip shows the arrival city and the next departure date; within a leg it shows
 * the layover length, worked out from the gap between this arrival and the next departure. Compact
 * mode only removes the row container's background.
 */
package com.welrino.welrino.tripdetails;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrino.welrino.R;
import com.welrino.welrino.models.BaseItinerary;
import com.welrino.welrino.models.BaseSegment;
import com.welrino.welrino.models.Leg;

import org.joda.time.Duration;
import org.joda.time.Period;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SegmentAdapter extends RecyclerView.Adapter<SegmentViewHolder> {
    /**
     * Static formatters shared by every adapter, using the default locale and time zone.
     * SimpleDateFormat keeps mutable state, so all binding must happen on one thread. The date
     * pattern gives abbreviated weekday, two-digit day and abbreviated month; the time pattern
     * gives 24-hour hours and minutes.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE dd MMM");
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private final ArrayList<BaseSegment> segments;
    private final BaseItinerary itinerary;
    private final boolean compact;

    public SegmentAdapter(BaseItinerary itinerary, boolean compact) {
        this.compact = compact;
        this.itinerary = itinerary;
        // Segments from all legs, in the order getAllSegments returns; adapter positions index
        // straight into this list.
        this.segments = this.itinerary.getAllSegments();
    }

    @Override
    public SegmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.segment_details, parent, false);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.segment_details_container_layout);
        if (compact) {
            // Resource id 0 removes the container background for compact rows.
            layout.setBackgroundResource(0);
        }
        SegmentViewHolder segmentViewHolder = new SegmentViewHolder(
                view,
                (TextView) view.findViewById(R.id.departure_code),
                (TextView) view.findViewById(R.id.arrival_code),
                (TextView) view.findViewById(R.id.departure_time),
                (ImageView) view.findViewById(R.id.airline_logo),
                (TextView) view.findViewById(R.id.flight_number),
                (TextView) view.findViewById(R.id.departure_details),
                (TextView) view.findViewById(R.id.arrival_details),
                (TextView) view.findViewById(R.id.total_duration),
                (TextView) view.findViewById(R.id.aircraft_details),
                (TextView) view.findViewById(R.id.cabin_class),
                (TextView) view.findViewById(R.id.seat_info),
                (LinearLayout) view.findViewById(R.id.segment_details_layover_layout),
                (LinearLayout) view.findViewById(R.id.segment_details_aircraft_layout),
                (LinearLayout) view.findViewById(R.id.segment_details_seat_info_layout),
                layout,
                (TextView) view.findViewById(R.id.segment_details_layover_information),
                (TextView) view.findViewById(R.id.segment_details_layover_duration),
                (ImageView) view.findViewById(R.id.segment_details_layover_icon));
        return segmentViewHolder;
    }

    @Override
    public void onBindViewHolder(SegmentViewHolder holder, int index) {
        BaseSegment segment = segments.get(index);
        segment.setAirlineLogo(holder.airlineLogo);
        holder.departureCode.setText(segment.departure_airport.airport_code);
        holder.arrivalCode.setText(segment.arrival_airport.airport_code);
        // The upper-cased airline name is followed by the flight number, e.g. name "air" and
        // number 12 give "AIR 12"; a non-null alliance is appended after "operated by".
        String flightNumber = segment.airline.name.toUpperCase() + " " + segment.flight_number;
        if (segment.airline.alliance != null) {
            flightNumber = flightNumber + " operated by " + segment.airline.alliance;
        }
        holder.flightNumber.setText(flightNumber);
        holder.departureTime.setText(dateFormat.format(segment.departure_time));
        holder.departureDetails.setText(String.format("%s %s %s", timeFormat.format(segment.departure_time), segment.departure_airport.airport_code, segment.departure_airport.airport_name));
        holder.arrivalDetails.setText(String.format("%s %s %s", timeFormat.format(segment.arrival_time), segment.arrival_airport.airport_code, segment.arrival_airport.airport_name));
        // flight_duration is treated as minutes and turned into milliseconds before becoming a
        // Period, e.g. 135 gives 2h 15min. Only time fields are filled when a Duration becomes a
        // Period, so hours are not capped at 24: 1500 gives 25h 0min.
        Period segmentDuration = new Duration(segment.flight_duration * 60 * 1000).toPeriod();
        int hours = segmentDuration.getHours();
        int minutes = segmentDuration.getMinutes();
        holder.duration.setText(String.format("%dh %dmin", hours, minutes));
        // TextUtils.isEmpty treats null and zero-length alike, and both hide the aircraft row.
        if (TextUtils.isEmpty(segment.aircraft)) {
            holder.aircraftLayout.setVisibility(View.GONE);
        } else {
            holder.aircraft.setText(segment.aircraft);
            holder.aircraftLayout.setVisibility(View.VISIBLE);
        }
        holder.cabinClass.setText(segment.cabin_class);
        // A null seat type falls back to the localized unknown-seat string.
        if (segment.seat_info_type == null) {
            holder.seatInfo.setText(R.string.unknown_seat_info);
        } else {
            holder.seatInfo.setText(segment.seat_info_type);
        }
        holder.seatInfoLayout.setVisibility(View.VISIBLE);
        // The final row has no next segment, so its connection strip is hidden; this branch also
        // keeps the index + 1 lookup below in range.
        if (index == getItemCount() - 1) {
            holder.connectionLayout.setVisibility(View.GONE);
        } else {
            BaseSegment nextSegment = segments.get(index + 1);
            // When this segment ends a leg, the strip names the arrival city and shows the next
            // leg's departure date instead of a layover length.
            if (isLastSegmentOfLeg(segment)) {
                holder.layoverText.setText(holder.layoverText.getResources().getString(R.string.arrival_information, segment.arrival_airport.city));
                holder.layoverDuration.setText(dateFormat.format(nextSegment.departure_time));
                holder.layoverIcon.setImageResource(R.drawable.departure_time_icon_itinerary);
            } else {
                // Layover in milliseconds between this arrival and the next departure, e.g.
                // arrival 10:00 and departure 11:30 give 5,400,000 ms, shown as 1h 30min.
                long layoverTime = nextSegment.departure_time.getTime() - segment.arrival_time.getTime();
                holder.layoverText.setText(R.string.layover_information);
                Period layoverDuration = new Duration(layoverTime).toPeriod();
                int segmentHours = layoverDuration.getHours();
                int segmentMinutes = layoverDuration.getMinutes();
                holder.duration.setText(String.format("%dh %dmin", hours, minutes));
                holder.layoverDuration.setText(String.format("%dh %dmin", segmentHours, segmentMinutes));
                holder.layoverIcon.setImageResource(R.drawable.plane_small_icon);
            }
        }
    }

    /**
     * Looks the segment up in each leg with indexOf, which uses equals, and returns true as soon
     * as it sits at the last index of any leg.
     */
    private boolean isLastSegmentOfLeg(BaseSegment segment) {
        List<Leg> legs = itinerary.legs();
        for (Leg leg : legs) {
            if (leg.segments.indexOf(segment) == leg.segments.size() - 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return segments.size();
    }
}
