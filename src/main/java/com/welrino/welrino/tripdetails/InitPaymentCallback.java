/*
 * Handles the server's reply to the payment-start request sent by PaymentClickListener. On success
 * it stores the returned token under the "paypal_token_id" preference and opens the returned
 * transaction URL with an ACTION_VIEW intent. If no URL comes back, or the request fails, the
 * screen shows its booking error instead. Every screen access goes through the listener's extended
 * field, so that screen must still be usable when Retrofit delivers the result.
 */
package com.welrino.welrino.tripdetails;

import android.content.Intent;
import android.net.Uri;

import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.data.api_models.ApiError;
import com.welrino.welrino.data.api_models.InitPaymentResponse;
import com.welrino.welrino.utils.PrefsHelper;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class InitPaymentCallback implements Callback<InitPaymentResponse> {

    final PaymentClickListener clickListener;

    InitPaymentCallback(PaymentClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void success(InitPaymentResponse response, Response retroResponse) {
        onInitPaymentResponse(response, retroResponse);
    }

    public void onInitPaymentResponse(InitPaymentResponse response, Response retroResponse) {
        WelriNoApp.logInfo("success in init payment");
        String internalToken = response.token;
        // The token is saved before the URL check, so it is stored even when the URL is null and
        // the error is shown.
        PrefsHelper.setStringPref(clickListener.extended.context, "paypal_token_id", internalToken);
        String url = response.paypal_transaction_url;
        if (url != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            clickListener.extended.startActivity(intent);
        } else {
            clickListener.extended.showBookingError();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        String msg = "Could not update server with notification id";
        msg += " error message: " + error.getMessage();
        // Only an ApiError cause carries a server error code; any other cause logs just the
        // Retrofit message.
        if (error.getCause() instanceof ApiError) {
            ApiError err = (ApiError) error.getCause();
            msg += " error code: " + err.error_code;
        }
        WelriNoApp.logError(msg);
        clickListener.extended.showBookingError();
    }

}
