/*
 * Retrofit callback for reporting that a push notification was opened; each outcome only writes a
 * log line tagged with the notification id and changes no state.
 */
package com.welrino.welrino;

import com.welrino.welrino.data.api_models.ApiError;
import com.welrino.welrino.data.api_models.EmptyResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class PushOpenedCallback implements Callback<EmptyResponse> {

    final MainActivity activity;
    final String notificationId;

    PushOpenedCallback(MainActivity activity,String notificationId){
        this.activity = activity;
        this.notificationId = notificationId;
    }

    @Override
    public void success(EmptyResponse emptyResponse, Response response) {
        notifySuccess(emptyResponse, response);
    }

    public void notifySuccess(EmptyResponse emptyResponse, Response response) {
        WelriNoApp.logInfo("Notified push opened. Notification id: " + notificationId);
    }

    @Override
    public void failure(RetrofitError error) {
        // The message carries the id, the Retrofit error message and, when the cause is an
        // ApiError, its error code.
        String message = "Fail to notify push opened. Notification id: " + notificationId;
        message += " error message: "+error.getMessage();
        // Any other cause adds no code to the message.
        if(error.getCause() instanceof ApiError) {
            ApiError cause = (ApiError) error.getCause();
            message += " error code: " + cause.error_code;
        }
        WelriNoApp.logError(message);
    }

}
