// Stand-in for DBFlow 2.x com.raizlabs.android.dbflow.sql.language.Where: renders the statement
// and runs it on the app database on the caller's thread; rows become models through the table's
// ModelAdapter.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.List;

public class Where<ModelClass extends Model> {

    private final From<ModelClass> from;
    private final ConditionQueryBuilder<ModelClass> conditions;
    private final ModelAdapter<ModelClass> adapter;

    Where(From<ModelClass> from, ConditionQueryBuilder<ModelClass> conditions) {
        this.from = from;
        this.conditions = conditions;
        this.adapter = FlowManager.getModelAdapter(from.table);
    }

    /** The statement after its first words ("SELECT *", "DELETE"): " FROM `T` [WHERE ...]". */
    private String fromPart() {
        String where = conditions.getQuery();
        return " FROM `" + adapter.getTableName() + "`" + (where.isEmpty() ? "" : " WHERE " + where);
    }

    String getQuery() {
        return from.statement + fromPart();
    }

    /** Runs the statement: a select returns its cursor, a delete is executed and returns null. */
    public Cursor query() {
        SQLiteDatabase db = FlowManager.getWritableDatabase();
        if (from.statement.startsWith("SELECT")) {
            return db.rawQuery(getQuery(), conditions.getArgs());
        }
        db.execSQL(getQuery(), conditions.getArgs());
        return null;
    }

    public List<ModelClass> queryList() {
        List<ModelClass> models = new ArrayList<>();
        Cursor cursor = query();
        try {
            while (cursor.moveToNext()) {
                models.add(load(cursor));
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    public ModelClass querySingle() {
        Cursor cursor = FlowManager.getWritableDatabase().rawQuery(getQuery() + " LIMIT 1", conditions.getArgs());
        try {
            return cursor.moveToFirst() ? load(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public long count() {
        return DatabaseUtils.longForQuery(FlowManager.getWritableDatabase(), "SELECT COUNT(*)" + fromPart(),
                conditions.getArgs());
    }

    public boolean hasData() {
        Cursor cursor = query();
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public ModelClass load(Cursor cursor) {
        ModelClass model = adapter.newInstance();
        adapter.loadFromCursor(cursor, model);
        return model;
    }
}
