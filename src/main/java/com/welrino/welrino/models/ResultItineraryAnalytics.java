/*
 * Holds per-result analytics values (an int rank, two booleans and two strings) and moves them
 * through an Android Parcel in a fixed field order.
 */
package com.welrino.welrino.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultItineraryAnalytics implements Parcelable {
    public int dealRank;
    public boolean isIdentical;
    public String CabinClass;
    public boolean isDirect;
    public String CherryPick;

    /**
     * Fields keep Java defaults: 0, false and null.
     */
    public ResultItineraryAnalytics() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.dealRank);
        // Each boolean is stored as a single byte, 1 for true and 0 for false; reading treats any
        // non-zero byte as true.
        dest.writeByte(this.isIdentical ? (byte) 1 : (byte) 0);
        dest.writeString(this.CabinClass);
        dest.writeByte(this.isDirect ? (byte) 1 : (byte) 0);
        dest.writeString(this.CherryPick);
    }

    /**
     * Mirrors writeToParcel: int, byte, string, byte, string. Changing either side alone shifts
     * every later read.
     */
    protected ResultItineraryAnalytics(Parcel in) {
        this.dealRank = in.readInt();
        this.isIdentical = in.readByte() != 0;
        this.CabinClass = in.readString();
        this.isDirect = in.readByte() != 0;
        this.CherryPick = in.readString();
    }

    public static final Parcelable.Creator<ResultItineraryAnalytics> CREATOR = new Parcelable.Creator<ResultItineraryAnalytics>() {
        @Override
        public ResultItineraryAnalytics createFromParcel(Parcel source) {
            return new ResultItineraryAnalytics(source);
        }

        @Override
        public ResultItineraryAnalytics[] newArray(int size) {
            return new ResultItineraryAnalytics[size];
        }
    };
}
