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
public class WelriNoApp extends android.support.b.e_2 {
    public static String appName;
    public static boolean debugMode;
    public static String environment;
    public static boolean mockData;
    public static f.c.b_2<Throwable> errorConsumer = new ThrowableReporter();
    public static int oneOffTaskEndDelaySeconds;
    private static com.welrino.welrino.data.RemoteLogger dataManager;
    private Analytics dataStore;
    private static boolean loggingEnabled;

    @Override
    public void onCreate() {
        super.onCreate();
        if (getResources().getBoolean(R.bool.ubertester_enabled)) {
            com.sysabex.a.a_2.a(this, com.sysabex.common.b.f_2.DisableSysabex,
                    com.sysabex.common.b.a_2.Widget);
        }

        dataManager = com.welrino.welrino.data.RemoteLogger.getInstance(this);

        // Analytics, logging and metadata setup
        loadMetaData();
        dataStore = Analytics.getInstance(this);
        appName = getApplicationContext().getString(R.string.app_name);
        com.appsflyer.c_2.c("YOUR_APPSFLYER_DEV_KEY");
        com.appsflyer.c_2.a(this);
        trackNewUser(this);
        FacebookSdk.sdkInitialize(getApplicationContext());

        // Database setup
        getDatabasePath("WelriNo").delete();
        com.b.a.a.b.n.a(this);
        com.b.a.a.b.n.a("WelriNo").a(this);
        com.b.a.a.f.b.c_2.a(FlightItinerary.class, ResultItinerary.class);

        c.a.a.a.f_2.a(this, new com.a.a.b_2().a(new com.a.a.c.s().a(false).a()).a());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        android.support.b.a_2.a(base);
    }

    public static void trackNewUser(Context context) {
        boolean newUser = false;
        String registrationDate = PrefsHelper.getStringPrefOrDefault(context, "user_registration_date", null);
        if (registrationDate != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date dateRegistered = sdf.parse(registrationDate);
                Date today = new Date();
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
            mixpanel.mixpanel.a(props);
        } catch (JSONException ex) {
            reportErrorMessage("Couldn't set mixpanel super prop");
        }
    }

    public static void logLocalInfo(String message) {
        logMessage(message, false, false, "INFO", new Throwable().getStackTrace()[2].getFileName(), new Throwable().getStackTrace()[2].getLineNumber());
    }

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
            loggingEnabled = getResources().getBoolean(R.bool.crash_reporting_enabled);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void reportErrorMessage(String message) {
        if (loggingEnabled) {
            com.a.a.a_2.a(Log.ERROR, "Skylark", message);
        }
    }

    public static void reportException(Throwable t) {
        if (loggingEnabled) {
            com.a.a.a_2.a(t);
        }
    }

    public static void logRemoteInfo(String message) {
        if (loggingEnabled) {
            com.a.a.a_2.a(Log.INFO, "Skylark", message);
        }
    }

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

    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static boolean isValidPhoneNumber(String number, String country) {
        com.google.b.a.e_2 phoneUtil = com.google.b.a.e_2.a();
        boolean isValid = false;
        try {
            isValid = phoneUtil.b(phoneUtil.a("+" + number, country));
        } catch (com.google.b.a.c_2 e) {
            System.err.println("NumberParseException was thrown: " + e.toString());
        }
        return isValid;
    }
}
