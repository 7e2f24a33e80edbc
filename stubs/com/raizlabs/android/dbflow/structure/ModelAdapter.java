// Stand-in for DBFlow 2.x com.raizlabs.android.dbflow.structure.ModelAdapter: the methods the
// generated X$Adapter classes override, plus save (exists ? update : insert).
// No generic bindToInsertValues here: FlightItinerary$Adapter declares its own bridge for it.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;

public abstract class ModelAdapter<ModelClass extends Model> {

    public abstract Class<ModelClass> getModelClass();

    public abstract String getTableName();

    protected abstract String getInsertStatementQuery();

    public abstract void bindToStatement(SQLiteStatement statement, ModelClass model);

    public abstract void bindToContentValues(ContentValues contentValues, ModelClass model);

    public abstract boolean exists(ModelClass model);

    public abstract void loadFromCursor(Cursor cursor, ModelClass model);

    public abstract ConditionQueryBuilder<ModelClass> getPrimaryModelWhere(ModelClass model);

    public abstract ConditionQueryBuilder<ModelClass> createPrimaryModelWhere();

    public abstract String getCreationQuery();

    public abstract ModelClass newInstance();

    /** Updates the row with the model's primary key if there is one, otherwise inserts it. */
    void save(ModelClass model) {
        SQLiteDatabase db = FlowManager.getWritableDatabase();
        if (exists(model)) {
            ContentValues values = new ContentValues();
            bindToContentValues(values, model);
            ConditionQueryBuilder<ModelClass> where = getPrimaryModelWhere(model);
            if (db.update(getTableName(), values, where.getQuery(), where.getArgs()) > 0) {
                return;
            }
        }
        SQLiteStatement insert = db.compileStatement(getInsertStatementQuery());
        try {
            bindToStatement(insert, model);
            // The row id executeInsert returns is dropped here; DBFlow hands it to
            // updateAutoIncrement, so an autoincrement key on the model stays unset.
            insert.executeInsert();
        } finally {
            insert.close();
        }
    }
}
