package com.welrino.welrino.data.adapters;

import com.b.a.a.c.e_2;
import com.welrino.welrino.models.BookingData;
import com.google.gson.Gson;

public class BookingDataAdapter extends e_2 {
    // Stored JSON string to BookingData
    @Override
    public Object a(Object value) {
        return fromJson((String) value);
    }

    // BookingData to stored JSON string
    @Override
    public Object b(Object value) {
        return toJson((BookingData) value);
    }

    public String toJson(BookingData source) {
        return new Gson().toJson(source);
    }

    public BookingData fromJson(String json) {
        return new Gson().fromJson(json, BookingData.class);
    }
}
