// Stand-in for DBFlow 2.x com.raizlabs.android.dbflow.config.BaseDatabaseDefinition: one SQLite
// database file ("<name>.db") whose onCreate runs each registered adapter's creation query.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Collection;

public class BaseDatabaseDefinition {

    private final String name;
    private final int version;
    private final Collection<ModelAdapter> adapters;
    private SQLiteOpenHelper helper;

    BaseDatabaseDefinition(Context context, String name, int version, Collection<ModelAdapter> adapters) {
        this.name = name;
        this.version = version;
        this.adapters = adapters;
        this.helper = newHelper(context);
    }

    String getDatabaseName() {
        return name;
    }

    public SQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    /** Closes and deletes the database file; the next access creates the tables again. */
    public synchronized void reset(Context context) {
        helper.close();
        context.deleteDatabase(name + ".db");
        helper = newHelper(context);
    }

    private SQLiteOpenHelper newHelper(Context context) {
        return new SQLiteOpenHelper(context, name + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (ModelAdapter adapter : adapters) {
                    db.execSQL(adapter.getCreationQuery());
                }
            }

            // Does nothing, so raising the version keeps the old tables; DBFlow runs its
            // registered migrations here.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }
}
