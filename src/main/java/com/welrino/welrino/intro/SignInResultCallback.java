package com.welrino.welrino.intro;

import android.content.Intent;

/**
 * Routes a sign-in result either to WelriNoAuth or back into the interactive sign-in flow.
 */
class SignInResultCallback implements com.google.android.gms.common.api.ab<com.google.android.gms.auth.api.signin.e_2> {
    final WelriNoAuth manager;

    SignInResultCallback(WelriNoAuth manager) {
        this.manager = manager;
    }

    @Override
    public void a(com.google.android.gms.auth.api.signin.e_2 result) {
        if (result.c()) {
            WelriNoAuth.handleSignInResult(manager, result);
        } else {
            // Otherwise launch the sign-in intent
            Intent signInIntent = com.google.android.gms.auth.api.a_2.q.a(manager.googleApiClient);
            // The result returns to manager.activity under request code 1234.
            manager.activity.startActivityForResult(signInIntent, 1234);
        }
    }
}
