/*
 * TextWatcher on VIPActivity's phone field; only afterTextChanged acts, reading phoneInputLayout
 * from the activity each time and clearing its error on every edit, whether the number is valid or
 * not.
 */
package com.welrino.welrino.ui.menu;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the phone error once the user types.
 */
class PhoneTextWatcher implements TextWatcher {
    final VIPActivity activity;

    PhoneTextWatcher(VIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.phoneInputLayout.setError(null);
        activity.phoneInputLayout.setErrorEnabled(false);
    }
}
