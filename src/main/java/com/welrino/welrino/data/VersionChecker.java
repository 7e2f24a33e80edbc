package com.welrino.welrino.data;

import android.content.Context;
import android.util.Pair;

import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.data.api_models.RegisterDeviceResponse;

public class VersionChecker {

  public static Pair<Boolean, Boolean> checkVersionUpdate(RegisterDeviceResponse data, Context context) {
    // keep only digits and dots, then compare the dotted parts as numbers (1.10 is above 1.9).
    String[] serverVersion = data.version.replaceAll("[^\\d.]","").split("\\.");
    String[] currentVersion = WelriNoApp.getVersionName(context).replaceAll("[^\\d.]", "").split("\\.");
    int diff = 0;
    for (int i = 0; diff == 0 && i < Math.max(serverVersion.length, currentVersion.length); i++) {
      // A missing part counts as 0, so 1.0 and 1.0.0 are the same version.
      diff = Long.compare(i < serverVersion.length ? Long.parseLong(serverVersion[i]) : 0,
                          i < currentVersion.length ? Long.parseLong(currentVersion[i]) : 0);
    }
    // True only when the server version is strictly higher. The pair holds (update available, the
    // server's mandatory flag).
    boolean versionUpdated = diff > 0;

    return new Pair<>(versionUpdated, data.mandatory);
  }
}
