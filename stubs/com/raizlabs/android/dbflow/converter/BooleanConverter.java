// Stand-in for DBFlow 2.x built-in com.raizlabs.android.dbflow.converter.BooleanConverter: Boolean <-> 1/0.
package com.raizlabs.android.dbflow.converter;

public class BooleanConverter extends TypeConverter<Integer, Boolean> {

    @Override
    public Integer getDBValue(Boolean model) {
        return model == null ? null : (model ? 1 : 0);
    }

    @Override
    public Boolean getModelValue(Integer data) {
        // Null data gives false here, where DBFlow's own converter gives null.
        return data != null && data == 1;
    }
}
