/*
 * TextWatcher on ConfirmPasswordActivity's confirm field; only afterTextChanged acts, reading
 * confirmPasswordLayout straight from the activity, so that field must be set before the first
 * edit.
 */
package com.welrino.welrino.onboarding.auth;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the confirm password error once the user types.
 */
class ConfirmPasswordWatcher implements TextWatcher {
    final ConfirmPasswordActivity activity;

    ConfirmPasswordWatcher(ConfirmPasswordActivity activity) {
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
        // Any edit clears the error, even one that still leaves a mismatch.
        activity.confirmPasswordLayout.setError(null);
        activity.confirmPasswordLayout.setErrorEnabled(false);
    }
}
