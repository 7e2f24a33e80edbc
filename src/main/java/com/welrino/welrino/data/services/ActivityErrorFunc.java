/*
 * Wraps an activity in an Rx function that maps each retry error to
 * ApiRetryHelper.handleActivityError, which re-registers the device for error 3001 and otherwise
 * returns an error observable.
 */
package com.welrino.welrino.data.services;

import android.app.Activity;

import rx.Observable;
import rx.functions.Func1;

final class ActivityErrorFunc implements Func1<Throwable, Observable> {
    private final Activity activity;

    private ActivityErrorFunc(Activity activityContext) {
        activity = activityContext;
    }

    public static Func1<Throwable, Observable> create(Activity activityContext) {
        return new ActivityErrorFunc(activityContext);
    }

    public Observable call(Throwable clientError) {
        return ApiRetryHelper.handleActivityError(activity, clientError);
    }
}
