// Stand-in for the Facebook SDK's LoginManager. Logging in answers success at once with a locally
// made token for a local test account; nothing leaves the machine.
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.HashSet;
import java.util.UUID;

public class LoginManager {
    static final String LOCAL_TEST_USER_ID = "local.facebook.user";

    private static LoginManager instance;
    private FacebookCallback<LoginResult> callback;

    LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * Shows no login screen and ignores the fragment: it always succeeds with a new token for the
     * fixed test user and grants every requested permission, while the SDK's login can fail or be
     * cancelled.
     */
    public void logInWithReadPermissions(android.support.v4.app.Fragment fragment, Collection<String> permissions) {
        AccessToken token = new AccessToken("local-fb-" + UUID.randomUUID(), LOCAL_TEST_USER_ID);
        LoginResult result = new LoginResult(token, new HashSet<>(permissions));
        // Answered on the main thread after the tap, like the real login's activity result.
        new Handler(Looper.getMainLooper()).post(() -> {
            AccessToken.setCurrentAccessToken(token);
            if (callback != null) {
                callback.onSuccess(result);
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
