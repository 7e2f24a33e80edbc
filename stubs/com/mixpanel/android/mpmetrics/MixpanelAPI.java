// Stand-in for the Mixpanel Android library (MixpanelAPI). Nothing leaves the machine: events,
// super properties, aliases and profile properties are only kept in memory.
package com.mixpanel.android.mpmetrics;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MixpanelAPI {
    private static final Map<String, MixpanelAPI> instances = new HashMap<String, MixpanelAPI>();

    private final String token;
    /**
     * A new random id is made for each instance, so every launch gets a different one; the library
     * keeps it across launches.
     */
    private final String distinctId = UUID.randomUUID().toString();
    private final JSONObject superProperties = new JSONObject();
    private final List<JSONObject> queue = new ArrayList<JSONObject>();
    private final Map<String, String> aliases = new HashMap<String, String>();
    private final People people = new People();

    private MixpanelAPI(String token) {
        this.token = token;
    }

    /**
     * The context is unused here.
     */
    public static synchronized MixpanelAPI getInstance(Context context, String token) {
        MixpanelAPI api = instances.get(token);
        if (api == null) {
            api = new MixpanelAPI(token);
            instances.put(token, api);
        }
        return api;
    }

    /** Queues the event with the super properties merged under its own properties. */
    public synchronized void track(String eventName, JSONObject properties) {
        try {
            JSONObject props = new JSONObject(superProperties.toString());
            if (properties != null) {
                for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    props.put(key, properties.get(key));
                }
            }
            // Only distinct_id and token are added; the library also adds its automatic
            // properties, such as time.
            props.put("distinct_id", distinctId);
            props.put("token", token);
            JSONObject event = new JSONObject();
            event.put("event", eventName);
            event.put("properties", props);
            queue.add(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        if (properties == null) {
            return;
        }
        try {
            for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                superProperties.put(key, properties.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public synchronized void clearSuperProperties() {
        for (Iterator<String> keys = superProperties.keys(); keys.hasNext(); ) {
            keys.next();
            keys.remove();
        }
    }

    /** There is no server to send to, so flushing drops the queued events. */
    public synchronized void flush() {
        queue.clear();
    }

    public synchronized void alias(String alias, String original) {
        // Only recorded in the map; the library sends a $create_alias event to link the two ids.
        aliases.put(alias, original != null ? original : distinctId);
    }

    public String getDistinctId() {
        return distinctId;
    }

    public People getPeople() {
        return people;
    }

    /** Profile updates for the identified user. */
    public class People {
        private String peopleDistinctId;
        private final Map<String, Object> profile = new HashMap<String, Object>();

        public synchronized void identify(String distinctId) {
            peopleDistinctId = distinctId;
        }

        /** Null until identify is called. */
        public synchronized String getDistinctId() {
            return peopleDistinctId;
        }

        public synchronized void set(String property, Object value) {
            profile.put(property, value);
        }

        /** No in-app notifications exist in the stand-in, so there is nothing to show. */
        public void showNotificationIfAvailable(Activity parent) {
        }
    }
}
