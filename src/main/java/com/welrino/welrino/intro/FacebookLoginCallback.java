/*
 * Receives the outcome of a Facebook login started through LoginManager and passes the access
 * token to the WelriNoAuth that registered it. Cancel and error are only logged; no ErrorDetail is
 * posted for them.
 */
package com.welrino.welrino.intro;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.welrino.welrino.WelriNoApp;

/**
 * Registered in the WelriNoAuth constructor. A successful Facebook login continues through
 * loginWithFacebook's profile request.
 */
class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final WelriNoAuth auth;

    FacebookLoginCallback(WelriNoAuth auth) {
        this.auth = auth;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        onLoginResult(loginResult);
    }

    public void onLoginResult(LoginResult result) {
        WelriNoApp.logInfo("Logged in with FB");

        AccessToken token = result.getAccessToken();
        // loginWithFacebook saves Facebook (1) as auth_provider, so loginWithLastProvider can
        // repeat this path later.
        auth.loginWithFacebook(token);
    }

    @Override
    public void onCancel() {
        WelriNoApp.logInfo("FB Login cancelled");
    }

    @Override
    public void onError(FacebookException exception) {
        WelriNoApp.logWarning("FacebookException:" + exception.toString());
    }
}
