/*
 * Produces an Observable that makes sure the app has a GCM registration ID for its current
 * version, then emits one Boolean. registerWithGcm keeps the subscriber and fails with an error
 * when Play Services is unavailable. It reuses the ID that getStoredRegistrationId returns, or
 * else registers with the sender ID and saves the new ID with the current version code. true means
 * an ID is on hand, and false means registration threw an IOException.
 */
package com.welrino.welrino.data.services;

import android.content.Context;

import com.welrino.welrino.R;
import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.utils.PrefsHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

public class GcmRegistrationOnSubscribe implements Observable.OnSubscribe<Boolean> {
    private Context context;
    private Subscriber<? super Boolean> subscriber;

    public static Observable<Boolean> create(Context context) {
        return Observable.create(new GcmRegistrationOnSubscribe(context));
    }

    public GcmRegistrationOnSubscribe(Context context) {
        this.context = context;
    }

    @Override
    public void call(Subscriber<? super Boolean> uSubscriber) {
        registerWithGcm(uSubscriber);
    }

    public void registerWithGcm(Subscriber<? super Boolean> uSubscriber) {
        subscriber = uSubscriber;

        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            // Only onError is signalled here, with no onNext or onCompleted.
            subscriber.onError(new GooglePlayServicesNotAvailableException(123));
            return;
        }

        String regId = getStoredRegistrationId(context);
        // An empty result covers both a missing ID and one saved under a different app version, so
        // either case registers again.
        if (regId.isEmpty()) {
            GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
            try {
                regId = gcm.register(context.getString(R.string.gcm_sender_id));
            } catch (IOException e) {
                // Nothing is stored and the subscriber is told false; the device registers without a push token.
                WelriNoApp.reportException(e);
                subscriber.onNext(false);
                subscriber.onCompleted();
                return;
            }
            WelriNoApp.logInfo("Registered with GCM successfully, registration ID=" + regId);
            PrefsHelper.putStringPref("registration_id", regId);
            // The version is saved with the ID so that after an upgrade getStoredRegistrationId
            // rejects the ID.
            PrefsHelper.setIntPref(context, "app_version", WelriNoApp.getVersionCode(context));
        }
        subscriber.onNext(true);
        subscriber.onCompleted();
    }

    private String getStoredRegistrationId(Context context) {
        String regId = PrefsHelper.getStringPrefOrDefault(this.context, "registration_id", "");
        if (regId.isEmpty()) {
            WelriNoApp.logError("Push token not found");
            return "";
        }
        int registeredVersion = PrefsHelper.getIntPrefOrDefault(this.context, "app_version",
                Integer.MIN_VALUE);
        int currentVersion = WelriNoApp.getVersionCode(context);
        // For example, a stored version 41 and a current version 42 return "", and registerWithGcm
        // then saves a new ID with 42.
        if (registeredVersion != currentVersion) {
            WelriNoApp.logInfo("App version changed. Clearing saved push token");
            return "";
        }

        return regId;
    }
}
