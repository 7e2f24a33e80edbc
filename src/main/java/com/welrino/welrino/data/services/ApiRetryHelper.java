package com.welrino.welrino.data.services;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.data.DataManager;
import com.welrino.welrino.data.api_models.ApiError;
import com.welrino.welrino.data.api_models.RegisterDeviceRequest;
import com.welrino.welrino.data.api_models.RegisterDeviceResponse;
import com.welrino.welrino.intro.WelriNoAuth;
import com.welrino.welrino.utils.PrefsHelper;

import rx.Observable;

/**
 * Add RxJava retries to our API calls
 */
public class ApiRetryHelper {
    /**
     * Wraps the call with LoginRetryFunc, which routes each error to reloginOnError; the activity
     * is needed there to start a login.
     */
    public static <T> Observable<T> withLoginRetry(Observable<T> apiObservable, FragmentActivity activity) {
        return apiObservable.retryWhen(LoginRetryFunc.create(activity));
    }

    /**
     * Each error passes unchanged through LoginPassThroughFunc and is then handed to
     * LoginErrorFunc.
     */
    static Observable applyLoginRetry(final FragmentActivity activity, Observable maybeFailingObs) {
        return maybeFailingObs
                .zipWith(Observable.range(1, 3), LoginPassThroughFunc.getInstance())
                .flatMap(LoginErrorFunc.create(activity));
    }

    /**
     * The count is dropped, so later steps see the original ApiError and can read its code.
     */
    static Throwable passThroughLoginError(Throwable throwable, Integer retryCount) {
        return throwable;
    }

    static Observable handleLoginError(FragmentActivity activity, Throwable throwable) {
        return reloginOnError(activity, throwable);
    }

    /**
     * Same scheme as withLoginRetry, but recovers from an unknown device id by registering the
     * device again.
     */
    public static <T> Observable<T> withActivityRetry(Observable<T> apiObservable, Activity activity) {
        return apiObservable.retryWhen(ActivityRetryFunc.create(activity));
    }

    static Observable applyActivityRetry(final Activity activity, Observable maybeFailingObs) {
        return maybeFailingObs.zipWith(Observable.range(1, 3), ActivityPassThroughFunc.getInstance())
                .flatMap(ActivityErrorFunc.create(activity));
    }

    static Throwable passThroughActivityError(Throwable throwable, Integer retryCount) {
        return throwable;
    }

    static Observable handleActivityError(Activity activity, Throwable throwable) {
        return reregisterDeviceOnError(activity, throwable);
    }

    /**
     * Any error other than an ApiError with one of these codes is handed to Observable.error instead of
     * starting a login.
     */
    private static Observable<? extends Boolean> reloginOnError(FragmentActivity activity, Throwable throwable) {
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
                    WelriNoAuth auth = WelriNoAuth.getInstance(activity);
                    auth.loginWithLastProvider();
                    return auth.loadingState;
            }
        }

        return Observable.error(throwable);
    }

    private static Observable<? extends RegisterDeviceResponse> reregisterDeviceOnError(Activity activity, Throwable throwable) {
        if (throwable instanceof ApiError) {
            ApiError error = (ApiError) throwable;
            switch (error.error_code) {
                // the server does not recognize the stored device id
                case 3001:
                    WelriNoApp.logLocalInfo("Retry after registering device again");
                    // The stored id is removed first; it is written again only from a successful
                    // registration response.
                    // The id is also the key of the encrypted prefs, so the login ones are carried over to the new id.
                    String[] keys = {"user_token", "user_email", "user_pw"}, kept = new String[3];
                    for (int i = 0; i < 3; i++) kept[i] = PrefsHelper.getEncryptedStringPref(activity, keys[i], null);
                    PrefsHelper.removePref(activity, "unique_device_id");

                    // RegisterDeviceAction saves the new id from the response.
                    return DataManager.getOnboardingService(activity)
                            .registerDevice(new RegisterDeviceRequest(activity))
                            .doOnNext(RegisterDeviceAction.create(activity))
                            .doOnNext(response -> { for (int i = 0; i < 3; i++) if (kept[i] != null) PrefsHelper.setEncryptedStringPref(activity, keys[i], kept[i]); });
            }
        }

        return Observable.error(throwable);
    }

    /**
     * Uses the same "unique_device_id" key that reregisterDeviceOnError clears.
     */
    static void saveUniqueDeviceId(Activity activity, RegisterDeviceResponse response) {
        PrefsHelper.setStringPref(activity, "unique_device_id", response.unique_id);
    }
}
