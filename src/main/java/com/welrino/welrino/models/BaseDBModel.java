/*
 * DBFlow model base that holds creation and update dates and is Parcelable: each date is written
 * as epoch milliseconds, with -1 standing for null.
 */
package com.welrino.welrino.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class BaseDBModel extends com.raizlabs.android.dbflow.structure.BaseModel implements Parcelable {

    public Date created_at;
    public Date updated_at;

    public BaseDBModel(Date created_at, Date updated_at) {
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    public BaseDBModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null dates are written as -1, and the Parcel constructor maps -1 back to null;
        // created_at must stay before updated_at on both sides.
        dest.writeLong(this.created_at != null ? this.created_at.getTime() : -1);
        dest.writeLong(this.updated_at != null ? this.updated_at.getTime() : -1);
    }

    protected BaseDBModel(Parcel in) {
        long tmpCreated_at = in.readLong();
        this.created_at = tmpCreated_at == -1 ? null : new Date(tmpCreated_at);
        long tmpUpdated_at = in.readLong();
        this.updated_at = tmpUpdated_at == -1 ? null : new Date(tmpUpdated_at);
    }

    /**
     * This CREATOR rebuilds a BaseDBModel from the two longs, and the protected Parcel constructor
     * lets subclasses reuse the same reads.
     */
    public static final Parcelable.Creator<BaseDBModel> CREATOR = new Parcelable.Creator<BaseDBModel>() {
        @Override
        public BaseDBModel createFromParcel(Parcel source) {
            return new BaseDBModel(source);
        }

        @Override
        public BaseDBModel[] newArray(int size) {
            return new BaseDBModel[size];
        }
    };
}
