/*
 * Receives a broadcast that names a database model class in its "class_name" extra and deletes
 * every row of that class's table. Other actions and empty names are ignored, and an unknown class
 * name only prints a stack trace.
 */
package com.welrino.welrino;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class DBTableCleanBroadcastReceiver extends BroadcastReceiver {
    private static final String CLEAR_DB_TABLE = "com.welrino.welrino.action.CLEAR_DB_TABLE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null && action.equals(CLEAR_DB_TABLE)) {
            WelriNoApp.logLocalInfo("DB Clean Table called!");
            Bundle extras = intent.getExtras();
            String classNameTableToClean = extras.getString("class_name");
            WelriNoApp.logLocalInfo("Table to clean:" + classNameTableToClean);
            if (!TextUtils.isEmpty(classNameTableToClean)) {
                try {
                    // The Condition array is empty, so the delete has no WHERE clause and clears
                    // the whole table. A class that does not extend Model makes asSubclass throw
                    // ClassCastException, which is not caught here.
                    com.raizlabs.android.dbflow.sql.language.Delete.table(Class.forName(classNameTableToClean).asSubclass(com.raizlabs.android.dbflow.structure.Model.class), new com.raizlabs.android.dbflow.sql.builder.Condition[0]);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
