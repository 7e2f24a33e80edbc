package com.welrino.welrino.data.services;

/**
 * Returns the error and ignores the retry count, so ActivityErrorFunc receives the original error.
 */
final class ThrowableCountFunc implements f.c.h<Throwable, Integer, Throwable> {
    private static final ThrowableCountFunc INSTANCE = new ThrowableCountFunc();

    private ThrowableCountFunc() {
    }

    public static f.c.h<Throwable, Integer, Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public Throwable a(Throwable throwable, Integer retryCount) {
        return ApiRetryHelper.passThroughErrorAt(throwable, retryCount);
    }
}
