/*
 * Serializable bundle of per-app configuration that IdentityServiceConnection fills with the cache
 * dir and both modes, then turns into JSON for the Hub's settings message. Setters do no checking,
 * so null values are stored as given.
 */
package com.sysabex.common.settings;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Defaults are Widget activation, DisableSysabex locking, ignored set to true and an empty
 * appDir. appInfo and libInfo start as the shared singletons, so changes to those show here until
 * a setter replaces them.
 */
public class Settings implements Serializable {
    private String appDir = "";
    private boolean enabled = true;
    private boolean ignored = true;
    /**
     * Only a reference to the shared instance is kept, so a later setAppInfo or setLibInfo on one
     * Settings leaves the singleton and every other Settings untouched.
     */
    private AppInfo appInfo = AppInfo.getInstance();
    private LibInfo libInfo = LibInfo.getInstance();
    private ActivationMode activationMode = ActivationMode.Widget;
    private LockingMode lockingMode = LockingMode.DisableSysabex;
    private ReportState reportState = new ReportState();
    private ArrayList<String> ignoredItems = new ArrayList<String>();

    public String getAppDir() {
        return this.appDir;
    }

    public void setAppDir(String appDir) {
        this.appDir = appDir;
    }

    public boolean isIgnored() {
        return this.ignored;
    }

    public void setIgnored(boolean ignored) {
        this.ignored = ignored;
    }

    public AppInfo getAppInfo() {
        return this.appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public LibInfo getLibInfo() {
        return this.libInfo;
    }

    public void setLibInfo(LibInfo libInfo) {
        this.libInfo = libInfo;
    }

    public ActivationMode getActivationMode() {
        return this.activationMode;
    }

    public void setActivationMode(ActivationMode activationMode) {
        this.activationMode = activationMode;
    }

    public LockingMode getLockingMode() {
        return this.lockingMode;
    }

    public void setLockingMode(LockingMode lockingMode) {
        this.lockingMode = lockingMode;
    }
}
