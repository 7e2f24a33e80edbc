/*
 * Represents one leg of an itinerary: its duration, its segments, and flags for how it differs
 * from a result itinerary or from traveler preferences. The LegV4 constructor fills one pair of
 * flags depending on the runtime subtype. LegList assigns the index separately, and all fields
 * round-trip through an Android Parcel.
 */
package com.welrino.welrino.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrino.welrino.data.api_models.v4.FlightLegV4;
import com.welrino.welrino.data.api_models.v4.LegV4;
import com.welrino.welrino.data.api_models.v4.ResultLegV4;

import java.util.ArrayList;

public class Leg implements Parcelable {

    /**
     * Position within its LegList. No constructor here sets it, so it stays 0 until LegList
     * numbers it or a Parcel restores it.
     */
    public int index;
    public int duration;
    public ArrayList<BaseSegment> segments;

    // The following fields reflect whether this leg differs from the result itinerary or from the traveler preferences
    public int stops_diff;
    public int scheduling_diff;
    public int stops_diff_pref;
    public int scheduling_diff_pref;

    public Leg(LegV4 legV4, ArrayList<BaseSegment> baseSegments) {
        duration = legV4.duration;
        segments = baseSegments;

        // Only the flag pair matching the subtype is copied; the other pair keeps its default of
        // 0.
        if (legV4 instanceof ResultLegV4) {
            ResultLegV4 resultLegV4 = (ResultLegV4) legV4;
            stops_diff = resultLegV4.stops_diff;
            scheduling_diff = resultLegV4.scheduling_diff;
        } else  if (legV4 instanceof FlightLegV4){
            FlightLegV4 flightLegV4 = (FlightLegV4) legV4;
            stops_diff_pref = flightLegV4.stops_diff_pref;
            scheduling_diff_pref = flightLegV4.scheduling_diff_pref;
        } else {
            // These assignments restate the int default of 0 for a plain LegV4.
            stops_diff = 0;
            scheduling_diff = 0;
            stops_diff_pref = 0;
            scheduling_diff_pref = 0;
        }
    }

    public Leg(int duration, ArrayList<BaseSegment> segments) {
        this.duration = duration;
        this.segments = segments;
    }

    public Leg() {
        this.segments = new ArrayList<>();
    }

    /**
     * Returns the stored duration as-is; it is not summed from the segments.
     */
    public int getTotalLegDuration() {
        return this.duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.index);
        dest.writeInt(this.duration);
        dest.writeTypedList(this.segments);
        dest.writeInt(this.stops_diff);
        dest.writeInt(this.scheduling_diff);
        dest.writeInt(this.stops_diff_pref);
        dest.writeInt(this.scheduling_diff_pref);
    }

    /**
     * Reads in writeToParcel's order: index, duration, segment list, then the four difference
     * flags.
     */
    protected Leg(Parcel in) {
        this.index = in.readInt();
        this.duration = in.readInt();
        this.segments = in.createTypedArrayList(BaseSegment.CREATOR);
        this.stops_diff = in.readInt();
        this.scheduling_diff = in.readInt();
        this.stops_diff_pref = in.readInt();
        this.scheduling_diff_pref = in.readInt();
    }

    public static final Parcelable.Creator<Leg> CREATOR = new Parcelable.Creator<Leg>() {
        @Override
        public Leg createFromParcel(Parcel source) {
            return new Leg(source);
        }

        @Override
        public Leg[] newArray(int size) {
            return new Leg[size];
        }
    };
}
