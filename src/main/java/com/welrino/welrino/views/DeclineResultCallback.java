/*
 * Handles the server's reply to a decline request made by DeclineResultDialog. On success it logs
 * the itinerary's unique id and passes the item's position to the dialog's PositionListener. On
 * failure it only logs a message built from the Retrofit error, adding the API error code when the
 * cause is an ApiError.
 */
package com.welrino.welrino.views;

import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.data.api_models.ApiError;
import com.welrino.welrino.data.api_models.EmptyResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class DeclineResultCallback implements Callback <EmptyResponse> {
    final DeclineResultDialog owner;

    DeclineResultCallback(DeclineResultDialog owner) {
        this.owner = owner;
    }

    @Override
    public void success(EmptyResponse emptyResponse, Response response) {
        WelriNoApp.logInfo("perform decline on result itinerary " + this.owner.itinerary.unique_id);
        this.owner.adapter.onScrollPositionChanged(this.owner.position);
    }

    @Override
    public void failure(RetrofitError error) {
        String errMsg = "failure to decline result " + this.owner.itinerary.unique_id;
        errMsg = errMsg + " error message: " + error.getMessage();
        if (error.getCause() instanceof ApiError) {
            errMsg = errMsg + " error code: " + ((ApiError) error.getCause()).error_code;
        }

        WelriNoApp.logError(errMsg);
    }
}
