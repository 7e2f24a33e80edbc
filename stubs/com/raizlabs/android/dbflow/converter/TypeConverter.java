// Stand-in for DBFlow 2.x com.raizlabs.android.dbflow.converter.TypeConverter: turns a field
// value into the value stored in the database and back.
package com.raizlabs.android.dbflow.converter;

public abstract class TypeConverter<DataClass, ModelClass> {

    public abstract DataClass getDBValue(ModelClass model);

    public abstract ModelClass getModelValue(DataClass data);
}
