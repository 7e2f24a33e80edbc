/*
 * Wraps a list of MissingField entries so the whole list travels through an Android Parcel as one
 * object.
 */
package com.welrino.welrino.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Used to wrap an array list of MissingFields
 */
public class MissingDataList implements Parcelable {

    public ArrayList<MissingField> missing_data;


    /**
     * Stores the given list itself, not a copy, so later changes by the caller show up here.
     */
    public MissingDataList(ArrayList<MissingField> missing_data) {
        this.missing_data = missing_data;
    }

    /**
     * Leaves missing_data null; writeTypedList then writes a null marker, and createTypedArrayList
     * reads it back as null.
     */
    public MissingDataList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.missing_data);
    }

    protected MissingDataList(Parcel in) {
        this.missing_data = in.createTypedArrayList(MissingField.CREATOR);
    }

    public static final Parcelable.Creator<MissingDataList> CREATOR = new Parcelable.Creator<MissingDataList>() {
        @Override
        public MissingDataList createFromParcel(Parcel source) {
            return new MissingDataList(source);
        }

        @Override
        public MissingDataList[] newArray(int size) {
            return new MissingDataList[size];
        }
    };
}
