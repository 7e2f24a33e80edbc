/*
 * One flight segment: carrier, flight number, airports, times, cabin, aircraft and booking
 * references.
 */
package com.welrino.welrino.data.api_models.v4;

import java.util.Date;

public class FlightSegmentV4  {
    /**
     * Airline, airports and cabin class are int ids, not names.
     */
    public int airline;
    public String flight_number;
    public int departure_airport;
    public int arrival_airport;
    public Date departure_time;
    public Date arrival_time;
    public int cabin_class;
    public String aircraft;
    public int flight_duration;
    public int connection_time;
    public String seat_info_type;
    public String record_locator;
    public String confirmation_number;
}
