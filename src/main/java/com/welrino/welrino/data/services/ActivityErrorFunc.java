package com.welrino.welrino.data.services;

import android.app.Activity;

/**
 * Sends each error to handleActivityError, which registers the device again only for error code
 * 3001.
 */
final class ActivityErrorFunc implements f.c.g<Throwable, f.c_2> {
    private final Activity activity;

    private ActivityErrorFunc(Activity activityContext) {
        activity = activityContext;
    }

    public static f.c.g<Throwable, f.c_2> create(Activity activityContext) {
        return new ActivityErrorFunc(activityContext);
    }

    public f.c_2 a(Throwable clientError) {
        return ApiRetryHelper.handleActivityError(activity, clientError);
    }
}
