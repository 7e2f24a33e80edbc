/*
 * Parcelable airline record whose identity is its iata code alone: equals compares iata ignoring
 * case, and hashCode returns a constant. Fields are written to and read from the parcel as strings
 * in one fixed order.
 */
package com.welrino.welrino.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Airline implements Parcelable {
    public String alliance;
    public String callSign;
    public String iata;
    public String country;
    public String name;

    @Override
    public int hashCode() {
        // Every airline hashes to the same value, so hashing stays consistent with the
        // case-insensitive iata equality in equals.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof Airline) {
            Airline p = (Airline) o;
            // Two airlines are equal when their iata codes match ignoring case, or both are null.
            // Every other field is ignored.
            result = iata == null ? p.iata == null : iata.equalsIgnoreCase(p.iata);
        }
        return result;
    }

    public Airline() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order alliance, callSign, iata, country, name must match the read order in the
        // Parcel constructor, or fields land in the wrong slots.
        dest.writeString(this.alliance);
        dest.writeString(this.callSign);
        dest.writeString(this.iata);
        dest.writeString(this.country);
        dest.writeString(this.name);
    }

    Airline(Parcel in) {
        this.alliance = in.readString();
        this.callSign = in.readString();
        this.iata = in.readString();
        this.country = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<Airline> CREATOR = new Parcelable.Creator<Airline>() {
        public Airline createFromParcel(Parcel source) {
            return new Airline(source);
        }

        public Airline[] newArray(int size) {
            return new Airline[size];
        }
    };

}
