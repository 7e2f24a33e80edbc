package com.welrino.welrino.data.adapters;

import com.b.a.a.c.e_2;
import com.welrino.welrino.models.ItineraryAnalytics;
import com.google.gson.Gson;

public class ItineraryAnalyticsAdapter extends e_2 {
    // Stored JSON string to ItineraryAnalytics
    @Override
    public Object a(Object value) {
        return fromJson((String) value);
    }

    // ItineraryAnalytics to stored JSON string
    @Override
    public Object b(Object value) {
        return toJson((ItineraryAnalytics) value);
    }

    public String toJson(ItineraryAnalytics source) {
        return new Gson().toJson(source);
    }

    public ItineraryAnalytics fromJson(String json) {
        return new Gson().fromJson(json, ItineraryAnalytics.class);
    }
}
