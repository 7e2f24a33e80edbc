/*
 * Retrofit callback for a phone number update: on success it stores the number, its country code
 * and a provided flag, then refreshes the VIP UI; on failure it logs the error and warns the user
 * if the number is already used.
 */
package com.welrino.welrino;

import android.widget.Toast;

import com.welrino.welrino.data.api_models.ApiError;
import com.welrino.welrino.data.api_models.EmptyResponse;
import com.welrino.welrino.utils.PrefsHelper;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class PhoneUpdateCallback implements Callback<EmptyResponse> {

    final MainActivity activity;
    final String phoneNumber;

    PhoneUpdateCallback(MainActivity activity, String phoneNumber){
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void success(EmptyResponse emptyResponse, Response response) {
        onPhoneUpdated(emptyResponse, response);
    }

    public void onPhoneUpdated(EmptyResponse emptyResponse, Response response) {
        PrefsHelper.setEncryptedStringPref(activity, "user_phone", phoneNumber);
        // The country code is read from the selection fragment when the response arrives, not when
        // the request was sent.
        PrefsHelper.setEncryptedStringPref(activity, "user_phone_iso", activity.phonesSelectionFragment.getCountryCode());
        PrefsHelper.setBooleanPref(activity, "user_provided_phone_number", true);
        WelriNoApp.logInfo("Update phone success");
        activity.updateVipUi();
    }

    @Override
    public void failure(RetrofitError error) {
        // Concatenating with an empty string turns a null message into the text "null" instead of
        // throwing.
        String message = ""+error.getMessage();
        if(error.getCause() instanceof ApiError) {
            ApiError cause = (ApiError) error.getCause();
            message += " error code: " + cause.error_code;

            // Only code 1007 reaches the user as a toast; every other failure is only logged.
            switch (cause.error_code){
                case 1007:
                    Toast.makeText(activity, activity.getString(R.string.vip_error_phone_already_used), Toast.LENGTH_SHORT).show();
                    break;
            }

        }
        WelriNoApp.logError(message);
    }
}
