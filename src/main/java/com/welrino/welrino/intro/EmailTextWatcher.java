/*
 * Watches the email field of one BaseLoginFragment; only afterTextChanged acts, and it runs once
 * per edit, after the text is final.
 */
package com.welrino.welrino.intro;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shares the typed email with the other page through the host's FormState and clears the email
 * error once the user types.
 */
class EmailTextWatcher implements TextWatcher {
    final BaseLoginFragment fragment;

    EmailTextWatcher(BaseLoginFragment fragment) {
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
        // Clearing the message and then disabling the error hides the error view until a later
        // validation sets one again.
        fragment.emailLayout.setError(null);
        fragment.emailLayout.setErrorEnabled(false);
        // Every edit pushes the whole current text, so an emptied field stores an empty string,
        // not null.
        fragment.formListener.setEmail(s.toString());
    }
}
