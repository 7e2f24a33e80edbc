/*
 * DBFlow type converter that keeps a ResultItineraryAnalytics column as JSON text. getDBValue and
 * getModelValue delegate to toJson and fromJson, each creating its own Gson.
 */
package com.welrino.welrino.data.adapters;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.welrino.welrino.models.ResultItineraryAnalytics;
import com.google.gson.Gson;

public class ResultItineraryAnalyticsAdapter extends TypeConverter {
    // Stored JSON string to ResultItineraryAnalytics
    @Override
    public Object getModelValue(Object value) {
        return fromJson((String) value);
    }

    // ResultItineraryAnalytics to stored JSON string
    @Override
    public Object getDBValue(Object value) {
        return toJson((ResultItineraryAnalytics) value);
    }

    public String toJson(ResultItineraryAnalytics source) {
        return new Gson().toJson(source);
    }

    /**
     * JSON keys map onto ResultItineraryAnalytics fields by name, so keys with no matching field
     * are ignored when parsing.
     */
    public ResultItineraryAnalytics fromJson(String json) {
        return new Gson().fromJson(json, ResultItineraryAnalytics.class);
    }
}
