/*
 * Holds a user's email, id and two verification flags, and moves them through an Android Parcel.
 * It also offers a static check of whether the stored user rank counts as VIP.
 */
package com.welrino.welrino.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.welrino.welrino.R;
import com.welrino.welrino.utils.PrefsHelper;

import java.util.Arrays;
import java.util.List;

public class WelriNoUser implements Parcelable {

    public String email;
    public String unique_id;
    public boolean email_verified;
    public boolean has_phone;

    public WelriNoUser() {
    }

    public WelriNoUser(String email) {
        this.email = email;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.email);
        dest.writeString(this.unique_id);
        dest.writeByte(this.email_verified ? (byte) 1 : (byte) 0);
        dest.writeByte(this.has_phone ? (byte) 1 : (byte) 0);
    }

    /**
     * Private, so Parcel reads go only through CREATOR; the read order must match writeToParcel.
     */
    private WelriNoUser(Parcel in) {
        this.email = in.readString();
        this.unique_id = in.readString();
        this.email_verified = in.readByte() != 0;
        this.has_phone = in.readByte() != 0;
    }

    public static final Parcelable.Creator<WelriNoUser> CREATOR = new Parcelable.Creator<WelriNoUser>() {
        @Override
        public WelriNoUser createFromParcel(Parcel source) {
            return new WelriNoUser(source);
        }

        @Override
        public WelriNoUser[] newArray(int size) {
            return new WelriNoUser[size];
        }
    };

    public static boolean isUserVip(Context context) {
        // VIP ranks come from one string resource, split on single spaces into separate rank
        // names.
        String stringArray[] = context.getString(R.string.vip_users).split(" ");
        // The rank is read from stored preferences under the key user_rank, not from this object.
        String userRank = PrefsHelper.getStringPrefOrDefault(context, "user_rank", "");
        List<String> vipRankList = Arrays.asList(stringArray);

        // Matching uses String.equals, so it is exact and case-sensitive.
        return vipRankList.contains(userRank);

    }
}
