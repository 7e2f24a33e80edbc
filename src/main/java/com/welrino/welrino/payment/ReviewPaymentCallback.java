/*
 * Receives the review-payment response for ProcessingPaymentActivity. A failure is logged, with
 * any ApiError code added, and reported to the activity through PaymentErrorAction. A success
 * starts payment submission with the stored notification id and the returned payer_id, then
 * overwrites the saved token preference.
 */
package com.welrino.welrino.payment;

import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.data.api_models.ApiError;
import com.welrino.welrino.data.api_models.ReviewPaymentResponse;
import com.welrino.welrino.utils.PrefsHelper;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ReviewPaymentCallback implements Callback<ReviewPaymentResponse> {
    final ProcessingPaymentActivity activity;
    /**
     * Fixed at construction and passed unchanged to submitPayment on success.
     */
    final String notificationId;

    ReviewPaymentCallback(ProcessingPaymentActivity activity, String notificationId) {
        this.activity = activity;
        this.notificationId = notificationId;
    }

    @Override
    public void failure(RetrofitError error) {
        String errorMessage = "Could not update server with notification id error message: " + error.getMessage();

        if (error.getCause() instanceof ApiError) {
            errorMessage = errorMessage + " error code: " + ((ApiError) error.getCause()).error_code;
        }

        WelriNoApp.logError(errorMessage);
        PaymentErrorAction.create(activity).call(error);
    }

    @Override
    public void success(ReviewPaymentResponse reviewPaymentResponse, Response response) {
        onReviewPaymentSuccess(reviewPaymentResponse, response);
    }

    public void onReviewPaymentSuccess(ReviewPaymentResponse reviewPaymentResponse, Response response) {

        WelriNoApp.logInfo("success in review payment");
        // submitPayment is called first. Only after it returns is the token preference replaced
        // with an empty string.
        activity.submitPayment(notificationId, reviewPaymentResponse.payer_id);

        PrefsHelper.setStringPref(activity, "paypal_token_id", "");
    }
}
