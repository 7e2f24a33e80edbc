/*
 * Bundles a Differences object with a list of category strings and passes both through an Android
 * Parcel.
 */
package com.welrino.welrino.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class StatusExtras implements Parcelable{

    public Differences differences;

    public ArrayList<String> categories;

    public StatusExtras() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Differences is written as a nested Parcelable together with its class name, so it may be
        // null. Reading it back needs the matching class loader.
        dest.writeParcelable(this.differences, 0);
        dest.writeStringList(this.categories);
    }

    protected StatusExtras(Parcel in) {
        this.differences = in.readParcelable(Differences.class.getClassLoader());
        // A null categories list comes back as null.
        this.categories = in.createStringArrayList();
    }

    public static final Parcelable.Creator<StatusExtras> CREATOR = new Parcelable.Creator<StatusExtras>() {
        @Override
        public StatusExtras createFromParcel(Parcel source) {
            return new StatusExtras(source);
        }

        @Override
        public StatusExtras[] newArray(int size) {
            return new StatusExtras[size];
        }
    };
}
