/*
 * Base leg: a duration and its list of segments, in list order.
 */
package com.welrino.welrino.data.api_models.v4;

import java.util.ArrayList;

public class LegV4  {
    public int duration;
    public ArrayList<FlightSegmentV4> segments;
}
