// Stand-in for Google Play Services com.google.android.gms.common.GooglePlayServicesNotAvailableException:
// thrown or reported when Play Services are missing, with the ConnectionResult error code.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
    public final int errorCode;

    public GooglePlayServicesNotAvailableException(int errorCode) {
        this.errorCode = errorCode;
    }
}
