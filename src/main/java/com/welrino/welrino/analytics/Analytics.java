/*
 * Sends app events to Mixpanel, and events that carry properties to AppsFlyer as well, and sets
 * the Mixpanel user identity and super properties. getInstance must run once before any other
 * method. The constructor is the only place that fills the static mixpanel, appContext and enabled
 * fields that every static method reads. The event methods are package-private and are reached
 * through AnalyticsEvents. The identity methods are public and do not check the enabled flag.
 */
package com.welrino.welrino.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.welrino.welrino.models.BaseItinerary;
import com.welrino.welrino.utils.PrefsHelper;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Analytics singleton wraps several analytics providers (Mixpanel, AppsFlyer)
 * Analytics events are primarily defined in {@link AnalyticsEvents}
 */
public final class Analytics {


    /**
     * Read from the trackMixpanel boolean resource. When it is false, the track methods send
     * nothing to either provider, while the identity and flush methods still call Mixpanel.
     */
    private static boolean enabled;
    private static Context appContext;

    /**
     * Mixpanel instance
     */
    public static MixpanelAPI mixpanel;
    private static Analytics instance = null;

    /**
     * Initialize this service
     *
     * @param context
     * @return singleton {@link Analytics}
     */
    public static Analytics getInstance(Context context) {
        // Created lazily: only the first call's context is used, and later calls return the same
        // instance and ignore their argument.
        if (instance == null) {
            instance = new Analytics(context);
        }
        return instance;
    }

    /**
     * Constructor - initialize all analytics providers
     *
     * @param context
     */
    private Analytics(Context context) {
        appContext = context;
        mixpanel = MixpanelAPI.getInstance(context, context.getString(com.welrino.welrino.R.string.mixpanel_token));
        enabled = context.getResources().getBoolean(com.welrino.welrino.R.bool.trackMixpanel);
    }

    /**
     * Track event without properties
     * @param eventName
     */
    static void track(String eventName) {
        // Events without properties go to Mixpanel only; AppsFlyer is not called here.
        if (enabled) {
            mixpanel.track(eventName, null);
        }
    }

    /**
     * Track event with properties
     * @param eventName
     * @param props
     */
    static void trackWithProps(String eventName, HashMap<String, Object> props) {
        if (enabled) {
            // Mixpanel
            JSONObject jsonProps = toJson(props);
            // The same event name goes to Mixpanel as the converted JSON and to AppsFlyer as the
            // original map.
            mixpanel.track(eventName, jsonProps);

            // AppsFlyer
            com.appsflyer.AppsFlyerLib.trackEvent(appContext, eventName, props);
        }
    }

    /**
     * Track event with Itinerary
     * @param eventName
     * @param additionalProps
     * @param itinerary
     */
    static void trackWithItinerary(String eventName, HashMap<String, Object> additionalProps, BaseItinerary itinerary) {

        // A null map, which the events with no extra properties pass, is replaced so putAll has a
        // target.
        if (additionalProps == null) {
            additionalProps = new HashMap<String, Object>();
        }

        // Itinerary properties are merged before the enabled check and after the caller's entries.
        // A key present in both takes the itinerary's value, and a map passed in by the caller is
        // itself changed.
        additionalProps.putAll(itinerary.toAnalyticsProps());

        if (enabled) {


            // Mixpanel
            JSONObject jsonProps = toJson(additionalProps);
            mixpanel.track(eventName, jsonProps);

            // AppsFlyer
            com.appsflyer.AppsFlyerLib.trackEvent(appContext, eventName, additionalProps);
        }
    }

    /**
     * Convert hashmap to JSON object (Mixpanel)
     *
     * @param map
     * @return
     */
    private static JSONObject toJson(HashMap<String, Object> map) {

        JSONObject props = new JSONObject();
        try {
            // If a put throws, the loop ends there and the object holds only the entries copied
            // before it. The error is printed, not rethrown.
            for (Map.Entry<String, Object> stringObjectEntry : map.entrySet()) {
                props.put(stringObjectEntry.getKey(), stringObjectEntry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return props;
    }

    public static void identifyUser(boolean activeUser, boolean newUser, String userRank) {
        // Clearing first drops every earlier super property, including the email one registered by
        // setUserProfile, so calling this after setUserProfile leaves no email super property.
        // Example: identifyUser(true, false, "Gold") registers ActiveUser=true, NewUser=false and
        // UserRank="Gold".
        mixpanel.clearSuperProperties();

        // Mixpanel
        HashMap<String, Object> props = new HashMap<String, Object>();
        props.put("ActiveUser", activeUser);
        props.put("NewUser", newUser);
        props.put("UserRank", userRank);

        JSONObject jsonProps = toJson(props);
        Analytics.mixpanel.registerSuperProperties(jsonProps);
    }

    public static void setUserProfile(Context context, boolean preAliased) {

        // Falls back to an empty string when no email is stored. That empty value still goes to
        // identify when not pre-aliased, and to AppsFlyer as the customer user id.
        String email = PrefsHelper.getEncryptedStringPref(context, "user_email", "");

        // Mixpanel

        if (preAliased) {
            //don`t alias
            Analytics.mixpanel.getPeople().identify(Analytics.mixpanel.getDistinctId());

        } else {
            Analytics.mixpanel.getPeople().identify(email);
        }

        // Mixpanel email
        if (!TextUtils.isEmpty(email)) {
            // The email super property is registered only for a non-empty email.
            HashMap<String, Object> props = new HashMap<String, Object>();
            props.put("email", email);
            JSONObject jsonProps = toJson(props);
            Analytics.mixpanel.registerSuperProperties(jsonProps);
        }

        // AppsFlyer
        com.appsflyer.AppsFlyerLib.setCustomerUserId(email);
    }

    public static void aliasUser(Context context) {

        // Links the stored email to the current people distinct id, then re-identifies with that
        // distinct id rather than the email.
        Analytics.mixpanel.alias(PrefsHelper.getEncryptedStringPref(context, "user_email", ""), Analytics.mixpanel.getPeople().getDistinctId());
        Analytics.setUserProfile(context, true);
    }

    public static void setPeopleEmail(Context context) {
        // Sets the reserved $email people property, which is empty when no email is stored.
        Analytics.mixpanel.getPeople().set("$email", PrefsHelper.getEncryptedStringPref(context, "user_email", ""));
    }

    public static void flush() {
        // Sends queued Mixpanel events now; AppsFlyer is not touched.
        mixpanel.flush();
    }


}
