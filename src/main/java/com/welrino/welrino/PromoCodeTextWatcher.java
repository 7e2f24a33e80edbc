/*
 * Acts only in onTextChanged, reading promoCodeDialog.promoCodeLayout at each change, so that
 * layout must exist while the code can be edited; the error is switched off on every keystroke,
 * even when none is shown.
 */
package com.welrino.welrino;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the error of the promo code dialog's input layout as soon as the code is edited.
 */
class PromoCodeTextWatcher implements TextWatcher {
    final PromoCodeDialog promoCodeDialog;

    PromoCodeTextWatcher(PromoCodeDialog promoCodeDialog) {
        this.promoCodeDialog = promoCodeDialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        promoCodeDialog.promoCodeLayout.setErrorEnabled(false);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
