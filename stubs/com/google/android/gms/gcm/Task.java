// Stand-in for Google Play Services GCM com.google.android.gms.gcm.Task: a description of background
// work for a GcmTaskService, handed to GcmNetworkManager.schedule.
package com.google.android.gms.gcm;

import android.os.Bundle;

public abstract class Task {
    public static final int NETWORK_STATE_CONNECTED = 0;

    private final String serviceName;
    private final String tag;
    /**
     * Only the getters read requiredNetwork, persisted and updateCurrent, so the scheduler here
     * runs tasks regardless; Play Services waits for the network and keeps persisted tasks across
     * reboots.
     */
    private final int requiredNetwork;
    private final boolean persisted;
    private final boolean updateCurrent;
    private final Bundle extras;

    Task(Builder<?> builder) {
        serviceName = builder.serviceName;
        tag = builder.tag;
        requiredNetwork = builder.requiredNetwork;
        persisted = builder.persisted;
        updateCurrent = builder.updateCurrent;
        extras = builder.extras;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getTag() {
        return tag;
    }

    public int getRequiredNetwork() {
        return requiredNetwork;
    }

    public boolean isPersisted() {
        return persisted;
    }

    public boolean isUpdateCurrent() {
        return updateCurrent;
    }

    public Bundle getExtras() {
        return extras;
    }

    /** Shared setters of OneoffTask.Builder and PeriodicTask.Builder; B is the concrete builder. */
    public abstract static class Builder<B extends Builder<B>> {
        String serviceName;
        String tag;
        int requiredNetwork = NETWORK_STATE_CONNECTED;
        boolean persisted;
        boolean updateCurrent;
        Bundle extras;

        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        public B setService(Class<? extends GcmTaskService> service) {
            serviceName = service.getName();
            return self();
        }

        public B setTag(String tag) {
            this.tag = tag;
            return self();
        }

        public B setRequiredNetwork(int requiredNetwork) {
            this.requiredNetwork = requiredNetwork;
            return self();
        }

        public B setPersisted(boolean persisted) {
            this.persisted = persisted;
            return self();
        }

        public B setUpdateCurrent(boolean updateCurrent) {
            this.updateCurrent = updateCurrent;
            return self();
        }

        public B setExtras(Bundle extras) {
            this.extras = extras;
            return self();
        }

        public abstract Task build();
    }
}
