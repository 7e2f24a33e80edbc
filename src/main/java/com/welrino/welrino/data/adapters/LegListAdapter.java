package com.welrino.welrino.data.adapters;

import com.b.a.a.c.e_2;
import com.welrino.welrino.models.LegList;
import com.google.gson.Gson;

public class LegListAdapter extends e_2 {
    // Stored JSON string to LegList
    @Override
    public Object a(Object value) {
        return fromJson((String) value);
    }

    // LegList to stored JSON string
    @Override
    public Object b(Object value) {
        return toJson((LegList) value);
    }

    public String toJson(LegList source) {
        return new Gson().toJson(source);
    }

    public LegList fromJson(String json) {
        return new Gson().fromJson(json, LegList.class);
    }
}
