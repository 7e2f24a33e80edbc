/*
 * A stateless Func2 shared as a single instance from getInstance; call hands both arguments to
 * ApiRetryHelper.passThroughLoginError and returns its result unchanged.
 */
package com.welrino.welrino.data.services;

import rx.functions.Func2;

/**
 * Login-path twin of ActivityPassThroughFunc: the count is discarded and the error passes through.
 */
final class LoginPassThroughFunc implements Func2<Throwable, Integer, Throwable> {
    /**
     * This is the only instance, because the private constructor blocks any other.
     */
    private static final LoginPassThroughFunc INSTANCE = new LoginPassThroughFunc();

    private LoginPassThroughFunc() {
    }

    public static Func2<Throwable, Integer, Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public Throwable call(Throwable throwable, Integer retryCount) {
        return ApiRetryHelper.passThroughLoginError(throwable, retryCount);
    }
}
