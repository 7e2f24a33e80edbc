// Stand-in for Crashlytics' core kit: keeps log lines and logged exceptions in memory (nothing is sent).
package com.crashlytics.android.core;

import io.fabric.sdk.android.Kit;

import java.util.ArrayList;
import java.util.List;

public class CrashlyticsCore extends Kit {
    private final boolean disabled;
    private final List<String> logs = new ArrayList<String>();
    private final List<Throwable> exceptions = new ArrayList<Throwable>();

    CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    public synchronized void log(int priority, String tag, String msg) {
        if (!disabled) {
            logs.add(priority + "/" + tag + ": " + msg);
        }
    }

    public synchronized void logException(Throwable throwable) {
        if (!disabled && throwable != null) {
            exceptions.add(throwable);
        }
    }

    public static class Builder {
        private boolean disabled;

        public Builder disabled(boolean isDisabled) {
            this.disabled = isDisabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}
