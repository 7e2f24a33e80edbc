/*
 * Wraps a list of legs so it can pass through an Android Parcel, and numbers each leg by its
 * position when built from an existing list.
 */
package com.welrino.welrino.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Used to wrap an array list of legs
 */
public class LegList implements Parcelable {

    public ArrayList<Leg> legs;

    /**
     * Keeps the caller's list itself and overwrites each leg's index with 0, 1, 2 and so on in
     * iteration order. A null list throws NullPointerException at the iterator call.
     */
    public LegList(ArrayList<Leg> legs) {
        this.legs = legs;

        int index = 0;
        Iterator<Leg> iterator = legs.iterator();
        while (iterator.hasNext()) {
            Leg oneLeg = iterator.next();
            oneLeg.index = index;
            index++;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.legs);
    }

    /**
     * Leaves legs null.
     */
    public LegList() {
    }

    public LegList(Parcel in) {
        this.legs = in.createTypedArrayList(Leg.CREATOR);
    }

    public static final Parcelable.Creator<LegList> CREATOR = new Parcelable.Creator<LegList>() {
        @Override
        public LegList createFromParcel(Parcel source) {
            return new LegList(source);
        }

        @Override
        public LegList[] newArray(int size) {
            return new LegList[size];
        }
    };
}
