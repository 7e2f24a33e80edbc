// Stand-in for DBFlow 2.x com.raizlabs.android.dbflow.sql.language.From: the table part of a
// Select or Delete.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.Model;

public class From<ModelClass extends Model> {

    final String statement;
    final Class<ModelClass> table;

    From(String statement, Class<ModelClass> table) {
        this.statement = statement;
        this.table = table;
    }

    public Where<ModelClass> where(Condition... conditions) {
        return new Where<>(this, new ConditionQueryBuilder<>(table, conditions));
    }

    public Where<ModelClass> where(ConditionQueryBuilder<ModelClass> conditions) {
        return new Where<>(this, conditions);
    }

    public long count() {
        return where().count();
    }
}
