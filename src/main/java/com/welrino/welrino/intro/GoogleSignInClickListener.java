/*
 * Google button handler on one WelcomeFragment: it makes sure the fragment holds an auth manager,
 * reusing one that is already set, then asks for a silent Google sign-in and logs the tap.
 */
package com.welrino.welrino.intro;

import android.view.View;

import com.welrino.welrino.analytics.AnalyticsEvents;

/**
 * Handles the Google button by starting a silent Google sign-in.
 */
class GoogleSignInClickListener implements View.OnClickListener {
    final WelcomeFragment fragment;

    GoogleSignInClickListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment's manager may not be set yet, so it is fetched on first tap.
        if (fragment.introManager == null) {
            // The fetched instance is stored back on the fragment, so later taps reuse it.
            fragment.introManager = WelriNoAuth.getInstance(fragment.getActivity());
        }
        fragment.introManager.loginWithGoogleSilently();
        AnalyticsEvents.tapGoogleSignIn();
    }
}
