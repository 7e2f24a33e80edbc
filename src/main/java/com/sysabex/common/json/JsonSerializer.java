/*
 * Converts the settings and data types into org.json objects or text. settingsToJson writes the
 * two modes and the app fields, then nests the objects built by appInfoToJson and libInfoToJson,
 * while modeSettingsToJson writes only the two modes. A JSONException from put is printed, and the
 * partly filled object is still returned. Enum modes are written by their constant names.
 */
package com.sysabex.common.json;

import com.sysabex.common.data.CustomData;
import com.sysabex.common.settings.AppInfo;
import com.sysabex.common.settings.ModeSettings;
import com.sysabex.common.settings.LibInfo;
import com.sysabex.common.settings.Settings;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonSerializer {
    public static String customDataToJson(CustomData data) {
        // A null CustomData gives null rather than the text of an empty object.
        if (data == null) {
            return null;
        }

        // Each map entry becomes one top-level string member of a flat object.
        return new JSONObject(data.getValues()).toString();
    }

    /**
     * Both modes must be non-null, because a NullPointerException from toString is not caught by
     * the JSONException handler.
     */
    public static String modeSettingsToJson(ModeSettings settings) {
        JSONObject object = new JSONObject();

        try {
            object.put("activation_mode", settings.getActivationMode().toString());
            object.put("locking_mode", settings.getLockingMode().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

    public static String settingsToJson(Settings settings) {
        JSONObject object = new JSONObject();

        try {
            object.put("activation_mode", settings.getActivationMode().toString());
            object.put("locking_mode", settings.getLockingMode().toString());
            object.put("is_ignored", settings.isIgnored());
            object.put("app_dir", settings.getAppDir());

            // A null AppInfo or LibInfo makes the helper return null for that key.
            object.put("app_info", appInfoToJson(settings.getAppInfo()));
            object.put("lib_info", libInfoToJson(settings.getLibInfo()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

    /**
     * Returns null for null input, so settingsToJson can pass absent info straight through.
     * version_code is written as the string AppInfo stores, not as a number.
     */
    public static JSONObject appInfoToJson(AppInfo info) {
        JSONObject result = null;

        if (info == null) {
            result = null;
        } else {
            result = new JSONObject();
            try {
                result.put("app_id", info.getAppId());
                result.put("version_name", info.getVersionName());
                result.put("version_code", info.getVersionCode());
                result.put("api_key", info.getApiKey());
                result.put("package_name", info.getPackageName());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Uses the same null handling as appInfoToJson and writes four library fields.
     */
    public static JSONObject libInfoToJson(LibInfo info) {
        JSONObject result = null;

        if (info == null) {
            result = null;
        } else {
            result = new JSONObject();
            try {
                result.put("version", info.getVersion());
                result.put("build", info.getBuild());
                result.put("api", info.getApi());
                result.put("type", info.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
