/*
 * DBFlow type converter that keeps a MissingDataList column as JSON text. getDBValue serializes
 * through toJson, and getModelValue parses through fromJson with a plain new Gson.
 */
package com.welrino.welrino.data.adapters;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.welrino.welrino.models.MissingDataList;
import com.google.gson.Gson;

public class MissingDataListAdapter extends TypeConverter {
    // Stored JSON string to MissingDataList
    @Override
    public Object getModelValue(Object value) {
        return fromJson((String) value);
    }

    // MissingDataList to stored JSON string
    @Override
    public Object getDBValue(Object value) {
        return toJson((MissingDataList) value);
    }

    public String toJson(MissingDataList source) {
        return new Gson().toJson(source);
    }

    /**
     * Field names in MissingDataList act as the JSON keys, so renaming a field changes the stored
     * format.
     */
    public MissingDataList fromJson(String json) {
        return new Gson().fromJson(json, MissingDataList.class);
    }
}
