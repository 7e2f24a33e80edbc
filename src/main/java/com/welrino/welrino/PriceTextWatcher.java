/*
 * Acts only in onTextChanged, reading fragment.priceInputLayout each time, so that field must
 * point at the open dialog's layout while the price can change; the error is turned off on every
 * edit, even if none is shown.
 */
package com.welrino.welrino;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the error of the edit-price dialog's input layout as soon as the price is edited.
 */
class PriceTextWatcher implements TextWatcher {
    final MyTripsFragment fragment;

    PriceTextWatcher(MyTripsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.priceInputLayout.setErrorEnabled(false);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
