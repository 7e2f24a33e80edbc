/*
 * DBFlow type converter that keeps an Airport column as JSON text. getDBValue serializes through
 * toJson when saving, and getModelValue parses the stored string through fromJson when loading.
 */
package com.welrino.welrino.data.adapters;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.welrino.welrino.models.Airport;
import com.google.gson.Gson;

public class AirportAdapter extends TypeConverter {
    // Stored JSON string to Airport
    @Override
    public Object getModelValue(Object value) {
        return fromJson((String) value);
    }

    // Airport to stored JSON string
    @Override
    public Object getDBValue(Object value) {
        return toJson((Airport) value);
    }

    public String toJson(Airport source) {
        return new Gson().toJson(source);
    }

    public Airport fromJson(String json) {
        // A new Gson is built on every call; the cast in getModelValue requires the stored value
        // to be a String.
        return new Gson().fromJson(json, Airport.class);
    }
}
