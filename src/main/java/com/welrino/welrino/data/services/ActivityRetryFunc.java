package com.welrino.welrino.data.services;

import android.app.Activity;

/**
 * Holds the activity used as context to register the device again; the logic lives in
 * ApiRetryHelper.applyActivityRetry.
 */
final class ActivityRetryFunc implements f.c.g<f.c_2<? extends Throwable>, f.c_2<?>> {
    private final Activity activity;

    private ActivityRetryFunc(Activity activityContext) {
        activity = activityContext;
    }

    public static f.c.g<f.c_2<? extends Throwable>, f.c_2<?>> create(Activity activityContext) {
        return new ActivityRetryFunc(activityContext);
    }

    @Override
    public f.c_2<?> a(f.c_2<? extends Throwable> apiObservable) {
        return ApiRetryHelper.applyActivityRetry(activity, apiObservable);
    }
}
