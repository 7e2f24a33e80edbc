/*
 * DBFlow type converter that keeps a BookingAgent column as JSON text. It uses a Gson built with
 * BookingSourceTypeAdapter, so BookingSourceType fields are written and read through that adapter
 * instead of Gson's default handling.
 */
package com.welrino.welrino.data.adapters;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.welrino.welrino.data.BookingSourceType;
import com.welrino.welrino.data.BookingSourceTypeAdapter;
import com.welrino.welrino.models.BookingAgent;
import com.google.gson.GsonBuilder;

public class BookingAgentAdapter extends TypeConverter {
    // Stored JSON string to BookingAgent
    @Override
    public Object getModelValue(Object value) {
        return fromJson((String) value);
    }

    // BookingAgent to stored JSON string
    @Override
    public Object getDBValue(Object value) {
        return toJson((BookingAgent) value);
    }

    public String toJson(BookingAgent source) {
        // The builder here and the one in fromJson must register the same adapter, or text written
        // by toJson may not parse back into an equal BookingAgent.
        return new GsonBuilder()
                .registerTypeAdapter(BookingSourceType.class, new BookingSourceTypeAdapter())
                .create()
                .toJson(source);
    }

    public BookingAgent fromJson(String json) {
        return new GsonBuilder()
                .registerTypeAdapter(BookingSourceType.class, new BookingSourceTypeAdapter())
                .create()
                .fromJson(json, BookingAgent.class);
    }
}
