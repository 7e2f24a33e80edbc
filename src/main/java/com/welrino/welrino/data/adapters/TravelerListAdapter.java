package com.welrino.welrino.data.adapters;

import com.b.a.a.c.e_2;
import com.welrino.welrino.models.TravelerList;
import com.google.gson.Gson;

public class TravelerListAdapter extends e_2 {
    // Stored JSON string to TravelerList
    @Override
    public Object a(Object value) {
        return fromJson((String) value);
    }

    // TravelerList to stored JSON string
    @Override
    public Object b(Object value) {
        return toJson((TravelerList) value);
    }

    public TravelerList fromJson(String json) {
        return new Gson().fromJson(json, TravelerList.class);
    }

    public String toJson(TravelerList source) {
        return new Gson().toJson(source);
    }
}
