// Stand-in for the AppsFlyer attribution library (old static AppsFlyerLib API). Nothing leaves the
// machine: the key, customer id and tracked events are only kept in memory.
package com.appsflyer;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    private static String appsFlyerKey;
    private static String customerUserId;
    private static String appsFlyerUid;
    private static final List<Map<String, Object>> events = new ArrayList<Map<String, Object>>();

    public static void setAppsFlyerKey(String key) {
        appsFlyerKey = key;
    }

    public static void setCustomerUserId(String id) {
        customerUserId = id;
    }

    /** Records the app launch. */
    public static void sendTracking(Context context) {
        record("launch", null);
    }

    public static void sendTrackingWithEvent(Context context, String eventName, String eventValue) {
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("value", eventValue);
        record(eventName, values);
    }

    public static void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        record(eventName, eventValues);
    }

    /** Id of this installation, made once per process. */
    public static synchronized String getAppsFlyerUID(Context context) {
        // The id lives only in a static field, so each new process makes a new one, while
        // AppsFlyer keeps its id for the whole installation.
        if (appsFlyerUid == null) {
            appsFlyerUid = System.currentTimeMillis() + "-" + UUID.randomUUID().getMostSignificantBits();
        }
        return appsFlyerUid;
    }

    private static synchronized void record(String eventName, Map<String, Object> values) {
        Map<String, Object> event = new HashMap<String, Object>();
        event.put("event", eventName);
        event.put("values", values == null ? null : new HashMap<String, Object>(values));
        event.put("customer_user_id", customerUserId);
        event.put("key", appsFlyerKey);
        events.add(event);
    }
}
