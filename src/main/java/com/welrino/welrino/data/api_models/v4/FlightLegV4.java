/*
 * Adds scheduling and stop preference values to a base leg.
 */
package com.welrino.welrino.data.api_models.v4;

public class FlightLegV4 extends LegV4{
    public int scheduling_diff_pref;
    public int stops_diff_pref;
}
