/*
 * Log-in hint handler bound to one WelcomeFragment; it sends false where EmailSignUpClickListener
 * sends true.
 */
package com.welrino.welrino.intro;

import android.view.View;

class LogInHintClickListener implements View.OnClickListener {
    final WelcomeFragment fragment;

    LogInHintClickListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Passes false to the fragment's listener and records no analytics.
        fragment.notifyListener(false);
    }
}
