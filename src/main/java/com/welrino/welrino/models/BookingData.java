/*
 * Carries a booking's status code and its result itinerary id, and moves both through an Android
 * Parcel, reading the fields back in the same order they are written.
 */
package com.welrino.welrino.models;

import android.os.Parcel;
import android.os.Parcelable;

public class BookingData implements Parcelable {

    public int status;
    public String result_itinerary_id;

    /**
     * Possible values for status; the default constructor leaves status at 0, which is
     * STATUS_INTENT.
     */
    public static final int STATUS_INTENT = 0;
    public static final int STATUS_APPROVED = 1;
    public static final int STATUS_PAID = 2;
    public static final int STATUS_BOOKED = 3;


    public BookingData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.result_itinerary_id);
    }

    protected BookingData(Parcel in) {
        // Must read in writeToParcel's order, int then string, or the values land in the wrong
        // fields.
        this.status = in.readInt();
        this.result_itinerary_id = in.readString();
    }

    public static final Parcelable.Creator<BookingData> CREATOR = new Parcelable.Creator<BookingData>() {
        @Override
        public BookingData createFromParcel(Parcel source) {
            return new BookingData(source);
        }

        @Override
        public BookingData[] newArray(int size) {
            return new BookingData[size];
        }
    };
}
