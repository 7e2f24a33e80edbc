/*
 * TextWatcher on ResetPasswordActivity's email field; only afterTextChanged acts, reading
 * emailLayout from the activity on each call, so it must be set before the first edit.
 */
package com.welrino.welrino.onboarding.auth;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the email error once the user types.
 */
class EmailWatcher implements TextWatcher {
    final ResetPasswordActivity activity;

    EmailWatcher(ResetPasswordActivity activity) {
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
        // Any edit clears the error, even one that leaves the text invalid.
        activity.emailLayout.setError(null);
        activity.emailLayout.setErrorEnabled(false);
    }
}
