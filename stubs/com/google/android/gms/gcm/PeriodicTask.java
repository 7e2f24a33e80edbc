// Stand-in for Google Play Services GCM com.google.android.gms.gcm.PeriodicTask: a task repeated
// every period seconds.
package com.google.android.gms.gcm;

public class PeriodicTask extends Task {
    private final long period;

    PeriodicTask(Builder builder) {
        super(builder);
        period = builder.period;
    }

    public long getPeriod() {
        return period;
    }

    public static class Builder extends Task.Builder<Builder> {
        long period = -1;

        public Builder setPeriod(long periodSeconds) {
            period = periodSeconds;
            return this;
        }

        @Override
        public PeriodicTask build() {
            if (serviceName == null || tag == null || period <= 0) {
                throw new IllegalArgumentException("PeriodicTask needs a service, a tag and a period");
            }
            return new PeriodicTask(this);
        }
    }
}
