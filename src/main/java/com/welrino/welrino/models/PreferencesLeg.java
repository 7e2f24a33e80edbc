/*
 * Records, for one leg index, its stop and scheduling difference values against preferences, and
 * carries them through an Android Parcel as three ints.
 */
package com.welrino.welrino.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PreferencesLeg implements Parcelable {
    public int index;
    public int stops_diff_pref;
    public int scheduling_diff_pref;


    /**
     * The only public constructor, so callers always supply all three values explicitly.
     */
    public PreferencesLeg(int index, int stops_diff_pref, int scheduling_diff_pref) {
        this.index = index;
        this.stops_diff_pref = stops_diff_pref;
        this.scheduling_diff_pref = scheduling_diff_pref;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here and the read order in the Parcel constructor must match: index,
        // stops_diff_pref, scheduling_diff_pref.
        dest.writeInt(this.index);
        dest.writeInt(this.stops_diff_pref);
        dest.writeInt(this.scheduling_diff_pref);
    }

    protected PreferencesLeg(Parcel in) {
        this.index = in.readInt();
        this.stops_diff_pref = in.readInt();
        this.scheduling_diff_pref = in.readInt();
    }

    public static final Parcelable.Creator<PreferencesLeg> CREATOR = new Parcelable.Creator<PreferencesLeg>() {
        @Override
        public PreferencesLeg createFromParcel(Parcel source) {
            return new PreferencesLeg(source);
        }

        @Override
        public PreferencesLeg[] newArray(int size) {
            return new PreferencesLeg[size];
        }
    };
}
