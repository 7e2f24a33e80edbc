// Stand-in for DBFlow 2.x com.raizlabs.android.dbflow.list.FlowCursorList: a cursor over
// "SELECT * FROM `T` WHERE ..." (run at construction and on refresh) read row by row into models.
package com.raizlabs.android.dbflow.list;

import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.Model;

public class FlowCursorList<ModelClass extends Model> {

    private final Where<ModelClass> where;
    private Cursor cursor;

    /** cacheModels is not kept: every getItem reads a new model from the cursor. */
    public FlowCursorList(boolean cacheModels, Class<ModelClass> table, Condition... conditions) {
        this.where = new Select().from(table).where(conditions);
        this.cursor = where.query();
    }

    /** The model at this row, or null when the position is outside the cursor. */
    public ModelClass getItem(long position) {
        return cursor.moveToPosition((int) position) ? where.load(cursor) : null;
    }

    public int getCount() {
        return cursor.getCount();
    }

    public void refresh() {
        cursor.close();
        cursor = where.query();
    }
}
