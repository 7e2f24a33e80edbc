package com.welrino.welrino.data.adapters;

import com.b.a.a.c.e_2;
import com.welrino.welrino.models.DealIndicator;

public class DealIndicatorAdapter extends e_2 {
    // Stored ordinal to DealIndicator
    @Override
    public Object a(Object value) {
        return fromOrdinal((Integer) value);
    }

    // DealIndicator to stored ordinal
    @Override
    public Object b(Object value) {
        return toOrdinal((DealIndicator) value);
    }

    public Integer toOrdinal(DealIndicator source) {
        return source.ordinal();
    }

    public DealIndicator fromOrdinal(Integer ordinal) {
        return DealIndicator.values()[ordinal];
    }
}
