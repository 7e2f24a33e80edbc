// Stand-in for the Facebook SDK's AccessTokenTracker: told by AccessToken.setCurrentAccessToken.
package com.facebook;

public abstract class AccessTokenTracker {
    private boolean tracking;

    public AccessTokenTracker() {
        startTracking();
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    public void startTracking() {
        synchronized (AccessToken.trackers) {
            if (!tracking) {
                AccessToken.trackers.add(this);
                tracking = true;
            }
        }
    }

    public void stopTracking() {
        synchronized (AccessToken.trackers) {
            AccessToken.trackers.remove(this);
            tracking = false;
        }
    }
}
