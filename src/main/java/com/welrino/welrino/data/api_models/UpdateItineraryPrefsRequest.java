/*
 * Carries an itinerary reference plus its preferences (airline, date difference and per-leg
 * settings) so they can be passed through Android Parcels. The outer request writes its string and
 * then delegates to the nested UpdateItineraryPrefs through writeParcelable. Each class rebuilds
 * itself from a Parcel through its CREATOR.
 */
package com.welrino.welrino.data.api_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrino.welrino.models.PreferencesLeg;

import java.util.ArrayList;

public class UpdateItineraryPrefsRequest implements Parcelable {

    public String itinerary;
    public UpdateItineraryPrefs prefs;


    public UpdateItineraryPrefsRequest(String itinerary, UpdateItineraryPrefs prefs) {
        this.itinerary = itinerary;
        this.prefs = prefs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor must read in exactly this order, because Parcel values are positional
     * with no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.itinerary);
        dest.writeParcelable(this.prefs, flags);
    }

    protected UpdateItineraryPrefsRequest(Parcel in) {
        this.itinerary = in.readString();
        // The nested class's loader lets readParcelable find UpdateItineraryPrefs.CREATOR when
        // rebuilding prefs.
        this.prefs = in.readParcelable(UpdateItineraryPrefs.class.getClassLoader());
    }

    public static final Creator<UpdateItineraryPrefsRequest> CREATOR = new Creator<UpdateItineraryPrefsRequest>() {
        @Override
        public UpdateItineraryPrefsRequest createFromParcel(Parcel source) {
            return new UpdateItineraryPrefsRequest(source);
        }

        @Override
        public UpdateItineraryPrefsRequest[] newArray(int size) {
            return new UpdateItineraryPrefsRequest[size];
        }
    };


    public static class UpdateItineraryPrefs implements Parcelable {
        public String airline_pref;
        public int dates_diff_pref;
        public ArrayList<PreferencesLeg> legs;


        public UpdateItineraryPrefs(String airline_pref, int dates_diff_pref, ArrayList<PreferencesLeg> legs) {
            this.airline_pref = airline_pref;
            this.dates_diff_pref = dates_diff_pref;
            this.legs = legs;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.airline_pref);
            dest.writeInt(this.dates_diff_pref);
            // Each PreferencesLeg must be a type Parcel.writeValue accepts, such as a Parcelable,
            // or writing fails at runtime.
            dest.writeList(this.legs);
        }

        protected UpdateItineraryPrefs(Parcel in) {
            this.airline_pref = in.readString();
            this.dates_diff_pref = in.readInt();
            // A null legs list written by writeList reads back as null here; the class loader lets
            // readArrayList rebuild the PreferencesLeg entries.
            this.legs = in.readArrayList(PreferencesLeg.class.getClassLoader());
        }

        public static final Creator<UpdateItineraryPrefs> CREATOR = new Creator<UpdateItineraryPrefs>() {
            @Override
            public UpdateItineraryPrefs createFromParcel(Parcel source) {
                return new UpdateItineraryPrefs(source);
            }

            @Override
            public UpdateItineraryPrefs[] newArray(int size) {
                return new UpdateItineraryPrefs[size];
            }
        };
    }

}
