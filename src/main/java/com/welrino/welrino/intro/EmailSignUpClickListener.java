/*
 * Sign-up click handler bound at construction to one WelcomeFragment; passing true is what sets it
 * apart from LogInHintClickListener, which sends false.
 */
package com.welrino.welrino.intro;

import android.view.View;

import com.welrino.welrino.analytics.AnalyticsEvents;

class EmailSignUpClickListener implements View.OnClickListener {
    final WelcomeFragment fragment;

    EmailSignUpClickListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Passes true to the fragment's listener and records the email sign-up tap.
        fragment.notifyListener(true);
        AnalyticsEvents.tapEmailSignUp();
    }
}
