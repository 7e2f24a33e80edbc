package com.welrino.welrino.data;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.R;
import com.welrino.welrino.data.services.SendLogToServerService;
import com.welrino.welrino.utils.PrefsHelper;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.PeriodicTask;
import com.google.android.gms.gcm.Task;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit.mime.TypedByteArray;

/**
 * Buffers log events as JSON lines and sends them in batches. All state is static, so getInstance
 * must run before log or flush are called.
 */
public class RemoteLogger {
  private static RemoteLogger instance;
  static ArrayList<String> pendingLogs;
  private static Context appContext;
  private static boolean enabled;
  static int failureCount;
  private static String endpointUrl;
  private static String logType = "http-bulk";
  private static String lineSeparator;

  /**
   * Runs once only, through getInstance. The stored context is used for preferences, resources and
   * the logging service.
   */
  private RemoteLogger(Context a_appContext) {
    appContext = a_appContext;

    pendingLogs = new ArrayList<>();
    endpointUrl = appContext.getString(R.string.remote_log_url);
    lineSeparator = "\n";
    enabled = true;
    // failureCount is also incremented and reset by LogBatchCallback.
    failureCount = 0;

    // set a periodic task to report logs
    long period = appContext.getResources().getInteger(R.integer.log_background_task_period_interval);
    PeriodicTask periodicTask = new PeriodicTask.Builder().setService(SendLogToServerService.class).setTag("logzio")
                                                       .setPeriod(period)
                                                       .setRequiredNetwork(Task.NETWORK_STATE_CONNECTED)
                                                       .build();
    GcmNetworkManager.getInstance(appContext).schedule(periodicTask);
  }

  /**
   * Returns null until getInstance has run.
   */
  public static String getEndpointUrl() {
    return endpointUrl;
  }


  public static synchronized RemoteLogger getInstance(Context a_appContext) {
    if (instance == null) {
      instance = new RemoteLogger(a_appContext);
    }
    return instance;
  }

  /**
   * Each call buffers one event. The buffer is flushed when forceSend is set or at every 100th
   * event, so a batch that failed (and stays buffered) is sent again 100 events later, not on each
   * event, such as the error its own failure logs.
   */
  public static synchronized void log(String message, boolean forceSend, String level, String filePath,
                         int lineNumber) {
    HashMap<String, String> fields = new HashMap<>();

    populateFields(message, level, filePath, lineNumber, fields);

    String currentEvent = new JSONObject(fields).toString();
    pendingLogs.add(currentEvent);

    if (forceSend || pendingLogs.size() % 100 == 0) {
      flush();
    }

  }

  private static void populateFields(String message, String severity, String filename,
                              int lineNumber, HashMap<String, String> fields) {
    String deviceModel = Build.MODEL;
    String deviceVersion = Build.VERSION.RELEASE;
    String deviceUuid = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    fields.put("session_id", String.valueOf(PrefsHelper.getIntPref(appContext, "session_id")));
    fields.put("message", message);
    fields.put("level", severity);
    fields.put("filename", filename);
    fields.put("line", String.valueOf(lineNumber));
    fields.put("os", "Android API " + Build.VERSION.SDK_INT);
    fields.put("device model", deviceModel);
    fields.put("device version", deviceVersion);
    fields.put("device uuid", deviceUuid);
    fields.put("app_version", WelriNoApp.getVersionName(appContext));
    fields.put("user_email", PrefsHelper.getEncryptedStringPref(appContext, "user_email", null));
    fields.put("tags", "android-" + WelriNoApp.environment);
    fields.put("type", logType);
  }

  /**
   * Sends every buffered event in one request. Nothing is sent when the buffer is empty or logging
   * is disabled. The sent events leave the buffer only in LogBatchCallback on success, so after a
   * failure the same events are sent again with the next flush.
   */
  public static synchronized void flush() {
    if (pendingLogs.size() == 0 || !enabled) {
      return;
    }

    String body = "";
    for (String event : pendingLogs) {
      // Every event is followed by a newline; two events give "{...}\n{...}\n".
      body = body + event + lineSeparator;
    }

    try {
      // UTF-8 is always supported on the platform, so the catch is not expected to run.
      TypedByteArray content = new TypedByteArray("application/json", body.getBytes("UTF-8"));
      DataManager.getRemoteLoggingService(appContext).logzio(content, new LogBatchCallback(new ArrayList<>(pendingLogs)));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

  }


}
