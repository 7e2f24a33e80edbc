/*
 * Holds version, build, api and type strings in one process-wide instance that getInstance creates
 * on its first call and returns from then on. All four fields start null and stay null until a
 * setter runs.
 */
package com.sysabex.common.settings;

import java.io.Serializable;

/**
 * One lazily created instance is shared by all callers, so setters affect every holder, including
 * the libInfo of new Settings objects.
 */
public class LibInfo implements Serializable {
    private static LibInfo instance;
    private String version;
    private String build;
    private String api;
    private String type;

    private LibInfo() {

    }

    public static LibInfo getInstance() {
        // The object is made only while the static field is still null, so every later call, from
        // Settings or elsewhere, gets the same object.
        if (LibInfo.instance == null) {
            LibInfo.instance = new LibInfo();
        }

        return LibInfo.instance;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getBuild() {
        return this.build;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    public String getApi() {
        return this.api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
