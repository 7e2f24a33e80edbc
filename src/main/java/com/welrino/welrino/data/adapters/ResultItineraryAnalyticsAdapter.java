package com.welrino.welrino.data.adapters;

import com.b.a.a.c.e_2;
import com.welrino.welrino.models.ResultItineraryAnalytics;
import com.google.gson.Gson;

public class ResultItineraryAnalyticsAdapter extends e_2 {
    // Stored JSON string to ResultItineraryAnalytics
    @Override
    public Object a(Object value) {
        return fromJson((String) value);
    }

    // ResultItineraryAnalytics to stored JSON string
    @Override
    public Object b(Object value) {
        return toJson((ResultItineraryAnalytics) value);
    }

    public String toJson(ResultItineraryAnalytics source) {
        return new Gson().toJson(source);
    }

    public ResultItineraryAnalytics fromJson(String json) {
        return new Gson().fromJson(json, ResultItineraryAnalytics.class);
    }
}
