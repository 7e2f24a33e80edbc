/*
 * Handles the reply to PhoneNumberDialog's request that announces the user is calling. Either way
 * it finishes the dialog's owning activity. On failure it first shows the generic
 * error_notify_call toast and logs the Retrofit message, plus the API error code when the cause is
 * an ApiError.
 */
package com.welrino.welrino.views;

import android.widget.Toast;

import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.R;
import com.welrino.welrino.data.api_models.ApiError;
import com.welrino.welrino.data.api_models.EmptyResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class NotifyCallCallback implements Callback <EmptyResponse> {
    final PhoneNumberDialog owner;

    NotifyCallCallback(PhoneNumberDialog owner) {
        this.owner = owner;
    }

    @Override
    public void success(EmptyResponse emptyResponse, Response response) {
        WelriNoApp.logInfo("notifyUserIsCalling success");
        this.owner.activity.finish();
    }

    @Override
    public void failure(RetrofitError error) {
        String errMsg = "Couldn't notify error message: " + error.getMessage();
        if (error.getCause() instanceof ApiError) {
            errMsg += " error code: " + ((ApiError) error.getCause()).error_code;
        }

        // The user sees only the generic message; the details go to the log.
        Toast.makeText(this.owner.context, this.owner.context.getString(R.string.error_notify_call), Toast.LENGTH_SHORT).show();
        WelriNoApp.logError(errMsg);
        // Finishing after the toast does not cut it short, because a Toast stays on screen after
        // the activity that showed it closes.
        this.owner.activity.finish();
    }
}
