package com.welrino.welrino.data.services;

import android.support.v4.app.ad;

/**
 * Holds the fragment manager so the retry step can start a login; the logic lives in
 * ApiRetryHelper.applyLoginRetry.
 */
final class LoginRetryFunc implements f.c.g<f.c_2<? extends Throwable>, f.c_2<?>> {
    private final ad fragmentManager;

    private LoginRetryFunc(ad fragMan) {
        fragmentManager = fragMan;
    }

    public static f.c.g<f.c_2<? extends Throwable>, f.c_2<?>> create(ad fragMan) {
        return new LoginRetryFunc(fragMan);
    }

    @Override
    public f.c_2<?> a(f.c_2<? extends Throwable> apiObservable) {
        return ApiRetryHelper.applyLoginRetry(fragmentManager, apiObservable);
    }
}
