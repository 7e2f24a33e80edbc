/*
 * Receives the result of the do-payment request made from ProcessingPaymentActivity. A failure
 * becomes a log line and is then handed to the activity through PaymentErrorAction. A success
 * builds the intent for the done screen from price strings already held by the activity.
 */
package com.welrino.welrino.payment;

import android.content.Intent;

import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.data.api_models.ApiError;
import com.welrino.welrino.data.api_models.DoPaymentResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Retrofit callback for the do-payment call. Failures are logged and shown as the payment error,
 * and success opens DonePaymentActivity.
 */
class DoPaymentCallback implements Callback<DoPaymentResponse> {
    /**
     * Owning screen. Both resultItinerary and flightItinerary must be set on it before a success
     * arrives, because onDoPaymentSuccess reads both.
     */
    final ProcessingPaymentActivity activity;

    DoPaymentCallback(ProcessingPaymentActivity activity) { this.activity = activity; }

    @Override
    public void failure(RetrofitError error) {
        String errorMessage = "Could not update server with notification id error message: " + error.getMessage();

        // Only an ApiError cause carries an error_code, so any other cause logs the message alone.
        if (error.getCause() instanceof ApiError) {
            errorMessage = errorMessage + " error code: " + ((ApiError) error.getCause()).error_code;
        }

        WelriNoApp.logError(errorMessage);
        // Passes the RetrofitError wrapper itself, not its cause, on to onItineraryError.
        PaymentErrorAction.create(activity).call(error);
    }

    @Override
    public void success(DoPaymentResponse doPaymentResponse, Response response) {
        onDoPaymentSuccess(doPaymentResponse, response);
    }

    public void onDoPaymentSuccess(DoPaymentResponse doPaymentResponse, Response response) {

        WelriNoApp.logInfo("success in do payment");

        // All three extras are preformatted currency strings. The new price and the savings come
        // from resultItinerary, and the old price comes from flightItinerary.
        Intent intent = new Intent(activity, DonePaymentActivity.class);
        intent.putExtra("new_ticket_price", activity.resultItinerary.formatPriceAsCurrency());
        intent.putExtra("old_ticket_price", activity.flightItinerary.formatPriceAsCurrency());
        intent.putExtra("get_back_money", activity.resultItinerary.formatSavingsAsCurrency());
        activity.startActivity(intent);
    }
}
