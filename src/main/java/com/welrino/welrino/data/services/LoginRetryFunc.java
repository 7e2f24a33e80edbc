package com.welrino.welrino.data.services;

import android.support.v4.app.FragmentActivity;

import rx.Observable;
import rx.functions.Func1;

/**
 * Holds the activity so the retry step can start a login; the logic lives in
 * ApiRetryHelper.applyLoginRetry.
 */
final class LoginRetryFunc implements Func1<Observable<? extends Throwable>, Observable<?>> {
    private final FragmentActivity activity;

    private LoginRetryFunc(FragmentActivity activityContext) {
        activity = activityContext;
    }

    public static Func1<Observable<? extends Throwable>, Observable<?>> create(FragmentActivity activityContext) {
        return new LoginRetryFunc(activityContext);
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> apiObservable) {
        return ApiRetryHelper.applyLoginRetry(activity, apiObservable);
    }
}
