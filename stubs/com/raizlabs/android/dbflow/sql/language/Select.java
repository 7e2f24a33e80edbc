// Stand-in for DBFlow 2.x com.raizlabs.android.dbflow.sql.language.Select: "SELECT *" or
// "SELECT COUNT(*)" from one table.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.structure.Model;

public class Select {

    private boolean count;

    public Select count() {
        count = true;
        return this;
    }

    public <ModelClass extends Model> From<ModelClass> from(Class<ModelClass> table) {
        return new From<>(count ? "SELECT COUNT(*)" : "SELECT *", table);
    }
}
