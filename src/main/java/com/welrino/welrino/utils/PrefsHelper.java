/*
 * Keeps one SharedPreferences instance and one shared Editor in static fields that every accessor
 * reuses. Setters write through that Editor and call apply, which updates memory at once and
 * writes to disk in the background. Getters fall back to fixed defaults (null, false, -1) or to a
 * caller-supplied one. The encrypted variants pass the key, and the value too when writing,
 * through EncryptionUtils, and setObjectPref stores objects as Gson JSON strings.
 */
package com.welrino.welrino.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welrino.welrino.WelriNoApp;
import com.google.gson.Gson;

/**
 * Static access to the private "welrino" preferences file. Most methods initialise lazily from
 * whatever Context they receive.
 */
public class PrefsHelper {
    /**
     * Both fields are assigned together, and only in initPrefs; setters test the editor while
     * getters test prefs, which amounts to the same check because nothing else assigns either
     * field.
     */
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor prefsEditor;

    // Gson is thread safe.
    private static Gson gson = new Gson();

    public static void initPrefs(Context context) {
        prefs = context.getSharedPreferences("welrino", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    public static SharedPreferences.Editor getEditor(Context context)
    {
        // A Context is needed only on the first call; later calls ignore it and return the same
        // Editor.
        if (prefsEditor == null) {
            initPrefs(context);
        }

        return prefsEditor;
    }

    public static void removePref(Context context, String key)
    {
        if (prefsEditor == null) {
            initPrefs(context);
        }

        prefsEditor.remove(key);
        // apply also commits any other pending edits on the shared editor, because every setter
        // here writes through the same instance.
        prefsEditor.apply();
    }

    public static void setStringPref(Context context, String key, String value)
    {
        if (prefsEditor == null) {
            initPrefs(context);
        }

        // The full value is logged before it is written.
        WelriNoApp.logLocalInfo("setPrefString " + key + "=" + value);

        prefsEditor.putString(key, value);
        prefsEditor.apply();
    }

    public static void setBooleanPref(Context context, String key, boolean value)
    {
        if (prefsEditor == null) {
            initPrefs(context);
        }

        WelriNoApp.logLocalInfo("setPrefBoolean " + key + "=" + value);

        prefsEditor.putBoolean(key, value);
        prefsEditor.apply();
    }

    public static void setIntPref(Context context, String key, int value)
    {
        if (prefsEditor == null) {
            initPrefs(context);
        }

        WelriNoApp.logLocalInfo("setPrefInt " + key + "=" + value);
        prefsEditor.putInt(key, value);
        prefsEditor.apply();
    }

    public static String getStringPref(Context context, String key)
    {
        if (prefs == null) {
            initPrefs(context);
        }

        // Returns null both for a missing key and for a key stored with a null value.
        return prefs.getString(key, null);
    }

    public static String getStringPrefOrDefault(Context context, String key, String def)
    {
        if (prefs == null) {
            initPrefs(context);
        }

        return prefs.getString(key, def);
    }

    public static boolean getBooleanPref(Context context, String key)
    {
        if (prefs == null) {
            initPrefs(context);
        }

        return prefs.getBoolean(key, false);
    }

    public static boolean getBooleanPrefOrDefault(Context context, String key, boolean def)
    {
        if (prefs == null) {
            initPrefs(context);
        }

        return prefs.getBoolean(key, def);
    }
    
    public static int getIntPref(Context context, String key)
    {
        if (prefs == null) {
            initPrefs(context);
        }

        // -1 stands for a missing key, so a stored -1 cannot be told apart from an absent one.
        return prefs.getInt(key, -1);
    }

    public static int getIntPrefOrDefault(Context context, String key, int def)
    {
        if (prefs == null) {
            initPrefs(context);
        }

        return prefs.getInt(key, def);
    }

    public static String getEncryptedStringPref(Context context, String key, String defaultValue) {
        // The stored key is itself encrypted, so this lookup finds the entry only if
        // EncryptionUtils.encrypt returns the same output for the same key on every call.
        String theValue = PrefsHelper.getStringPref(context, EncryptionUtils.encrypt(context, key));

        if (theValue != null) {
            theValue = EncryptionUtils.decrypt(context, theValue);
        } else {
            theValue = defaultValue;
        }

        // Only the plain key is logged, never the value.
        WelriNoApp.logLocalInfo("getPrefStringEnc: " + key);
        return theValue;
    }

    /**
     * Reads prefs without the lazy setup used by the other setters, so some Context-taking call
     * must have run first; it also opens a fresh Editor rather than the shared one.
     */
    public static void putStringPref(String key, String value) {
        WelriNoApp.logLocalInfo("setPrefString " + key + "=" + value);
        SharedPreferences.Editor theEditor = prefs.edit();
        theEditor.putString(key, value).apply();
    }

    public static void setEncryptedStringPref(Context context, String key, String value) {
        String encKey = EncryptionUtils.encrypt(context, key);
        String encVal = EncryptionUtils.encrypt(context, value);
        // Going through putStringPref means the log line shows the encrypted key and value, and
        // the same setup precondition applies.
        PrefsHelper.putStringPref(encKey, encVal);
    }

    public static void setObjectPref(String key, Object object) {
        // Both checks run before anything is serialised, so a null object or a null or empty key
        // throws IllegalArgumentException and writes nothing.
        if (object == null) {
            throw new IllegalArgumentException("object is null");
        }

        if (key == null || key.equals("")) {
            throw new IllegalArgumentException("key is empty or null");
        }

        String objectString = gson.toJson(object);
        // Writes through the shared editor directly, so an earlier Context-taking call must
        // already have initialised it.
        prefsEditor.putString(key, objectString);
        prefsEditor.apply();
    }
}
