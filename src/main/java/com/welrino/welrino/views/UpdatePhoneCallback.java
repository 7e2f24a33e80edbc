/*
 * Handles the reply to PhoneNumberDialog's phone-number update request. On success it cross-fades
 * the dialog from the phone entry layout to the calling layout and relabels the positive button as
 * calling. It then asks the owner to send the calling notice with the itinerary and email it was
 * built with. On failure it only logs the error and leaves the dialog as it was.
 */
package com.welrino.welrino.views;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.R;
import com.welrino.welrino.data.api_models.ApiError;
import com.welrino.welrino.data.api_models.EmptyResponse;
import com.welrino.welrino.models.ResultItinerary;
import com.welrino.welrino.utils.ViewAnimationHelper;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class UpdatePhoneCallback implements Callback <EmptyResponse> {
    final PhoneNumberDialog owner;
    final MaterialDialog dialog;
    final ResultItinerary itinerary;
    final String email;

    UpdatePhoneCallback(PhoneNumberDialog owner, MaterialDialog dialog, ResultItinerary itinerary, String email) {
        this.owner = owner;
        this.dialog = dialog;
        this.itinerary = itinerary;
        this.email = email;
    }

    @Override
    public void success(EmptyResponse emptyResponse, Response response) {
        ViewAnimationHelper.crossFade(this.owner.phoneLayout, this.owner.callingLayout, null);
        this.dialog.setActionButton(DialogAction.POSITIVE, R.string.calling);
        // The calling notice is sent only after the phone update succeeds, which chains the two
        // requests.
        this.owner.notifyUser(this.itinerary, this.email);
        WelriNoApp.logInfo("Update phone success");
    }

    @Override
    public void failure(RetrofitError error) {
        String errMsg = "Could not update phone error message: " + error.getMessage();
        if (error.getCause() instanceof ApiError) {
            errMsg += " error code: " + ((ApiError) error.getCause()).error_code;
        }

        WelriNoApp.logError(errMsg);
    }
}
