// Stand-in for Google Play Services GCM com.google.android.gms.gcm.OneoffTask: a task run once
// within an execution window (seconds from now).
package com.google.android.gms.gcm;

public class OneoffTask extends Task {
    private final long windowStart;
    private final long windowEnd;

    OneoffTask(Builder builder) {
        super(builder);
        windowStart = builder.windowStart;
        windowEnd = builder.windowEnd;
    }

    public long getWindowStart() {
        return windowStart;
    }

    public long getWindowEnd() {
        return windowEnd;
    }

    public static class Builder extends Task.Builder<Builder> {
        long windowStart;
        long windowEnd;

        public Builder setExecutionWindow(long windowStartDelaySeconds, long windowEndDelaySeconds) {
            windowStart = windowStartDelaySeconds;
            windowEnd = windowEndDelaySeconds;
            return this;
        }

        @Override
        public OneoffTask build() {
            // No window check: an unset window passes and runs at once, whereas Play Services
            // rejects a task built without setExecutionWindow.
            if (serviceName == null || tag == null) {
                throw new IllegalArgumentException("OneoffTask needs a service and a tag");
            }
            return new OneoffTask(this);
        }
    }
}
