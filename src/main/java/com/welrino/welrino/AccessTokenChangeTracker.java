package com.welrino.welrino;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

/**
 * Forwards Facebook access token changes to the activity's intro manager.
 */
class AccessTokenChangeTracker extends AccessTokenTracker {

    final MainActivity activity;

    AccessTokenChangeTracker(MainActivity activity){
        this.activity = activity;

    }
    /**
     * Called when the AccessToken is changed
     *
     * @param oldAccessToken  The old AccessToken
     * @param currentAccessToken The new AccessToken
     */
    @Override
    protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
        // The old token is ignored; only the current one is forwarded.
        activity.introManager.onFacebookTokenChanged(currentAccessToken);
    }


}
