package com.welrino.welrino.data.services;

import android.support.v4.app.FragmentActivity;

import rx.Observable;
import rx.functions.Func1;

/**
 * Holds the fragment manager so the retry step can start a login; the logic lives in
 * ApiRetryHelper.applyLoginRetry.
 */
final class LoginRetryFunc implements Func1<Observable<? extends Throwable>, Observable<?>> {
    private final FragmentActivity fragmentManager;

    private LoginRetryFunc(FragmentActivity fragMan) {
        fragmentManager = fragMan;
    }

    public static Func1<Observable<? extends Throwable>, Observable<?>> create(FragmentActivity fragMan) {
        return new LoginRetryFunc(fragMan);
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> apiObservable) {
        return ApiRetryHelper.applyLoginRetry(fragmentManager, apiObservable);
    }
}
