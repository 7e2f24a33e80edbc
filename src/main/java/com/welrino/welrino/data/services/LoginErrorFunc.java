/*
 * Wraps a FragmentActivity in an Rx function for the login retry chain. Each error goes to
 * ApiRetryHelper.handleLoginError, which starts a login for error codes 1006, 1009, 1010 and 1011
 * and otherwise returns an error observable.
 */
package com.welrino.welrino.data.services;

import android.support.v4.app.FragmentActivity;

import rx.Observable;
import rx.functions.Func1;

final class LoginErrorFunc implements Func1<Throwable, Observable> {
    private final FragmentActivity activity;

    private LoginErrorFunc(FragmentActivity activityContext) {
        activity = activityContext;
    }

    public static Func1<Throwable, Observable> create(FragmentActivity activityContext) {
        return new LoginErrorFunc(activityContext);
    }

    public Observable call(Throwable clientError) {
        return ApiRetryHelper.handleLoginError(activity, clientError);
    }
}
