/*
 * A stateless Func2 shared as a single instance through getInstance; call hands the error and the
 * retry count to ApiRetryHelper.passThroughActivityError and returns whatever that gives back.
 */
package com.welrino.welrino.data.services;

import rx.functions.Func2;

/**
 * Returns the error and ignores the retry count, so ActivityErrorFunc receives the original error.
 */
final class ActivityPassThroughFunc implements Func2<Throwable, Integer, Throwable> {
    /**
     * This is the only instance; the private constructor leaves getInstance as the only way to get
     * one.
     */
    private static final ActivityPassThroughFunc INSTANCE = new ActivityPassThroughFunc();

    private ActivityPassThroughFunc() {
    }

    public static Func2<Throwable, Integer, Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public Throwable call(Throwable throwable, Integer retryCount) {
        return ApiRetryHelper.passThroughActivityError(throwable, retryCount);
    }
}
