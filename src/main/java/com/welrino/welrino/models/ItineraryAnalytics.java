/*
 * Holds itinerary attributes as plain public fields and moves them through an Android Parcel.
 * writeToParcel and the Parcel constructor must visit the same fields in the same order and with
 * the same types, or every later value is read from the wrong position.
 */
package com.welrino.welrino.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ItineraryAnalytics implements Parcelable {

    public boolean IsMultiTraveler;
    public String CabinClass;
    public String OriginArea;
    public String AgentType;
    public boolean isDirect;
    public boolean isRefundable;
    public String tripType;
    public String FlightLength;
    public String DestArea;

    public ItineraryAnalytics() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean travels as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.IsMultiTraveler ? (byte) 1 : (byte) 0);
        dest.writeString(this.CabinClass);
        dest.writeString(this.OriginArea);
        dest.writeString(this.AgentType);
        dest.writeByte(this.isDirect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRefundable ? (byte) 1 : (byte) 0);
        dest.writeString(this.tripType);
        dest.writeString(this.FlightLength);
        dest.writeString(this.DestArea);
    }

    /**
     * Reached through CREATOR.createFromParcel. A new field needs its read here and its write in
     * writeToParcel, at the same position in both.
     */
    protected ItineraryAnalytics(Parcel in) {
        this.IsMultiTraveler = in.readByte() != 0;
        this.CabinClass = in.readString();
        this.OriginArea = in.readString();
        this.AgentType = in.readString();
        this.isDirect = in.readByte() != 0;
        this.isRefundable = in.readByte() != 0;
        this.tripType = in.readString();
        this.FlightLength = in.readString();
        this.DestArea = in.readString();
    }

    public static final Parcelable.Creator<ItineraryAnalytics> CREATOR = new Parcelable.Creator<ItineraryAnalytics>() {
        @Override
        public ItineraryAnalytics createFromParcel(Parcel source) {
            return new ItineraryAnalytics(source);
        }

        @Override
        public ItineraryAnalytics[] newArray(int size) {
            return new ItineraryAnalytics[size];
        }
    };
}
