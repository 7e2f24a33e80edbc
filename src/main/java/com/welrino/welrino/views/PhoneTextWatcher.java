/*
 * TextWatcher on PhoneNumberDialog's phone field; only afterTextChanged acts, reading
 * phoneInputLayout from the dialog each time and clearing its error on every edit, whether the
 * number is valid or not.
 */
package com.welrino.welrino.views;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the phone error once the user types.
 */
class PhoneTextWatcher implements TextWatcher {
    final PhoneNumberDialog owner;

    PhoneTextWatcher(PhoneNumberDialog owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.phoneInputLayout.setError(null);
        owner.phoneInputLayout.setErrorEnabled(false);
    }
}
