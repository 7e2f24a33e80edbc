/*
 * Maps ResultItinerary objects to and from the SQLite table of the same name for DBFlow's
 * ModelAdapter base class. Writes go through one of three binders. bindToStatement fills the 24
 * positional parameters of getInsertStatementQuery. bindToContentValues and bindToInsertValues
 * fill ContentValues keyed by lowercase column names. Date, Boolean, LegList, StatusExtras and
 * ResultItineraryAnalytics fields pass through type converters registered with FlowManager, while
 * plain strings, doubles and ints are bound directly. loadFromCursor reverses the mapping, and the
 * unique_id column identifies a row for getPrimaryModelWhere and exists.
 */
package com.welrino.welrino.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Date;

/**
 * Binds the columns of a {@link ResultItinerary} to insert statements and content values
 * and loads them back from a cursor.
 */

public final class ResultItinerary$Adapter extends ModelAdapter<ResultItinerary> {
    public ResultItinerary$Adapter() {
    }

    /**
     * Tells the base adapter which model type this adapter handles; newInstance creates instances
     * of the same class.
     */
    public Class<ResultItinerary> getModelClass() {
        return ResultItinerary.class;
    }

    /**
     * Table name used in the insert statement; it matches the name in getCreationQuery and the
     * ResultItinerary$Table constant.
     */
    public String getTableName() {
        return "ResultItinerary";
    }

    /**
     * Column order here fixes the parameter positions 1 to 24 used by bindToStatement, so adding
     * or moving a column means renumbering every bind call after it. The names are upper case
     * while the table declares them in lower case; SQLite matches identifiers case-insensitively,
     * so both refer to the same columns.
     */
    protected final String getInsertStatementQuery() {
        return "INSERT INTO `" + getTableName() + "` (`" + "CREATED_AT" + "`, `" + "UPDATED_AT" + "`, `" + "UNIQUE_ID" + "`, `" + "MILES" + "`, `" + "IS_REFUNDABLE" + "`, `" + "PRICE" + "`, `" + "PRICE_CURRENCY" + "`, `" + "CHANGE_FEE" + "`, `" + "CHANGE_FEE_CURRENCY" + "`, `" + "CANCELLATION_FEE" + "`, `" + "CANCELLATION_FEE_CURRENCY" + "`, `" + "CANCELLATION_FEE_CONVERTED" + "`, `" + "CANCELLATION_FEE_CONVERTED_CURRENCY" + "`, `" + "CABIN_CLASS" + "`, `" + "LEGLIST" + "`, `" + "IS_IDENTICAL" + "`, `" + "RANK" + "`, `" + "STATUS_EXTRAS" + "`, `" + "ANALYTICS" + "`, `" + "SAVINGS" + "`, `" + "SAVINGS_CURRENCY" + "`, `" + "USER_ITINERARY_ID" + "`, `" + "AIRLINE_CATEGORIES" + "`, `" + "DATES_DIFF" + "`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    /**
     * Fills the insert statement's parameters in the same order as getInsertStatementQuery:
     * nullable fields bind NULL when absent, and primitive int fields are bound as longs. For
     * example, a model with miles 1200, price null and rank 3 binds 1200 at position 4, NULL at
     * position 6 and 3 at position 17.
     */
    public void bindToStatement(SQLiteStatement sqLiteStatement, ResultItinerary model) {
        // The Date converter's database value is cast to Long before binding; a null result from
        // the converter stores NULL in created_at.
        Object dbDbCreated_at = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.created_at);
        if(dbDbCreated_at != null) {
            sqLiteStatement.bindLong(1, ((Long)dbDbCreated_at).longValue());
        } else {
            sqLiteStatement.bindNull(1);
        }

        // The same variable is reused for each converted value below, so each converter result is
        // checked right after it is assigned.
        Object dbValue = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.updated_at);
        if(dbValue != null) {
            sqLiteStatement.bindLong(2, ((Long)dbValue).longValue());
        } else {
            sqLiteStatement.bindNull(2);
        }

        // Text fields need the null check because Android's bindString rejects a null argument;
        // the same pattern repeats for each text column below.
        if(model.unique_id != null) {
            sqLiteStatement.bindString(3, (String)model.unique_id);
        } else {
            sqLiteStatement.bindNull(3);
        }

        // miles is a primitive int, so there is no null case, and it is widened to long for
        // bindLong.
        sqLiteStatement.bindLong(4, (long)model.miles);
        // The Boolean converter's database value is cast to Integer, so booleans land in an
        // INTEGER column; is_identical at position 16 follows the same path.
        dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.is_refundable);
        if(dbValue != null) {
            sqLiteStatement.bindLong(5, (long)((Integer)dbValue).intValue());
        } else {
            sqLiteStatement.bindNull(5);
        }

        // Amounts go to REAL columns; a missing price stays NULL rather than 0, so loadFromCursor
        // can return it as null again.
        if(model.price != null) {
            sqLiteStatement.bindDouble(6, (double)model.price.doubleValue());
        } else {
            sqLiteStatement.bindNull(6);
        }

        if(model.price_currency != null) {
            sqLiteStatement.bindString(7, (String)model.price_currency);
        } else {
            sqLiteStatement.bindNull(7);
        }

        if(model.change_fee != null) {
            sqLiteStatement.bindDouble(8, (double)model.change_fee.doubleValue());
        } else {
            sqLiteStatement.bindNull(8);
        }

        if(model.change_fee_currency != null) {
            sqLiteStatement.bindString(9, (String)model.change_fee_currency);
        } else {
            sqLiteStatement.bindNull(9);
        }

        if(model.cancellation_fee != null) {
            sqLiteStatement.bindDouble(10, (double)model.cancellation_fee.doubleValue());
        } else {
            sqLiteStatement.bindNull(10);
        }

        if(model.cancellation_fee_currency != null) {
            sqLiteStatement.bindString(11, (String)model.cancellation_fee_currency);
        } else {
            sqLiteStatement.bindNull(11);
        }

        if(model.cancellation_fee_converted != null) {
            sqLiteStatement.bindDouble(12, (double)model.cancellation_fee_converted.doubleValue());
        } else {
            sqLiteStatement.bindNull(12);
        }

        if(model.cancellation_fee_converted_currency != null) {
            sqLiteStatement.bindString(13, (String)model.cancellation_fee_converted_currency);
        } else {
            sqLiteStatement.bindNull(13);
        }

        if(model.cabin_class != null) {
            sqLiteStatement.bindString(14, (String)model.cabin_class);
        } else {
            sqLiteStatement.bindNull(14);
        }

        // The leg list is stored as the String the registered LegList converter produces, in the
        // TEXT column legList; loadFromCursor hands that string back to the same converter.
        dbValue = FlowManager.getTypeConverterForClass(LegList.class).getDBValue(model.legList);
        if(dbValue != null) {
            sqLiteStatement.bindString(15, (String)dbValue);
        } else {
            sqLiteStatement.bindNull(15);
        }

        dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.is_identical);
        if(dbValue != null) {
            sqLiteStatement.bindLong(16, (long)((Integer)dbValue).intValue());
        } else {
            sqLiteStatement.bindNull(16);
        }

        // rank, like miles and dates_diff, is a primitive and is always bound with its current
        // value, 0 if never set.
        sqLiteStatement.bindLong(17, (long)model.rank);
        // StatusExtras and then the analytics object are turned into strings by their registered
        // converters, whose format is defined there rather than here.
        dbValue = FlowManager.getTypeConverterForClass(StatusExtras.class).getDBValue(model.status_extras);
        if(dbValue != null) {
            sqLiteStatement.bindString(18, (String)dbValue);
        } else {
            sqLiteStatement.bindNull(18);
        }

        dbValue = FlowManager.getTypeConverterForClass(ResultItineraryAnalytics.class).getDBValue(model.analytics);
        if(dbValue != null) {
            sqLiteStatement.bindString(19, (String)dbValue);
        } else {
            sqLiteStatement.bindNull(19);
        }

        if(model.savings != null) {
            sqLiteStatement.bindDouble(20, (double)model.savings.doubleValue());
        } else {
            sqLiteStatement.bindNull(20);
        }

        if(model.savings_currency != null) {
            sqLiteStatement.bindString(21, (String)model.savings_currency);
        } else {
            sqLiteStatement.bindNull(21);
        }

        if(model.user_itinerary_id != null) {
            sqLiteStatement.bindString(22, (String)model.user_itinerary_id);
        } else {
            sqLiteStatement.bindNull(22);
        }

        if(model.airline_categories != null) {
            sqLiteStatement.bindString(23, (String)model.airline_categories);
        } else {
            sqLiteStatement.bindNull(23);
        }

        // Last parameter; the 24 placeholders in the insert query must stay equal to the highest
        // index bound here.
        sqLiteStatement.bindLong(24, (long)model.dates_diff);
    }

    /**
     * Builds a ContentValues map with one lowercase column-name key per column, 24 in all. It puts
     * an explicit null where a value is absent, so the column is written as NULL rather than left
     * out.
     */
    public void bindToContentValues(ContentValues contentValues, ResultItinerary model) {
        // Uses the same converters and null rules as bindToStatement, so a model yields the same
        // stored values through either path.
        Object dbDbCreated_at = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.created_at);
        if(dbDbCreated_at != null) {
            contentValues.put("created_at", (Long)dbDbCreated_at);
        } else {
            contentValues.putNull("created_at");
        }

        Object dbValue = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.updated_at);
        if(dbValue != null) {
            contentValues.put("updated_at", (Long)dbValue);
        } else {
            contentValues.putNull("updated_at");
        }

        if(model.unique_id != null) {
            contentValues.put("unique_id", (String)model.unique_id);
        } else {
            contentValues.putNull("unique_id");
        }

        // Integer.valueOf boxes the primitive, which is always present, so miles, rank and
        // dates_diff have no putNull branch.
        contentValues.put("miles", Integer.valueOf(model.miles));
        dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.is_refundable);
        if(dbValue != null) {
            contentValues.put("is_refundable", (Integer)dbValue);
        } else {
            contentValues.putNull("is_refundable");
        }

        if(model.price != null) {
            contentValues.put("price", (Double)model.price);
        } else {
            contentValues.putNull("price");
        }

        if(model.price_currency != null) {
            contentValues.put("price_currency", (String)model.price_currency);
        } else {
            contentValues.putNull("price_currency");
        }

        if(model.change_fee != null) {
            contentValues.put("change_fee", (Double)model.change_fee);
        } else {
            contentValues.putNull("change_fee");
        }

        if(model.change_fee_currency != null) {
            contentValues.put("change_fee_currency", (String)model.change_fee_currency);
        } else {
            contentValues.putNull("change_fee_currency");
        }

        if(model.cancellation_fee != null) {
            contentValues.put("cancellation_fee", (Double)model.cancellation_fee);
        } else {
            contentValues.putNull("cancellation_fee");
        }

        if(model.cancellation_fee_currency != null) {
            contentValues.put("cancellation_fee_currency", (String)model.cancellation_fee_currency);
        } else {
            contentValues.putNull("cancellation_fee_currency");
        }

        if(model.cancellation_fee_converted != null) {
            contentValues.put("cancellation_fee_converted", (Double)model.cancellation_fee_converted);
        } else {
            contentValues.putNull("cancellation_fee_converted");
        }

        if(model.cancellation_fee_converted_currency != null) {
            contentValues.put("cancellation_fee_converted_currency", (String)model.cancellation_fee_converted_currency);
        } else {
            contentValues.putNull("cancellation_fee_converted_currency");
        }

        if(model.cabin_class != null) {
            contentValues.put("cabin_class", (String)model.cabin_class);
        } else {
            contentValues.putNull("cabin_class");
        }

        // The key is legList in mixed case, matching the column name in getCreationQuery.
        dbValue = FlowManager.getTypeConverterForClass(LegList.class).getDBValue(model.legList);
        if(dbValue != null) {
            contentValues.put("legList", (String)dbValue);
        } else {
            contentValues.putNull("legList");
        }

        dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.is_identical);
        if(dbValue != null) {
            contentValues.put("is_identical", (Integer)dbValue);
        } else {
            contentValues.putNull("is_identical");
        }

        contentValues.put("rank", Integer.valueOf(model.rank));
        dbValue = FlowManager.getTypeConverterForClass(StatusExtras.class).getDBValue(model.status_extras);
        if(dbValue != null) {
            contentValues.put("status_extras", (String)dbValue);
        } else {
            contentValues.putNull("status_extras");
        }

        dbValue = FlowManager.getTypeConverterForClass(ResultItineraryAnalytics.class).getDBValue(model.analytics);
        if(dbValue != null) {
            contentValues.put("analytics", (String)dbValue);
        } else {
            contentValues.putNull("analytics");
        }

        if(model.savings != null) {
            contentValues.put("savings", (Double)model.savings);
        } else {
            contentValues.putNull("savings");
        }

        if(model.savings_currency != null) {
            contentValues.put("savings_currency", (String)model.savings_currency);
        } else {
            contentValues.putNull("savings_currency");
        }

        if(model.user_itinerary_id != null) {
            contentValues.put("user_itinerary_id", (String)model.user_itinerary_id);
        } else {
            contentValues.putNull("user_itinerary_id");
        }

        if(model.airline_categories != null) {
            contentValues.put("airline_categories", (String)model.airline_categories);
        } else {
            contentValues.putNull("airline_categories");
        }

        contentValues.put("dates_diff", Integer.valueOf(model.dates_diff));
    }

    /**
     * Writes the same 24 keys and values as bindToContentValues; both methods must be kept in step
     * when columns change.
     */
    public void bindToInsertValues(ContentValues values, ResultItinerary model) {
        Object dbDbCreated_at = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.created_at);
        if(dbDbCreated_at != null) {
            values.put("created_at", (Long)dbDbCreated_at);
        } else {
            values.putNull("created_at");
        }

        Object dbValue = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.updated_at);
        if(dbValue != null) {
            values.put("updated_at", (Long)dbValue);
        } else {
            values.putNull("updated_at");
        }

        if(model.unique_id != null) {
            values.put("unique_id", (String)model.unique_id);
        } else {
            values.putNull("unique_id");
        }

        values.put("miles", Integer.valueOf(model.miles));
        dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.is_refundable);
        if(dbValue != null) {
            values.put("is_refundable", (Integer)dbValue);
        } else {
            values.putNull("is_refundable");
        }

        if(model.price != null) {
            values.put("price", (Double)model.price);
        } else {
            values.putNull("price");
        }

        if(model.price_currency != null) {
            values.put("price_currency", (String)model.price_currency);
        } else {
            values.putNull("price_currency");
        }

        if(model.change_fee != null) {
            values.put("change_fee", (Double)model.change_fee);
        } else {
            values.putNull("change_fee");
        }

        if(model.change_fee_currency != null) {
            values.put("change_fee_currency", (String)model.change_fee_currency);
        } else {
            values.putNull("change_fee_currency");
        }

        if(model.cancellation_fee != null) {
            values.put("cancellation_fee", (Double)model.cancellation_fee);
        } else {
            values.putNull("cancellation_fee");
        }

        if(model.cancellation_fee_currency != null) {
            values.put("cancellation_fee_currency", (String)model.cancellation_fee_currency);
        } else {
            values.putNull("cancellation_fee_currency");
        }

        if(model.cancellation_fee_converted != null) {
            values.put("cancellation_fee_converted", (Double)model.cancellation_fee_converted);
        } else {
            values.putNull("cancellation_fee_converted");
        }

        if(model.cancellation_fee_converted_currency != null) {
            values.put("cancellation_fee_converted_currency", (String)model.cancellation_fee_converted_currency);
        } else {
            values.putNull("cancellation_fee_converted_currency");
        }

        if(model.cabin_class != null) {
            values.put("cabin_class", (String)model.cabin_class);
        } else {
            values.putNull("cabin_class");
        }

        dbValue = FlowManager.getTypeConverterForClass(LegList.class).getDBValue(model.legList);
        if(dbValue != null) {
            values.put("legList", (String)dbValue);
        } else {
            values.putNull("legList");
        }

        dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.is_identical);
        if(dbValue != null) {
            values.put("is_identical", (Integer)dbValue);
        } else {
            values.putNull("is_identical");
        }

        values.put("rank", Integer.valueOf(model.rank));
        dbValue = FlowManager.getTypeConverterForClass(StatusExtras.class).getDBValue(model.status_extras);
        if(dbValue != null) {
            values.put("status_extras", (String)dbValue);
        } else {
            values.putNull("status_extras");
        }

        dbValue = FlowManager.getTypeConverterForClass(ResultItineraryAnalytics.class).getDBValue(model.analytics);
        if(dbValue != null) {
            values.put("analytics", (String)dbValue);
        } else {
            values.putNull("analytics");
        }

        if(model.savings != null) {
            values.put("savings", (Double)model.savings);
        } else {
            values.putNull("savings");
        }

        if(model.savings_currency != null) {
            values.put("savings_currency", (String)model.savings_currency);
        } else {
            values.putNull("savings_currency");
        }

        if(model.user_itinerary_id != null) {
            values.put("user_itinerary_id", (String)model.user_itinerary_id);
        } else {
            values.putNull("user_itinerary_id");
        }

        if(model.airline_categories != null) {
            values.put("airline_categories", (String)model.airline_categories);
        } else {
            values.putNull("airline_categories");
        }

        values.put("dates_diff", Integer.valueOf(model.dates_diff));
    }

    /**
     * Runs a SELECT limited by the unique_id condition from getPrimaryModelWhere and reports
     * whether any row came back.
     */
    public boolean exists(ResultItinerary model) {
        return (new Select()).from(ResultItinerary.class).where(this.getPrimaryModelWhere(model)).hasData();
    }

    /**
     * Copies columns from the cursor's current row into an existing model. Each column is looked
     * up by name, so a cursor holding only some columns updates only the matching fields and
     * leaves the rest as they were. The caller positions the cursor; this method does not move it.
     */
    public void loadFromCursor(Cursor cursor, ResultItinerary model) {
        int index;
        // getColumnIndex returns -1 when the column is not in the result set, which skips the
        // field.
        if((index = cursor.getColumnIndex("created_at")) != -1) {
            if(cursor.isNull(index)) {
                model.created_at = null;
            } else {
                // The stored long is turned back into a Date by the same converter that produced
                // it in the binders.
                long createdAtValue = cursor.getLong(index);
                model.created_at = (Date)FlowManager.getTypeConverterForClass(Date.class).getModelValue(Long.valueOf(createdAtValue));
            }
        }

        if((index = cursor.getColumnIndex("updated_at")) != -1) {
            if(cursor.isNull(index)) {
                model.updated_at = null;
            } else {
                long updatedAtValue = cursor.getLong(index);
                model.updated_at = (Date)FlowManager.getTypeConverterForClass(Date.class).getModelValue(Long.valueOf(updatedAtValue));
            }
        }

        if((index = cursor.getColumnIndex("unique_id")) != -1) {
            if(cursor.isNull(index)) {
                model.unique_id = null;
            } else {
                model.unique_id = cursor.getString(index);
            }
        }

        // Primitive columns have no isNull check; the value from getInt is assigned directly.
        if((index = cursor.getColumnIndex("miles")) != -1) {
            model.miles = cursor.getInt(index);
        }

        // Boolean columns are read as ints and passed to the Boolean converter without an isNull
        // check, unlike the nullable columns.
        if((index = cursor.getColumnIndex("is_refundable")) != -1) {
            int isRefundableValue = cursor.getInt(index);
            model.is_refundable = (Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(isRefundableValue));
        }

        if((index = cursor.getColumnIndex("price")) != -1) {
            // isNull is checked before getDouble, so a NULL price comes back as null rather than
            // 0.0.
            if(cursor.isNull(index)) {
                model.price = null;
            } else {
                model.price = Double.valueOf(cursor.getDouble(index));
            }
        }

        if((index = cursor.getColumnIndex("price_currency")) != -1) {
            if(cursor.isNull(index)) {
                model.price_currency = null;
            } else {
                model.price_currency = cursor.getString(index);
            }
        }

        if((index = cursor.getColumnIndex("change_fee")) != -1) {
            if(cursor.isNull(index)) {
                model.change_fee = null;
            } else {
                model.change_fee = Double.valueOf(cursor.getDouble(index));
            }
        }

        if((index = cursor.getColumnIndex("change_fee_currency")) != -1) {
            if(cursor.isNull(index)) {
                model.change_fee_currency = null;
            } else {
                model.change_fee_currency = cursor.getString(index);
            }
        }

        if((index = cursor.getColumnIndex("cancellation_fee")) != -1) {
            if(cursor.isNull(index)) {
                model.cancellation_fee = null;
            } else {
                model.cancellation_fee = Double.valueOf(cursor.getDouble(index));
            }
        }

        if((index = cursor.getColumnIndex("cancellation_fee_currency")) != -1) {
            if(cursor.isNull(index)) {
                model.cancellation_fee_currency = null;
            } else {
                model.cancellation_fee_currency = cursor.getString(index);
            }
        }

        if((index = cursor.getColumnIndex("cancellation_fee_converted")) != -1) {
            if(cursor.isNull(index)) {
                model.cancellation_fee_converted = null;
            } else {
                model.cancellation_fee_converted = Double.valueOf(cursor.getDouble(index));
            }
        }

        if((index = cursor.getColumnIndex("cancellation_fee_converted_currency")) != -1) {
            if(cursor.isNull(index)) {
                model.cancellation_fee_converted_currency = null;
            } else {
                model.cancellation_fee_converted_currency = cursor.getString(index);
            }
        }

        if((index = cursor.getColumnIndex("cabin_class")) != -1) {
            if(cursor.isNull(index)) {
                model.cabin_class = null;
            } else {
                model.cabin_class = cursor.getString(index);
            }
        }

        // Non-null text is rebuilt into a LegList by the converter; NULL maps straight to a null
        // field without calling it.
        if((index = cursor.getColumnIndex("legList")) != -1) {
            if(cursor.isNull(index)) {
                model.legList = null;
            } else {
                model.legList = (LegList)FlowManager.getTypeConverterForClass(LegList.class).getModelValue(cursor.getString(index));
            }
        }

        if((index = cursor.getColumnIndex("is_identical")) != -1) {
            int isIdenticalValue = cursor.getInt(index);
            model.is_identical = (Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(isIdenticalValue));
        }

        if((index = cursor.getColumnIndex("rank")) != -1) {
            model.rank = cursor.getInt(index);
        }

        if((index = cursor.getColumnIndex("status_extras")) != -1) {
            if(cursor.isNull(index)) {
                model.status_extras = null;
            } else {
                model.status_extras = (StatusExtras)FlowManager.getTypeConverterForClass(StatusExtras.class).getModelValue(cursor.getString(index));
            }
        }

        if((index = cursor.getColumnIndex("analytics")) != -1) {
            if(cursor.isNull(index)) {
                model.analytics = null;
            } else {
                model.analytics = (ResultItineraryAnalytics)FlowManager.getTypeConverterForClass(ResultItineraryAnalytics.class).getModelValue(cursor.getString(index));
            }
        }

        if((index = cursor.getColumnIndex("savings")) != -1) {
            if(cursor.isNull(index)) {
                model.savings = null;
            } else {
                model.savings = Double.valueOf(cursor.getDouble(index));
            }
        }

        if((index = cursor.getColumnIndex("savings_currency")) != -1) {
            if(cursor.isNull(index)) {
                model.savings_currency = null;
            } else {
                model.savings_currency = cursor.getString(index);
            }
        }

        if((index = cursor.getColumnIndex("user_itinerary_id")) != -1) {
            if(cursor.isNull(index)) {
                model.user_itinerary_id = null;
            } else {
                model.user_itinerary_id = cursor.getString(index);
            }
        }

        if((index = cursor.getColumnIndex("airline_categories")) != -1) {
            if(cursor.isNull(index)) {
                model.airline_categories = null;
            } else {
                model.airline_categories = cursor.getString(index);
            }
        }

        // dates_diff, like miles and rank, is read into a primitive int without a null check.
        if((index = cursor.getColumnIndex("dates_diff")) != -1) {
            model.dates_diff = cursor.getInt(index);
        }

    }

    /**
     * Builds the equality condition on unique_id, the table's primary key, from the model's
     * current value; exists relies on it.
     */
    public ConditionQueryBuilder<ResultItinerary> getPrimaryModelWhere(ResultItinerary model) {
        return new ConditionQueryBuilder<>(ResultItinerary.class, Condition.column("unique_id").is(model.unique_id));
    }

    /**
     * Same condition as getPrimaryModelWhere, but with the literal value "?" in place of a model's
     * id.
     */
    public ConditionQueryBuilder<ResultItinerary> createPrimaryModelWhere() {
        return new ConditionQueryBuilder<>(ResultItinerary.class, Condition.column("unique_id").is("?"));
    }

    /**
     * unique_id is both PRIMARY KEY and UNIQUE ON CONFLICT REPLACE, so inserting a row whose
     * unique_id already exists replaces the old row instead of failing. Dates, booleans and ints
     * are INTEGER, amounts are REAL, and strings and converter outputs are TEXT. IF NOT EXISTS
     * lets creation run again without error.
     */
    public String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `ResultItinerary`(`created_at` INTEGER, `updated_at` INTEGER, `unique_id` TEXT UNIQUE ON CONFLICT REPLACE, `miles` INTEGER, `is_refundable` INTEGER, `price` REAL, `price_currency` TEXT, `change_fee` REAL, `change_fee_currency` TEXT, `cancellation_fee` REAL, `cancellation_fee_currency` TEXT, `cancellation_fee_converted` REAL, `cancellation_fee_converted_currency` TEXT, `cabin_class` TEXT, `legList` TEXT, `is_identical` INTEGER, `rank` INTEGER, `status_extras` TEXT, `analytics` TEXT, `savings` REAL, `savings_currency` TEXT, `user_itinerary_id` TEXT, `airline_categories` TEXT, `dates_diff` INTEGER, PRIMARY KEY(`unique_id`));";
    }

    /**
     * Returns a blank model through the public no-argument constructor, ready for loadFromCursor
     * to fill.
     */
    public final ResultItinerary newInstance() {
        return new ResultItinerary();
    }
}
