/*
 * Picks the backend base URL from the app-wide environment string: a fixed localhost address for
 * local, the staging resource for staging, or the production resource otherwise.
 */
package com.welrino.welrino.utils.config;

import android.content.Context;

import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.R;

public class ServerUrls {

    public static String getBaseUrl(Context applicationContext) {

        if (WelriNoApp.environment.equals(applicationContext.getResources().getString(R.string.environment_local))) {
            return "http://localhost:8000";
        } else if (WelriNoApp.environment.equals(applicationContext.getResources().getString(R.string.environment_staging))) {
            return applicationContext.getString(R.string.server_url_staging);
        }
        // Any environment string that matches neither the local nor the staging resource falls
        // through to production.
        return applicationContext.getString(R.string.server_url_production);
    }
}
