// Stand-in for DBFlow 2.x com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder: the
// AND-joined WHERE text of its conditions ("?" placeholders) and their bound arguments.
package com.raizlabs.android.dbflow.sql.builder;

import com.raizlabs.android.dbflow.structure.Model;

import java.util.ArrayList;
import java.util.List;

public class ConditionQueryBuilder<ModelClass extends Model> {

    private final StringBuilder query = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    public ConditionQueryBuilder(Class<ModelClass> table, Condition... conditions) {
        for (Condition condition : conditions) {
            if (query.length() > 0) {
                query.append(" AND ");
            }
            query.append('`').append(condition.columnName).append('`').append(condition.operation);
            if (condition.hasValue) {
                // A null value matches nothing, as "= NULL" does in SQL.
                if (condition.value == null) {
                    query.append("NULL");
                } else {
                    query.append('?');
                    // Values bind as String.valueOf text, so Booleans and Dates skip the type
                    // converters DBFlow applies to condition values.
                    args.add(String.valueOf(condition.value));
                }
            }
        }
    }

    public String getQuery() {
        return query.toString();
    }

    public String[] getArgs() {
        return args.toArray(new String[0]);
    }
}
