package com.welrino.welrino.data.adapters;

import com.b.a.a.c.e_2;
import com.welrino.welrino.models.MissingDataList;
import com.google.gson.Gson;

public class MissingDataListAdapter extends e_2 {
    // Stored JSON string to MissingDataList
    @Override
    public Object a(Object value) {
        return fromJson((String) value);
    }

    // MissingDataList to stored JSON string
    @Override
    public Object b(Object value) {
        return toJson((MissingDataList) value);
    }

    public String toJson(MissingDataList source) {
        return new Gson().toJson(source);
    }

    public MissingDataList fromJson(String json) {
        return new Gson().fromJson(json, MissingDataList.class);
    }
}
