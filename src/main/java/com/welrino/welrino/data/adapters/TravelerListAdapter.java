/*
 * DBFlow type converter that keeps a TravelerList column as JSON text. getModelValue parses
 * through fromJson and getDBValue serializes through toJson, each with a plain new Gson.
 */
package com.welrino.welrino.data.adapters;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.welrino.welrino.models.TravelerList;
import com.google.gson.Gson;

public class TravelerListAdapter extends TypeConverter {
    // Stored JSON string to TravelerList
    @Override
    public Object getModelValue(Object value) {
        return fromJson((String) value);
    }

    // TravelerList to stored JSON string
    @Override
    public Object getDBValue(Object value) {
        return toJson((TravelerList) value);
    }

    /**
     * The stored string must be JSON whose keys match TravelerList fields by name.
     */
    public TravelerList fromJson(String json) {
        return new Gson().fromJson(json, TravelerList.class);
    }

    public String toJson(TravelerList source) {
        return new Gson().toJson(source);
    }
}
