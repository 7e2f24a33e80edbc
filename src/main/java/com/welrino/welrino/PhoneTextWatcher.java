/*
 * Only onTextChanged does anything; it reads activity.phoneInputLayout on each change, so that
 * field must point at the dialog's layout while the number can change. The error is turned off on
 * every edit, even when none is shown.
 */
package com.welrino.welrino;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the error of the add-phone dialog's input layout as soon as the number is edited.
 */
class PhoneTextWatcher implements TextWatcher {
    final MainActivity activity;

    PhoneTextWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.phoneInputLayout.setErrorEnabled(false);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
