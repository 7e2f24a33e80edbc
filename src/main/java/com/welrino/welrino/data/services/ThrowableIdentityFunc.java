package com.welrino.welrino.data.services;

import rx.functions.Func2;

/**
 * Login-path twin of ThrowableCountFunc: the count is discarded and the error passes through.
 */
final class ThrowableIdentityFunc implements Func2<Throwable, Integer, Throwable> {
    private static final ThrowableIdentityFunc INSTANCE = new ThrowableIdentityFunc();

    private ThrowableIdentityFunc() {
    }

    public static Func2<Throwable, Integer, Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public Throwable call(Throwable throwable, Integer retryCount) {
        return ApiRetryHelper.passThroughLoginError(throwable, retryCount);
    }
}
