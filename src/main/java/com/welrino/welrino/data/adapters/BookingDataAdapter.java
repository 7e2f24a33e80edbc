/*
 * DBFlow type converter that keeps a BookingData column as JSON text. toJson and fromJson do the
 * work, each with a plain new Gson.
 */
package com.welrino.welrino.data.adapters;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.welrino.welrino.models.BookingData;
import com.google.gson.Gson;

public class BookingDataAdapter extends TypeConverter {
    // Stored JSON string to BookingData
    @Override
    public Object getModelValue(Object value) {
        return fromJson((String) value);
    }

    // BookingData to stored JSON string
    @Override
    public Object getDBValue(Object value) {
        return toJson((BookingData) value);
    }

    public String toJson(BookingData source) {
        return new Gson().toJson(source);
    }

    /**
     * The stored value must be a String, or the cast in getModelValue fails with
     * ClassCastException before this runs.
     */
    public BookingData fromJson(String json) {
        return new Gson().fromJson(json, BookingData.class);
    }
}
