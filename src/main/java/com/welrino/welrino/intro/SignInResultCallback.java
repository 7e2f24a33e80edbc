package com.welrino.welrino.intro;

import android.content.Intent;

/**
 * Routes a sign-in result either to WelriNoAuth or back into the interactive sign-in flow.
 */
class SignInResultCallback implements com.google.android.gms.common.api.ResultCallback<com.google.android.gms.auth.api.signin.GoogleSignInResult> {
    final WelriNoAuth manager;

    SignInResultCallback(WelriNoAuth manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(com.google.android.gms.auth.api.signin.GoogleSignInResult result) {
        if (result.isSuccess()) {
            manager.handleSignInResult(result);
        } else {
            // Otherwise launch the sign-in intent
            Intent signInIntent = com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInIntent(manager.googleApiClient);
            // The result returns to manager.activity under request code 1234.
            manager.activity.startActivityForResult(signInIntent, 1234);
        }
    }
}
