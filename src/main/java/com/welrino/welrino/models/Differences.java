package com.welrino.welrino.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds the values of the possible differences between the alternative and the original ItinerarySnapshot
 */
public class Differences implements Parcelable {

    // How the alternative's number of connections compares to the original itinerary
    public AlternativeDifferenceStatus connections;

    // How the alternative's flight duration compares to the original itinerary
    public AlternativeDifferenceStatus flight_duration;

    // How the alternative's layover duration compares to the original itinerary
    public AlternativeDifferenceStatus layovers;

    // How the alternative's departure/arrival times compare to the original itinerary
    public AlternativeDifferenceStatus dep_arr;

    /**
     * Leaves all four fields null. The parcel code writes null as -1.
     */
    public Differences() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // -1 marks null. Any other value is an ordinal, so it is an index into
        // AlternativeDifferenceStatus.values(). Reordering that enum's constants changes what an
        // already written parcel decodes to.
        dest.writeInt(this.connections == null ? -1 : this.connections.ordinal());
        dest.writeInt(this.flight_duration == null ? -1 : this.flight_duration.ordinal());
        dest.writeInt(this.layovers == null ? -1 : this.layovers.ordinal());
        dest.writeInt(this.dep_arr == null ? -1 : this.dep_arr.ordinal());
    }

    /**
     * Reads connections, flight_duration, layovers, dep_arr in write order. A stored value that is
     * neither -1 nor a valid ordinal throws ArrayIndexOutOfBoundsException.
     */
    Differences(Parcel in) {
        int tmpConnections = in.readInt();
        this.connections = tmpConnections == -1 ? null : AlternativeDifferenceStatus.values()[tmpConnections];
        int tmpFlight_duration = in.readInt();
        this.flight_duration = tmpFlight_duration == -1 ? null : AlternativeDifferenceStatus.values()[tmpFlight_duration];
        int tmpLayovers = in.readInt();
        this.layovers = tmpLayovers == -1 ? null : AlternativeDifferenceStatus.values()[tmpLayovers];
        int tmpDep_arr = in.readInt();
        this.dep_arr = tmpDep_arr == -1 ? null : AlternativeDifferenceStatus.values()[tmpDep_arr];
    }

    public static final Parcelable.Creator<Differences> CREATOR = new Parcelable.Creator<Differences>() {
        @Override
        public Differences createFromParcel(Parcel source) {
            return new Differences(source);
        }

        @Override
        public Differences[] newArray(int size) {
            return new Differences[size];
        }
    };
}
