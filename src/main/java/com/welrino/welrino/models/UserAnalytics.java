/*
 * Plain holder for two user flags and a rank string, without Parcel support.
 */
package com.welrino.welrino.models;

public class UserAnalytics {
    public boolean NewUser;
    public boolean ActiveUser;
    public String UserRank;

    public UserAnalytics() {
    }

}
