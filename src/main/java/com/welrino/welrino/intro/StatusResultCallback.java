/*
 * Handles a Google Play services Status result. A success is logged at info level.
 * ResolvingResultCallbacks hands a failure that has a resolution to the given activity and request
 * code, and a failure without one reaches onUnresolvableFailure.
 */
package com.welrino.welrino.intro;

import android.app.Activity;

import com.welrino.welrino.WelriNoApp;
import com.google.android.gms.common.api.Status;

class StatusResultCallback extends com.google.android.gms.common.api.ResolvingResultCallbacks {
    final WelriNoAuth manager;

    StatusResultCallback(WelriNoAuth manager, Activity activity, int code) {
        super(activity, code);
        this.manager = manager;
    }

    @Override
    public void onSuccess(com.google.android.gms.common.api.Result status) {
        logResult((Status) status);
    }

    public void logResult(com.google.android.gms.common.api.Status status) {
        WelriNoApp.logInfo(status.toString());
    }

    @Override
    public void onUnresolvableFailure(Status status) {
        // This path logs at warning level, where logResult logs at info level.
        WelriNoApp.logWarning(status.toString());
    }
}
