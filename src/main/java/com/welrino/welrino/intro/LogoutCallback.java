/*
 * Retrofit callback for a logout request: a success is only logged, and a failure is logged as an
 * error that names the installation id, the Retrofit error message and, when the cause is an
 * ApiError, its error code.
 */
package com.welrino.welrino.intro;

import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.data.api_models.ApiError;
import com.welrino.welrino.data.api_models.EmptyResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class LogoutCallback implements Callback {
    final WelriNoAuth manager;
    final String installationId;

    LogoutCallback(WelriNoAuth manager, String installationId) {
        this.manager = manager;
        this.installationId = installationId;
    }

    @Override
    public void success(Object result, Response response) {
        // The result is cast to EmptyResponse, so a result of any other type throws
        // ClassCastException here.
        onLogoutSuccess((EmptyResponse) result, response);
    }

    public void onLogoutSuccess(EmptyResponse emptyResponse, Response response) {
        WelriNoApp.logInfo("User Logged out successfully");
    }

    @Override
    public void failure(RetrofitError error) {
        String errorMessage = String.format("Could not unregister device. Installation id: %s ", this.installationId);
        errorMessage += "error message: " + error.getMessage();
        // The error code is appended only when the cause is an ApiError; any other cause leaves
        // just the installation id and the message.
        if (error.getCause() instanceof ApiError) {
            errorMessage += " error code: " + ((ApiError) error.getCause()).error_code;
        }
        WelriNoApp.logError(errorMessage);
    }
}
