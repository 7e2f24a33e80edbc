// Stand-in for DBFlow 2.x com.raizlabs.android.dbflow.sql.builder.Condition: one
// "`column` <op> ?" term; the value is passed to SQLite as a bound argument.
package com.raizlabs.android.dbflow.sql.builder;

public class Condition {

    final String columnName;
    String operation;
    Object value;
    boolean hasValue;

    private Condition(String columnName) {
        this.columnName = columnName;
    }

    public static Condition column(String columnName) {
        return new Condition(columnName);
    }

    private Condition operation(String operation, Object value) {
        this.operation = operation;
        this.value = value;
        this.hasValue = true;
        return this;
    }

    public Condition is(Object value) {
        return operation("=", value);
    }

    public Condition eq(Object value) {
        return is(value);
    }

    public Condition like(String value) {
        return operation(" LIKE ", value);
    }

    public Condition lessThanOrEq(Object value) {
        return operation("<=", value);
    }

    public Condition isNotNull() {
        this.operation = " IS NOT NULL";
        this.hasValue = false;
        return this;
    }
}
