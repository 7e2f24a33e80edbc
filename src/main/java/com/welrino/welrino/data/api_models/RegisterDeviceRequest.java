/*
 * Builds the device registration body from local state: the app version, the stored push token,
 * the AppsFlyer UID and a nested DeviceData with model, OS release, platform code and Android ID.
 * Everything is gathered once in the constructor from the given Context.
 */
package com.welrino.welrino.data.api_models;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.appsflyer.AppsFlyerLib;
import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.utils.PrefsHelper;

public class RegisterDeviceRequest {
    public String push_token;
    public String appsflyer_uid;
    public String app_version;

    public DeviceData device;

    public RegisterDeviceRequest(Context context) {
        app_version = WelriNoApp.getVersionName(context);
        // If no push token has been saved under "registration_id", an empty string is sent instead
        // of null.
        push_token = PrefsHelper.getStringPrefOrDefault(context, "registration_id", "");
        appsflyer_uid = AppsFlyerLib.getAppsFlyerUID(context);

        // A missing UID only logs a warning; registration still goes ahead with the null or empty
        // value.
        if (appsflyer_uid == null || appsflyer_uid.length() < 1) {
            WelriNoApp.logWarning("could not get AppsFlyerUID");
        }

        device = new DeviceData(context);
    }

    /**
     * Inner non-static class, so each instance belongs to a RegisterDeviceRequest.
     */
    class DeviceData {

        /**
         * Android ID of the device
         */
        public String device_uuid;

        /**
         * Platform code, 1 on Android
         */
        public int device_platform;

        /**
         * Android release version
         */
        public String device_version;

        /**
         * Device model name
         */
        public String device_model;

        public DeviceData(Context context) {
            device_model = Build.MODEL;
            device_platform = 1;
            device_version = Build.VERSION.RELEASE;
            // The ANDROID_ID read through the content resolver becomes device_uuid.
            device_uuid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }
}
