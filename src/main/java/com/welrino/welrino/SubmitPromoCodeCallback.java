/*
 * Handles the server reply to a submitted promo code. It pushes a PromoCodeState onto the dialog's
 * stateSubject and records the outcome in analytics together with the typed code.
 */
package com.welrino.welrino;

import com.welrino.welrino.analytics.AnalyticsEvents;
import com.welrino.welrino.data.api_models.SubmitPromoCodeResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class SubmitPromoCodeCallback implements Callback<SubmitPromoCodeResponse> {

    final PromoCodeDialog promoCodeDialog;
    final com.afollestad.materialdialogs.MaterialDialog dialog;
    /**
     * The submitted text; it is used only for the analytics event.
     */
    final String code;

    SubmitPromoCodeCallback(PromoCodeDialog promoCodeDialog, com.afollestad.materialdialogs.MaterialDialog materialDialog, String promoCode) {
        this.promoCodeDialog = promoCodeDialog;
        this.dialog = materialDialog;
        this.code = promoCode;
    }

    @Override
    public void success(SubmitPromoCodeResponse response, Response response2) {
        handleSubmitResponse(response, response2);
    }

    @Override
    public void failure(RetrofitError error) {
        // A request failure shows the same invalid layout as a rejected code and is tracked as
        // unsuccessful.
        promoCodeDialog.stateSubject.onNext(new PromoCodeState(promoCodeDialog, PromoCodeState.STATE_HAS_ERROR));

        AnalyticsEvents.trackSubmitPromoCode(code, false);
    }

    public void handleSubmitResponse(SubmitPromoCodeResponse response, Response raw) {
        if (response.success) {
            // The response is passed as the state's promoCode, so SubmitPromoCodeResponse must be
            // an ActivePromoCode, and its promo_text becomes the shown message.
            promoCodeDialog.stateSubject.onNext(new PromoCodeState(promoCodeDialog, PromoCodeState.STATE_HAS_PROMO, response, dialog));
        } else {
            promoCodeDialog.stateSubject.onNext(new PromoCodeState(promoCodeDialog, PromoCodeState.STATE_HAS_ERROR));
        }

        AnalyticsEvents.trackSubmitPromoCode(code, response.success);
    }


}
