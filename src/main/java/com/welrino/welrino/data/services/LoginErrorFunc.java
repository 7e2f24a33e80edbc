package com.welrino.welrino.data.services;

import android.support.v4.app.ad;

/**
 * Sends each error to handleLoginError, which logs in again only for codes 1006, 1009, 1010 and
 * 1011.
 */
final class LoginErrorFunc implements f.c.g<Throwable, f.c_2> {
    private final ad fragmentManager;

    private LoginErrorFunc(ad fragMan) {
        fragmentManager = fragMan;
    }

    public static f.c.g<Throwable, f.c_2> create(ad fragMan) {
        return new LoginErrorFunc(fragMan);
    }

    public f.c_2 a(Throwable clientError) {
        return ApiRetryHelper.handleLoginError(fragmentManager, clientError);
    }
}
