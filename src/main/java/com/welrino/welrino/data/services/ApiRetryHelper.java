package com.welrino.welrino.data.services;

import android.app.Activity;
import android.support.v4.app.ad;

import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.data.DataManager;
import com.welrino.welrino.data.api_models.ApiError;
import com.welrino.welrino.data.api_models.RegisterDeviceRequest;
import com.welrino.welrino.data.api_models.RegisterDeviceResponse;
import com.welrino.welrino.intro.WelriNoAuth;
import com.welrino.welrino.utils.PrefsHelper;

/**
 * Add RxJava retries to our API calls
 */
public class ApiRetryHelper {
    /**
     * Wraps the call with LoginRetryFunc, which routes each error to reloginOnError; the fragment
     * manager is needed there to start a login.
     */
    public static <T> f.c_2<T> withLoginRetry(f.c_2<T> apiObservable, ad fragMan) {
        f.c.g<f.c_2<? extends Throwable>, f.c_2<?>> myHandler = LoginRetryFunc.create(fragMan);
        f.c_2<T> result = apiObservable.d(myHandler);
        return result;
    }

    /**
     * Each error passes unchanged through ThrowableIdentityFunc and is then handed to
     * LoginErrorFunc.
     */
    static f.c_2 applyLoginRetry(final ad fragMan, f.c_2 maybeFailingObs) {
        return maybeFailingObs
                .a(f.c_2.a(1, 3), ThrowableIdentityFunc.getInstance())
                .b(LoginErrorFunc.create(fragMan));
    }

    /**
     * The count is dropped, so later steps see the original ApiError and can read its code.
     */
    static Throwable passThroughError(Throwable throwable, Integer retryCount) {
        return throwable;
    }

    static f.c_2 handleLoginError(ad fragMan, Throwable throwable) {
        return reloginOnError(fragMan, throwable);
    }

    /**
     * Same scheme as withLoginRetry, but recovers from an unknown device id by registering the
     * device again.
     */
    public static <T> f.c_2<T> withActivityRetry(f.c_2<T> apiObservable, Activity activity) {
        f.c.g<f.c_2<? extends Throwable>, f.c_2<?>> myHandler = ActivityRetryFunc.create(activity);
        f.c_2<T> result = apiObservable.d(myHandler);
        return result;
    }

    static f.c_2 applyActivityRetry(final Activity activity, f.c_2 maybeFailingObs) {
        return maybeFailingObs.a(f.c_2.a(1, 3), ThrowableCountFunc.getInstance())
                .b(ActivityErrorFunc.create(activity));
    }

    static Throwable passThroughErrorAt(Throwable throwable, Integer retryCount) {
        return throwable;
    }

    static f.c_2 handleActivityError(Activity activity, Throwable throwable) {
        return reregisterDeviceOnError(activity, throwable);
    }

    /**
     * Any error other than an ApiError with one of these codes is handed to f.c_2.a instead of
     * starting a login.
     */
    private static f.c_2<? extends Boolean> reloginOnError(ad fragMan, Throwable throwable) {
        if (throwable instanceof ApiError) {
            ApiError error = (ApiError) throwable;
            switch (error.error_code) {
                // errors that a new login can fix
                case 1006:
                case 1009:
                case 1010:
                case 1011:
                    WelriNoApp.logLocalInfo("Retry after logging in");
                    // The login uses the last provider the user chose, and its loading state is
                    // returned in place of the error.
                    WelriNoAuth auth = WelriNoAuth.getInstance(fragMan);
                    auth.loginWithLastProvider();
                    return auth.loadingState;
            }
        }

        return f.c_2.a(throwable);
    }

    private static f.c_2<? extends RegisterDeviceResponse> reregisterDeviceOnError(Activity activity, Throwable throwable) {
        if (throwable instanceof ApiError) {
            ApiError error = (ApiError) throwable;
            switch (error.error_code) {
                // the server does not recognize the stored device id
                case 3001:
                    WelriNoApp.logLocalInfo("Retry after registering device again");
                    // The stored id is removed first; it is written again only from a successful
                    // registration response.
                    PrefsHelper.removePref(activity, "unique_device_id");

                    // RegisterDeviceAction saves the new id from the response.
                    return DataManager.getOnboardingService(activity)
                            .registerDevice(new RegisterDeviceRequest(activity))
                            .a(RegisterDeviceAction.create(activity));
            }
        }

        return f.c_2.a(throwable);
    }

    /**
     * Uses the same "unique_device_id" key that reregisterDeviceOnError clears.
     */
    static void saveUniqueDeviceId(Activity activity, RegisterDeviceResponse response) {
        PrefsHelper.setStringPref(activity, "unique_device_id", response.unique_id);
    }
}
