/*
 * Turns version-4 itinerary payloads into app models. The response carries three lookup tables
 * keyed by integer id (airports, airlines, cabins), and the V4 itineraries, legs and segments
 * refer to those entries only by id. getFlightItinerary builds a FlightItinerary and resolves its
 * cabin and main destination. It calls getItineraryFlightLegs, and getLegSegments resolves each
 * segment's airline, airports and cabin. Subclasses call these after Gson fills the tables, so the
 * tables must be present first.
 */
package com.welrino.welrino.data.api_models;

import com.welrino.welrino.data.api_models.v4.FlightItineraryV4;
import com.welrino.welrino.data.api_models.v4.FlightLegV4;
import com.welrino.welrino.data.api_models.v4.FlightSegmentV4;
import com.welrino.welrino.data.api_models.v4.LegV4;
import com.welrino.welrino.data.api_models.v4.ResultLegV4;
import com.welrino.welrino.models.Airline;
import com.welrino.welrino.models.Airport;
import com.welrino.welrino.models.BaseSegment;
import com.welrino.welrino.models.FlightItinerary;
import com.welrino.welrino.models.Leg;
import com.welrino.welrino.models.LegList;

import java.util.ArrayList;
import java.util.HashMap;

public class BaseItineraryDetailsResponse {
    /**
     * These tables are read by every conversion below. If any of them is null, the lookups throw
     * NullPointerException.
     */
    public HashMap<Integer, Airport> airports;

    public HashMap<Integer, Airline> airlines;

    public HashMap<Integer, String> cabins;

    public BaseItineraryDetailsResponse() {
    }

    /**
     * Keeps leg order. An empty list gives an empty LegList, and a null list throws
     * NullPointerException in the loop.
     */
    public LegList getItineraryFlightLegs(ArrayList<FlightLegV4> legs) {
        ArrayList<Leg> flightLegs = new ArrayList<>();
        for (FlightLegV4 leg : legs) {
            flightLegs.add(new Leg(leg, getLegSegments(leg)));
        }
        return new LegList(flightLegs);
    }

    /**
     * Same as getItineraryFlightLegs for result legs. Both accept LegV4 subtypes, so they share
     * getLegSegments.
     */
    public LegList getItineraryResultLegs(ArrayList<ResultLegV4> legs) {
        ArrayList<Leg> resultLegs = new ArrayList<>();
        for (ResultLegV4 leg : legs) {
            resultLegs.add(new Leg(leg, getLegSegments(leg)));
        }
        return new LegList(resultLegs);
    }

    /**
     * Copies each segment's own values and swaps its integer ids for table entries. For example,
     * airline 7 becomes airlines.get(7). An id missing from a table gives null for that field and
     * does not throw.
     */
    protected ArrayList<BaseSegment> getLegSegments(LegV4 leg) {
        ArrayList<BaseSegment> segments = new ArrayList<>();
        for (FlightSegmentV4 segment : leg.segments) {
            // The BaseSegment constructor is positional, so arrival_airport must stay before
            // departure_airport, and arrival_time before departure_time, to match its parameters.
            segments.add(
                    new BaseSegment(
                            segment.flight_number,
                            segment.flight_duration,
                            segment.aircraft,
                            airlines.get(segment.airline),
                            airports.get(segment.arrival_airport),
                            airports.get(segment.departure_airport),
                            cabins.get(segment.cabin_class),
                            segment.connection_time,
                            segment.arrival_time,
                            segment.departure_time,
                            segment.seat_info_type,
                            segment.record_locator,
                            segment.confirmation_number
                    ));
        }
        return segments;
    }

    /**
     * Passes fields positionally to a long FlightItinerary constructor, so argument order must
     * match it exactly. Only cabin_class_id, main_destination and legs are resolved through the
     * tables; every other value is copied as received.
     */
    public FlightItinerary getFlightItinerary(FlightItineraryV4 itin) {
        return new FlightItinerary(
                itin.created_at,
                itin.updated_at,
                itin.unique_id,
                itin.miles,
                itin.is_refundable,
                itin.price,
                itin.price_currency,
                itin.change_fee,
                itin.change_fee_currency,
                itin.cancellation_fee,
                itin.cancellation_fee_currency,
                itin.cancellation_fee_converted,
                itin.cancellation_fee_converted_currency,
                cabins.get(itin.cabin_class_id),
                getItineraryFlightLegs(itin.legs),
                itin.originally_had_multiple_travelers,
                itin.user_confirmed_cancellation_fee,
                itin.ready_for_view,
                itin.has_missing_data,
                itin.missing_data,
                itin.deal_indicator,
                itin.record_locator,
                itin.eticket,
                itin.deal_indicator_price,
                itin.deal_indicator_price_currency,
                itin.booking_agent,
                itin.travelers,
                airports.get(itin.main_destination),
                itin.analytics,
                itin.deal_indicator_saving,
                itin.deal_indicator_saving_currency,
                itin.dates_diff_pref,
                itin.airline_pref,
                itin.is_tracked,
                itin.booking_data
        );
    }
}
