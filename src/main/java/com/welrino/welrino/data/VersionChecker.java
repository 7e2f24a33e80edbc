package com.welrino.welrino.data;

import android.content.Context;
import android.util.Pair;

import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.data.api_models.RegisterDeviceResponse;

public class VersionChecker {

  public static Pair<Boolean, Boolean> checkVersionUpdate(RegisterDeviceResponse data, Context context) {
    // keep only digits and dots.
    float serverVersion = Float.parseFloat(data.version.replaceAll("[^\\d.]",""));
    float currentVersion = Float.parseFloat(WelriNoApp.getVersionName(context).replaceAll("[^\\d.]", ""));
    // True only when the server version is strictly higher. The pair holds (update available, the
    // server's mandatory flag).
    boolean versionUpdated = currentVersion < serverVersion;

    return new Pair<>(versionUpdated, data.mandatory);
  }
}
