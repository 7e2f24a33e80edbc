/*
 * Serves as the retryWhen handler built by ApiRetryHelper.withActivityRetry. call passes the
 * stream of errors to applyActivityRetry; each item that stream emits resubscribes the source, and
 * an error it emits ends the call.
 */
package com.welrino.welrino.data.services;

import android.app.Activity;

import rx.Observable;
import rx.functions.Func1;

final class ActivityRetryFunc implements Func1<Observable<? extends Throwable>, Observable<?>> {
    private final Activity activity;

    private ActivityRetryFunc(Activity activityContext) {
        activity = activityContext;
    }

    public static Func1<Observable<? extends Throwable>, Observable<?>> create(Activity activityContext) {
        return new ActivityRetryFunc(activityContext);
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> apiObservable) {
        return ApiRetryHelper.applyActivityRetry(activity, apiObservable);
    }
}
