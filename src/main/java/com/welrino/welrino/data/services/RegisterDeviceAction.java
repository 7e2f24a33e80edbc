/*
 * An Rx action that saves the unique_id of each device registration response as the
 * unique_device_id preference, through ApiRetryHelper.saveUniqueDeviceId. Used in doOnNext, it
 * stores the ID before later steps receive the response.
 */
package com.welrino.welrino.data.services;

import android.app.Activity;

import com.welrino.welrino.data.api_models.RegisterDeviceResponse;

import rx.functions.Action1;

public final class RegisterDeviceAction implements Action1<RegisterDeviceResponse> {
    private final Activity activity;

    private RegisterDeviceAction(Activity activityContext) {
        activity = activityContext;
    }

    public static Action1<RegisterDeviceResponse> create(Activity activityContext) {
        return new RegisterDeviceAction(activityContext);
    }

    @Override
    public void call(RegisterDeviceResponse registerDeviceResponse) {
        ApiRetryHelper.saveUniqueDeviceId(activity, registerDeviceResponse);
    }
}
