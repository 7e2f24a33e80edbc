/*
 * Holds string attributes of a missing field plus a list of choices, and moves them through an
 * Android Parcel in a fixed order.
 */
package com.welrino.welrino.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MissingField implements Parcelable {

    public String name;
    public String type;
    public String display_desc;
    public String field_model_name;
    /**
     * Named with a leading underscore because default is a reserved word in Java.
     */
    public String _default;
    public List<String> choices;
    public String guess;

    public MissingField() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.display_desc);
        dest.writeString(this.field_model_name);
        dest.writeString(this._default);
        // Choices are written as strings and rebuilt as an ArrayList by createStringArrayList, so
        // any List type comes back as ArrayList. A null list stays null.
        dest.writeStringList(this.choices);
        dest.writeString(this.guess);
    }

    /**
     * Reads must follow writeToParcel's order exactly.
     */
    protected MissingField(Parcel in) {
        this.name = in.readString();
        this.type = in.readString();
        this.display_desc = in.readString();
        this.field_model_name = in.readString();
        this._default = in.readString();
        this.choices = in.createStringArrayList();
        this.guess = in.readString();
    }

    public static final Parcelable.Creator<MissingField> CREATOR = new Parcelable.Creator<MissingField>() {
        @Override
        public MissingField createFromParcel(Parcel source) {
            return new MissingField(source);
        }

        @Override
        public MissingField[] newArray(int size) {
            return new MissingField[size];
        }
    };
}
