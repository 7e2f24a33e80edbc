// Stand-in for the Facebook SDK's AccessToken: a locally made token for a local test account.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public final class AccessToken {
    private static AccessToken current;
    static final List<AccessTokenTracker> trackers = new ArrayList<>();

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    /** Replaces the current token and, when it changed, tells every tracking AccessTokenTracker. */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        AccessToken old = current;
        current = accessToken;
        if (old == accessToken) {
            return;
        }
        List<AccessTokenTracker> copy;
        synchronized (trackers) {
            copy = new ArrayList<>(trackers);
        }
        // Trackers are called at once on the thread that set the token, while the SDK announces
        // the change through a local broadcast.
        for (AccessTokenTracker tracker : copy) {
            tracker.onCurrentAccessTokenChanged(old, accessToken);
        }
    }
}
