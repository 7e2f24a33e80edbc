/*
 * Logs the outcome of telling the server that a push notification was opened, and tags each log
 * line with the notification id. Success writes an info log. Failure writes an error log with the
 * Retrofit message and, when the cause is an ApiError, the server error code. Neither path uses
 * the screen it is given.
 */
package com.welrino.welrino.tripdetails;

import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.data.api_models.ApiError;
import com.welrino.welrino.data.api_models.EmptyResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class PushOpenedCallback implements Callback<EmptyResponse> {

    final TripDetailsExtended extended;
    final String notificationId;

    PushOpenedCallback(TripDetailsExtended extended, String notificationId) {
        this.extended = extended;
        this.notificationId = notificationId;
    }

    @Override
    public void success(EmptyResponse emptyResponse, Response response) {
        logPushOpened(emptyResponse, response);
    }

    /**
     * Both response arguments are ignored; only the stored notification id goes into the message.
     */
    public void logPushOpened(EmptyResponse emptyResponse, Response response) {
        String msg = "Notified push opened. Notification id: " + notificationId;
        WelriNoApp.logInfo(msg);
    }

    @Override
    public void failure(RetrofitError error) {
        String msg = "Fail to notify push opened. Notification id: " + notificationId;
        msg += " error message: " + error.getMessage();
        if (error.getCause() instanceof ApiError) {
            ApiError err = (ApiError) error.getCause();
            msg += " error code: " + err.error_code;
        }
        WelriNoApp.logError(msg);
    }
}
