// Stand-in for DBFlow 2.x com.raizlabs.android.dbflow.sql.language.Delete: "DELETE FROM `T`
// [WHERE ...]"; without conditions every row goes.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.structure.Model;

public class Delete {

    public <ModelClass extends Model> From<ModelClass> from(Class<ModelClass> table) {
        return new From<>("DELETE", table);
    }

    public static <ModelClass extends Model> void table(Class<ModelClass> table, Condition... conditions) {
        new Delete().from(table).where(conditions).query();
    }

    @SafeVarargs
    public static void tables(Class<? extends Model>... tables) {
        for (Class<? extends Model> table : tables) {
            table(table);
        }
    }
}
