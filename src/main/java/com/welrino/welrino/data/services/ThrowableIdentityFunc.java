package com.welrino.welrino.data.services;

/**
 * Login-path twin of ThrowableCountFunc: the count is discarded and the error passes through.
 */
final class ThrowableIdentityFunc implements f.c.h<Throwable, Integer, Throwable> {
    private static final ThrowableIdentityFunc INSTANCE = new ThrowableIdentityFunc();

    private ThrowableIdentityFunc() {
    }

    public static f.c.h<Throwable, Integer, Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public Throwable a(Throwable throwable, Integer retryCount) {
        return ApiRetryHelper.passThroughError(throwable, retryCount);
    }
}
