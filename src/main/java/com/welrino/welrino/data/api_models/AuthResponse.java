/*
 * Parcelable login response that pairs a WelriNoUser with a token string so the pair can travel
 * between Android components.
 */
package com.welrino.welrino.data.api_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrino.welrino.models.WelriNoUser;

public class AuthResponse implements Parcelable {

    public WelriNoUser user;

    public String token;

    public AuthResponse() {
    }

    public AuthResponse(WelriNoUser user, String token) {
        this.user = user;
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is user, then token; the Parcel constructor reads them in that same
        // order, so both must change together.
        dest.writeParcelable(this.user, 0);
        dest.writeString(this.token);
    }

    AuthResponse(Parcel in) {
        // Reading with WelriNoUser's class loader lets the Parcel rebuild the user object; a user
        // written as null reads back as null.
        this.user = in.readParcelable(WelriNoUser.class.getClassLoader());
        this.token = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<AuthResponse> CREATOR = new Parcelable.Creator<AuthResponse>() {
        public AuthResponse createFromParcel(Parcel source) {
            return new AuthResponse(source);
        }

        public AuthResponse[] newArray(int size) {
            return new AuthResponse[size];
        }
    };
}
