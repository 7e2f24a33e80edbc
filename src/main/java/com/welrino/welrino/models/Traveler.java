/*
 * A Parcelable pair of names: writeToParcel and the Parcel constructor move first_name and then
 * last_name, and CREATOR is what Android uses to rebuild it.
 */
package com.welrino.welrino.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A traveler on an itinerary, as sent by the server ("first_name", "last_name").
 */
public class Traveler implements Parcelable {
    public String first_name;
    public String last_name;

    public Traveler() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor, which reads first_name before last_name,
        // or the names come back swapped; null names survive, since writeString and readString
        // carry null.
        dest.writeString(this.first_name);
        dest.writeString(this.last_name);
    }

    Traveler(Parcel in) {
        this.first_name = in.readString();
        this.last_name = in.readString();
    }

    public static final Parcelable.Creator<Traveler> CREATOR = new Parcelable.Creator<Traveler>() {
        public Traveler createFromParcel(Parcel source) {
            return new Traveler(source);
        }

        public Traveler[] newArray(int size) {
            return new Traveler[size];
        }
    };
}
