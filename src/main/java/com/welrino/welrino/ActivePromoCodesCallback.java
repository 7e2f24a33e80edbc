/*
 * Turns the reply to the active promo code request into a PromoCodeState pushed onto the dialog's
 * stateSubject, which the dialog's debounced subscriber then renders. A non-empty list yields the
 * has-promo state, while an empty list, a null body or a request failure all yield the no-promo
 * state that shows the code input.
 */
package com.welrino.welrino;

import com.welrino.welrino.data.api_models.ActivePromoCode;
import com.welrino.welrino.data.api_models.GetActivePromoCodesResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ActivePromoCodesCallback implements Callback<GetActivePromoCodesResponse> {

    /**
     * Owner of the stateSubject that receives every state this callback builds.
     */
    final PromoCodeDialog promoCodeDialog;
    /**
     * The built dialog, carried inside each state so the handler can change its action buttons.
     */
    final com.afollestad.materialdialogs.MaterialDialog dialog;

    ActivePromoCodesCallback(PromoCodeDialog promoCodeDialog, com.afollestad.materialdialogs.MaterialDialog materialDialog) {
        this.promoCodeDialog = promoCodeDialog;
        this.dialog = materialDialog;
    }

    @Override
    public void success(GetActivePromoCodesResponse response, Response response2) {
        handleActivePromoCodes(response, response2);
    }

    @Override
    public void failure(RetrofitError error) {
        // something went wrong, fall back to the code input
        promoCodeDialog.stateSubject.onNext(new PromoCodeState(promoCodeDialog, PromoCodeState.STATE_NO_PROMO, dialog));
    }

    public void handleActivePromoCodes(GetActivePromoCodesResponse response, Response raw) {
        // Only the first entry is used; with three active codes, get(0) is shown and the other two
        // are ignored.
        if (response != null && !response.promo_codes.isEmpty()) {
            ActivePromoCode actualPromo = response.promo_codes.get(0);
            promoCodeDialog.stateSubject.onNext(new PromoCodeState(promoCodeDialog, PromoCodeState.STATE_HAS_PROMO, actualPromo, dialog));
        } else {
            promoCodeDialog.stateSubject.onNext(new PromoCodeState(promoCodeDialog, PromoCodeState.STATE_NO_PROMO, dialog));
        }
    }


}
