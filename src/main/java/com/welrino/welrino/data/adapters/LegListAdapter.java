/*
 * DBFlow type converter that keeps a LegList column as JSON text. Saving calls toJson, loading
 * calls fromJson, and each builds a plain new Gson.
 */
package com.welrino.welrino.data.adapters;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.welrino.welrino.models.LegList;
import com.google.gson.Gson;

public class LegListAdapter extends TypeConverter {
    // Stored JSON string to LegList
    @Override
    public Object getModelValue(Object value) {
        return fromJson((String) value);
    }

    // LegList to stored JSON string
    @Override
    public Object getDBValue(Object value) {
        return toJson((LegList) value);
    }

    public String toJson(LegList source) {
        return new Gson().toJson(source);
    }

    /**
     * Gson rebuilds the whole nested LegList from this one column string.
     */
    public LegList fromJson(String json) {
        return new Gson().fromJson(json, LegList.class);
    }
}
