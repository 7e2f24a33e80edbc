/*
 * DBFlow type converter that keeps a StatusExtras column as JSON text. Both directions use a Gson
 * that has AlternativeDifferenceStatusAdapter registered for AlternativeDifferenceStatus, so
 * fields of that type go through the adapter and not through Gson's default handling.
 */
package com.welrino.welrino.data.adapters;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.welrino.welrino.data.AlternativeDifferenceStatusAdapter;
import com.welrino.welrino.models.AlternativeDifferenceStatus;
import com.welrino.welrino.models.StatusExtras;
import com.google.gson.GsonBuilder;

public class StatusExtrasAdapter extends TypeConverter {
    // Stored JSON string to StatusExtras
    @Override
    public Object getModelValue(Object value) {
        return fromJson((String) value);
    }

    // StatusExtras to stored JSON string
    @Override
    public Object getDBValue(Object value) {
        return toJson((StatusExtras) value);
    }

    public String toJson(StatusExtras source) {
        // The same adapter registration appears in fromJson, and the two must stay identical so
        // that text written here parses back into the same StatusExtras.
        return new GsonBuilder()
                .registerTypeAdapter(AlternativeDifferenceStatus.class, new AlternativeDifferenceStatusAdapter())
                .create()
                .toJson(source);
    }

    /**
     * The stored value must be a String produced by toJson; other text either leaves fields unset
     * or fails when Gson parses it.
     */
    public StatusExtras fromJson(String json) {
        return new GsonBuilder()
                .registerTypeAdapter(AlternativeDifferenceStatus.class, new AlternativeDifferenceStatusAdapter())
                .create()
                .fromJson(json, StatusExtras.class);
    }
}
