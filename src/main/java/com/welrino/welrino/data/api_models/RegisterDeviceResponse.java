/*
 * Parcelable registration response holding the server-assigned unique_id, a version string with a
 * mandatory flag, and a list of feature switches. Parceling writes and reads the fields in one
 * fixed order, with the switch list carried as JSON text.
 */
package com.welrino.welrino.data.api_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrino.welrino.models.Switch;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class RegisterDeviceResponse implements Parcelable {
    public String unique_id;
    public String version;
    public boolean mandatory;

    public List<Switch> features;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unique_id);
        dest.writeString(this.version);
        // A Parcel has no boolean write here, so the flag is stored as byte 1 or 0 and read back
        // as non-zero means true.
        dest.writeByte(this.mandatory ? (byte) 1 : (byte) 0);
        // Switch is not Parcelable, so the features go as their JSON text.
        dest.writeString(new Gson().toJson(this.features));
    }

    public RegisterDeviceResponse() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: unique_id, version, mandatory, features.
     */
    RegisterDeviceResponse(Parcel in) {
        this.unique_id = in.readString();
        this.version = in.readString();
        this.mandatory = in.readByte() != 0;
        // The TypeToken keeps the element type, so Gson builds Switch objects rather than generic
        // maps. A null list was written as JSON null and reads back as null.
        this.features = new Gson().fromJson(in.readString(), new TypeToken<List<Switch>>() {}.getType());
    }

    public static final Parcelable.Creator<RegisterDeviceResponse> CREATOR = new Parcelable.Creator<RegisterDeviceResponse>() {
        public RegisterDeviceResponse createFromParcel(Parcel source) {
            return new RegisterDeviceResponse(source);
        }

        public RegisterDeviceResponse[] newArray(int size) {
            return new RegisterDeviceResponse[size];
        }
    };
}
