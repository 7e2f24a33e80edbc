/*
 * Watches the password field of one BaseLoginFragment; only afterTextChanged acts, once per edit,
 * clearing the error and storing the text.
 */
package com.welrino.welrino.intro;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shares the typed password with the other page through the host's FormState and clears the
 * password error once the user types.
 */
class PasswordTextWatcher implements TextWatcher {
    final BaseLoginFragment fragment;

    PasswordTextWatcher(BaseLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the message and then disabling the error hides the error view until validation
        // sets one again.
        fragment.passwordLayout.setError(null);
        fragment.passwordLayout.setErrorEnabled(false);
        // The whole current text is pushed on every edit, so an emptied field stores an empty
        // string rather than null.
        fragment.formListener.setPassword(s.toString());
    }
}
