package com.welrino.welrino.data.adapters;

import com.b.a.a.c.e_2;
import com.welrino.welrino.models.Airport;
import com.google.gson.Gson;

public class AirportAdapter extends e_2 {
    // Stored JSON string to Airport
    @Override
    public Object a(Object value) {
        return fromJson((String) value);
    }

    // Airport to stored JSON string
    @Override
    public Object b(Object value) {
        return toJson((Airport) value);
    }

    public String toJson(Airport source) {
        return new Gson().toJson(source);
    }

    public Airport fromJson(String json) {
        return new Gson().fromJson(json, Airport.class);
    }
}
