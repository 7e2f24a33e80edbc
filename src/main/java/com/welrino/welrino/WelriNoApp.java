/*
 * Runs once per process before any activity or service. onCreate sets up, in order, the optional
 * SdkController, the remote logger, metadata-driven flags, analytics, AppsFlyer, Facebook, the
 * DBFlow database and Crashlytics. Its static fields and helpers are shared across the app.
 * Logging goes to Logcat when debug mode is on and to RemoteLogger when sent remotely, Crashlytics
 * reporting is gated by a resource flag, and validation helpers check emails and phone numbers.
 */
package com.welrino.welrino;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.facebook.FacebookSdk;
import com.welrino.welrino.analytics.Analytics;
import com.welrino.welrino.models.FlightItinerary;
import com.welrino.welrino.models.ResultItinerary;
import com.welrino.welrino.utils.PrefsHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main application object. Place to store global state: DB instance, logging config etc.
 */
public class WelriNoApp extends android.support.multidex.MultiDexApplication {
    public static String appName;
    public static boolean debugMode;
    public static String environment;
    public static boolean mockData;
    public static rx.functions.Action1<Throwable> errorConsumer = new ThrowableReporter();
    /**
     * Read from manifest metadata in loadMetaData. GcmMessageHandler uses it as the end of the
     * sync task's execution window.
     */
    public static int oneOffTaskEndDelaySeconds;
    private static com.welrino.welrino.data.RemoteLogger dataManager;
    private Analytics dataStore;
    /**
     * Set from the crashlyticsLogs resource, it gates reportErrorMessage, reportException and
     * logRemoteInfo.
     */
    private static boolean loggingEnabled;

    @Override
    public void onCreate() {
        super.onCreate();
        if (getResources().getBoolean(R.bool.userSysaBex)) {
            com.sysabex.core.SdkController.initialize(this, com.sysabex.common.settings.LockingMode.DisableSysabex,
                    com.sysabex.common.settings.ActivationMode.Widget);
        }

        dataManager = com.welrino.welrino.data.RemoteLogger.getInstance(this);

        // Analytics, logging and metadata setup
        loadMetaData();
        dataStore = Analytics.getInstance(this);
        appName = getApplicationContext().getString(R.string.app_name);
        com.appsflyer.AppsFlyerLib.setAppsFlyerKey("YOUR_APPSFLYER_DEV_KEY");
        com.appsflyer.AppsFlyerLib.sendTracking(this);
        // Recomputed on every launch, so the flag turns false once the registration date is no
        // longer today's date.
        trackNewUser(this);
        FacebookSdk.sdkInitialize(getApplicationContext());

        // Database setup
        getDatabasePath("WelriNo").delete();
        com.raizlabs.android.dbflow.config.FlowManager.init(this);
        com.raizlabs.android.dbflow.config.FlowManager.getDatabase("WelriNo").reset(this);
        com.raizlabs.android.dbflow.sql.language.Delete.tables(FlightItinerary.class, ResultItinerary.class);

        io.fabric.sdk.android.Fabric.with(this, new com.crashlytics.android.Crashlytics.Builder().core(new com.crashlytics.android.core.CrashlyticsCore.Builder().disabled(false).build()).build());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        android.support.multidex.MultiDex.install(base);
    }

    /**
     * Marks the user as new when the stored registration date is within the last 24 hours. The
     * date parses to local midnight, so only today's date qualifies: at 10:00 today, yesterday's
     * midnight is 34 hours back and fails, while today's is 10 hours back and passes. A missing or
     * unparsable date gives false. The result is saved to prefs and registered as the NewUser
     * super property.
     */
    public static void trackNewUser(Context context) {
        boolean newUser = false;
        String registrationDate = PrefsHelper.getStringPrefOrDefault(context, "user_registration_date", null);
        if (registrationDate != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date dateRegistered = sdf.parse(registrationDate);
                Date today = new Date();
                // 60 * 60 * 24 * 1000 is 86,400,000 ms (one day), which fits in an int.
                Date oneDayBack = new Date(today.getTime() - 60 * 60 * 24 * 1000);
                newUser = oneDayBack.compareTo(dateRegistered) <= 0;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        PrefsHelper.setBooleanPref(context, "new_user", newUser);

        try {
            JSONObject props = new JSONObject();
            props.put("NewUser", newUser);
            Analytics mixpanel = Analytics.getInstance(context);
            mixpanel.mixpanel.registerSuperProperties(props);
        } catch (JSONException ex) {
            reportErrorMessage("Couldn't set mixpanel super prop");
        }
    }

    public static void logLocalInfo(String message) {
        logMessage(message, false, false, "INFO", new Throwable().getStackTrace()[2].getFileName(), new Throwable().getStackTrace()[2].getLineNumber());
    }

    /**
     * Null messages are replaced so that Log and the remote logger always get text. Logcat output
     * happens only in debug mode, and unknown levels are written as errors. Remote sending happens
     * whenever remote is true, regardless of debug mode.
     */
    private static void logMessage(String message, boolean remote, boolean alsoLocal, String logLevel, String fileName, int lineNumber) {
        if (message == null) {
            message = "null message received";
        }
        if (debugMode) {
            if (logLevel.equals("DEBUG")) {
                Log.d("Skylark", message);
            } else if (logLevel.equals("INFO")) {
                Log.i("Skylark", message);
            } else if (logLevel.equals("ERROR")) {
                Log.e("Skylark", message);
            } else if (logLevel.equals("WARN")) {
                Log.w("Skylark", message);
            } else {
                Log.e("Skylark", message);
            }
        }
        if (remote) {
            sendLogToServer(message, alsoLocal, logLevel, fileName, lineNumber);
        }
    }

    private static void logRemote(String message, String type) {
        // Stack frame 2 skips logRemote and the public wrapper such as logInfo, so the file and
        // line sent are those of the code that called the wrapper.
        logMessage(message, true, false, type, new Throwable().getStackTrace()[2].getFileName(), new Throwable().getStackTrace()[2].getLineNumber());
    }

    public static void logInfo(String message) {
        logRemote(message, "INFO");
    }

    public static void logError(String message) {
        logRemote(message, "ERROR");
    }

    public static void logWarning(String message) {
        logRemote(message, "WARN");
    }

    public static void logDebug(String message) {
        logRemote(message, "DEBUG");
    }

    private static void sendLogToServer(String message, boolean alsoLocal, String logLevel, String fileName, int lineNumber) {
        com.welrino.welrino.data.RemoteLogger.log(message, alsoLocal, logLevel, fileName, lineNumber);
    }

    /**
     * Falls back to "1.0" when the package lookup fails, whereas getVersionCode throws instead.
     */
    public static String getVersionName(Context context) {
        String versionName = "1.0";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getVersionCode(Context context) {
        int result = 0;
        try {
            result = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
        return result;
    }

    /**
     * Missing keys take Bundle defaults: false for the flags, null for environment and 0 for the
     * delay. A NameNotFoundException leaves every field unassigned, so the static defaults remain.
     */
    private void loadMetaData() {
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(
                    getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            debugMode = metaData.getBoolean("debug_mode");
            environment = metaData.getString("environment");
            mockData = metaData.getBoolean("mock_data");
            oneOffTaskEndDelaySeconds = metaData.getInt("oneOffTaskEndDelaySeconds");
            loggingEnabled = getResources().getBoolean(R.bool.crashlyticsLogs);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void reportErrorMessage(String message) {
        if (loggingEnabled) {
            com.crashlytics.android.Crashlytics.log(Log.ERROR, "Skylark", message);
        }
    }

    public static void reportException(Throwable t) {
        if (loggingEnabled) {
            com.crashlytics.android.Crashlytics.logException(t);
        }
    }

    public static void logRemoteInfo(String message) {
        if (loggingEnabled) {
            com.crashlytics.android.Crashlytics.log(Log.INFO, "Skylark", message);
        }
    }

    /**
     * The dialog cannot be dismissed by Back or an outside touch, so the user must choose retry,
     * which runs the caller's action, or cancel, which goes to ActivityFinishClickListener. Any
     * exception while building or showing it is discarded, and no dialog appears.
     */
    public static void showRetryDialog(Activity activity, DialogInterface.OnClickListener positiveButtonAction) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(activity.getString(R.string.mc_unknown_error))
                    .setCancelable(false)
                    .setPositiveButton(activity.getString(R.string.retry_button_text),
                            positiveButtonAction)
                    .setNegativeButton(activity.getString(R.string.cancel_button_text),
                            new ActivityFinishClickListener(activity));
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception ex) {

        }
    }

    /**
     * Null or empty input is rejected before matching against Android's EMAIL_ADDRESS pattern.
     */
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * The number is expected without its leading plus, since one is prepended. libphonenumber then
     * reads the country calling code from the digits, and country acts only as the region hint.
     * Unparsable input prints to stderr and returns false.
     */
    public static boolean isValidPhoneNumber(String number, String country) {
        com.google.i18n.phonenumbers.PhoneNumberUtil phoneUtil = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();
        boolean isValid = false;
        try {
            isValid = phoneUtil.isValidNumber(phoneUtil.parse("+" + number, country));
        } catch (com.google.i18n.phonenumbers.NumberParseException e) {
            System.err.println("NumberParseException was thrown: " + e.toString());
        }
        return isValid;
    }
}
