/*
 * Parcelable airport record of five string fields; the two-argument constructor sets only the code
 * and the name, leaving city, region and country null.
 */
package com.welrino.welrino.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Airport implements Parcelable {
    public String airport_code;
    public String airport_name;
    public String city;
    public String region;
    public String country;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back one by one;
        // changing either side alone shifts every later field.
        dest.writeString(this.airport_code);
        dest.writeString(this.airport_name);
        dest.writeString(this.city);
        dest.writeString(this.region);
        dest.writeString(this.country);
    }

    public Airport() {
    }

    public Airport(String code, String name) {
        this.airport_code = code;
        this.airport_name = name;
    }

    Airport(Parcel in) {
        this.airport_code = in.readString();
        this.airport_name = in.readString();
        this.city = in.readString();
        this.region = in.readString();
        this.country = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild an Airport from a parcel.
     */
    public static final Parcelable.Creator<Airport> CREATOR = new Parcelable.Creator<Airport>() {
        public Airport createFromParcel(Parcel source) {
            return new Airport(source);
        }

        public Airport[] newArray(int size) {
            return new Airport[size];
        }
    };

}
