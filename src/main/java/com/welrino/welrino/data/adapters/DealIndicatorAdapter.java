/*
 * DBFlow type converter that stores a DealIndicator as its enum ordinal in an integer column, and
 * rebuilds it by indexing values().
 */
package com.welrino.welrino.data.adapters;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.welrino.welrino.models.DealIndicator;

public class DealIndicatorAdapter extends TypeConverter {
    // Stored ordinal to DealIndicator
    @Override
    public Object getModelValue(Object value) {
        return fromOrdinal((Integer) value);
    }

    // DealIndicator to stored ordinal
    @Override
    public Object getDBValue(Object value) {
        return toOrdinal((DealIndicator) value);
    }

    public Integer toOrdinal(DealIndicator source) {
        return source.ordinal();
    }

    public DealIndicator fromOrdinal(Integer ordinal) {
        // The stored number depends on declaration order, so the third constant is stored as 2.
        // Reordering constants changes what saved rows mean, and an out-of-range number throws
        // ArrayIndexOutOfBoundsException.
        return DealIndicator.values()[ordinal];
    }
}
