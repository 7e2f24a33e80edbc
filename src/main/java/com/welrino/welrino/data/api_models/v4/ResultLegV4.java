/*
 * Adds scheduling and stop differences to a base leg of a result.
 */
package com.welrino.welrino.data.api_models.v4;

public class ResultLegV4 extends LegV4 {
    public int scheduling_diff;
    public int stops_diff;
}
