// Stand-in for the Crashlytics kit: forwards log calls to its CrashlyticsCore, which keeps them in
// memory. Before Fabric.with has started it, calls are dropped.
package com.crashlytics.android;

import android.content.Context;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static Crashlytics instance;

    private final CrashlyticsCore core;

    Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    @Override
    protected void onStart(Context context) {
        super.onStart(context);
        instance = this;
    }

    public static void log(int priority, String tag, String msg) {
        if (instance != null) {
            instance.core.log(priority, tag, msg);
        }
    }

    public static void logException(Throwable throwable) {
        if (instance != null) {
            instance.core.logException(throwable);
        }
    }

    public static class Builder {
        private CrashlyticsCore core;

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core != null ? core : new CrashlyticsCore.Builder().build());
        }
    }
}
