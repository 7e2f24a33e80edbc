/*
 * Wraps a list of Traveler objects so it can cross an Android Parcel as a single value, rebuilding
 * each entry with Traveler.CREATOR.
 */
package com.welrino.welrino.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TravelerList implements Parcelable{

    public ArrayList<Traveler> travelers;

    /**
     * Keeps the passed list itself. This is the only public constructor, so travelers is null only
     * when null is passed.
     */
    public TravelerList(ArrayList<Traveler> travelers) {
        this.travelers = travelers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.travelers);
    }

    protected TravelerList(Parcel in) {
        this.travelers = in.createTypedArrayList(Traveler.CREATOR);
    }

    public static final Parcelable.Creator<TravelerList> CREATOR = new Parcelable.Creator<TravelerList>() {
        @Override
        public TravelerList createFromParcel(Parcel source) {
            return new TravelerList(source);
        }

        @Override
        public TravelerList[] newArray(int size) {
            return new TravelerList[size];
        }
    };
}
