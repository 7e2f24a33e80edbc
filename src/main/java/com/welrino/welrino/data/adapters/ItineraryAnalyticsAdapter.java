/*
 * DBFlow type converter that keeps an ItineraryAnalytics column as JSON text. getDBValue and
 * getModelValue delegate to toJson and fromJson, which use a plain new Gson.
 */
package com.welrino.welrino.data.adapters;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.welrino.welrino.models.ItineraryAnalytics;
import com.google.gson.Gson;

public class ItineraryAnalyticsAdapter extends TypeConverter {
    // Stored JSON string to ItineraryAnalytics
    @Override
    public Object getModelValue(Object value) {
        return fromJson((String) value);
    }

    // ItineraryAnalytics to stored JSON string
    @Override
    public Object getDBValue(Object value) {
        return toJson((ItineraryAnalytics) value);
    }

    public String toJson(ItineraryAnalytics source) {
        return new Gson().toJson(source);
    }

    /**
     * Parsing maps JSON keys to ItineraryAnalytics fields by name, so renaming a field stops older
     * stored text from filling it.
     */
    public ItineraryAnalytics fromJson(String json) {
        return new Gson().fromJson(json, ItineraryAnalytics.class);
    }
}
