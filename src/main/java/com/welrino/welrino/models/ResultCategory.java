/*
 * Groups result itineraries under a display name and carries the group through an Android Parcel,
 * rebuilding each itinerary with ResultItinerary.CREATOR.
 */
package com.welrino.welrino.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ResultCategory implements Parcelable {

    public String display_name;
    public ArrayList<ResultItinerary> resultItineraries;

    /**
     * Both constructors start with an empty list, so itineraries can be added without a null
     * check. display_name stays null here.
     */
    public ResultCategory() {
        resultItineraries = new ArrayList<>();
    }

    public ResultCategory(String display_name) {
        this.display_name = display_name;
        this.resultItineraries = new ArrayList<>();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.display_name);
        // The list is written after the name, and the Parcel constructor reads in that same order.
        // A list set to null comes back as null, not empty.
        dest.writeTypedList(this.resultItineraries);
    }

    protected ResultCategory(Parcel in) {
        this.display_name = in.readString();
        this.resultItineraries = in.createTypedArrayList(ResultItinerary.CREATOR);
    }

    public static final Parcelable.Creator<ResultCategory> CREATOR = new Parcelable.Creator<ResultCategory>() {
        @Override
        public ResultCategory createFromParcel(Parcel source) {
            return new ResultCategory(source);
        }

        @Override
        public ResultCategory[] newArray(int size) {
            return new ResultCategory[size];
        }
    };
}
