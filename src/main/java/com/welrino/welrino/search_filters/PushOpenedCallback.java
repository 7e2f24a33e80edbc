/*
 * Receives the server's answer to the push-opened notice and only writes to the log. A failure
 * records the notification id, the Retrofit message and any ApiError code. A success records the
 * id. Neither branch changes the screen.
 */
package com.welrino.welrino.search_filters;

import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.data.api_models.ApiError;
import com.welrino.welrino.data.api_models.EmptyResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class PushOpenedCallback implements Callback<EmptyResponse> {
    final SetTripPreferencesActivity activity;
    final String notificationId;

    PushOpenedCallback(SetTripPreferencesActivity activity, String notificationId) {
        this.activity = activity;
        this.notificationId = notificationId;
    }

    @Override
    public void failure(RetrofitError error) {
        String errorMessage = "Fail to notify push opened. Notification id: " + notificationId;
        errorMessage = errorMessage + " error message: " + error.getMessage();

        // Only an ApiError cause carries an error_code, so any other cause logs just the id and
        // message.
        if (error.getCause() instanceof ApiError) {
            errorMessage = errorMessage + " error code: " + ((ApiError) error.getCause()).error_code;
        }

        WelriNoApp.logError(errorMessage);
    }

    @Override
    public void success(EmptyResponse emptyResponse, Response response) {
        onPushOpenedSuccess(emptyResponse, response);
    }

    public void onPushOpenedSuccess(EmptyResponse emptyResponse, Response response){
        WelriNoApp.logInfo("Notified push opened. Notification id: " + notificationId);
    }
}
