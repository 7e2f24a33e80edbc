/*
 * Holds application identity strings, including package name, id, version name and code, and an
 * API key, in one mutable object.
 */
package com.sysabex.common.settings;

import java.io.Serializable;

/**
 * One lazily created instance is shared by all callers, so a setter affects every holder,
 * including new Settings objects. Deserializing produces a separate object, not the singleton.
 */
public class AppInfo implements Serializable {
    /**
     * As a static field it is not part of serialized state, so writing an instance never writes
     * this reference.
     */
    private static AppInfo instance;
    private String packageName;
    private String appId;
    private String versionName;
    /**
     * Kept as a String, so appInfoToJson writes version_code as JSON text.
     */
    private String versionCode;
    private String apiKey;

    /**
     * The private constructor makes getInstance the only way to get an instance in code.
     */
    private AppInfo() {
    }

    public static AppInfo getInstance() {
        if (AppInfo.instance == null) {
            AppInfo.instance = new AppInfo();
        }

        return AppInfo.instance;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppId() {
        return this.appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionCode() {
        return this.versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getApiKey() {
        return this.apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }
}
