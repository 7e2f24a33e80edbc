/*
 * Starts a Facebook login from the WelcomeFragment button, with the fragment as host, and records
 * the tap. The email permission matters because onFacebookProfile rejects a profile without an
 * email.
 */
package com.welrino.welrino.intro;

import android.view.View;

import com.facebook.login.LoginManager;
import com.welrino.welrino.analytics.AnalyticsEvents;

import java.util.Arrays;

class FacebookLoginClickListener implements View.OnClickListener {
    final WelcomeFragment fragment;

    FacebookLoginClickListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LoginManager.getInstance().logInWithReadPermissions(fragment, Arrays.asList("public_profile", "email"));
        AnalyticsEvents.tapFacebookSignIn();
    }
}
