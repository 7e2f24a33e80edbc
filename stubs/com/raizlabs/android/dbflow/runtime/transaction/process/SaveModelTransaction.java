// Stand-in for DBFlow 2.x com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction:
// saves every model in one SQLite transaction and hands the list to the listener.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.runtime.transaction.BaseTransaction;
import com.raizlabs.android.dbflow.structure.Model;

import java.util.ArrayList;
import java.util.List;

public class SaveModelTransaction<ModelClass extends Model> extends BaseTransaction<List<ModelClass>> {

    private final ProcessModelInfo<ModelClass> info;

    public SaveModelTransaction(ProcessModelInfo<ModelClass> info) {
        this.info = info;
    }

    /** An empty list saves nothing and calls no listener. */
    @Override
    public boolean onReady() {
        return !info.models.isEmpty();
    }

    @Override
    public List<ModelClass> onExecute() {
        SQLiteDatabase db = FlowManager.getWritableDatabase();
        db.beginTransaction();
        try {
            for (ModelClass model : info.models) {
                model.save();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return new ArrayList<>(info.models);
    }

    @Override
    public boolean hasResult(List<ModelClass> result) {
        return info.transactionListener != null && info.transactionListener.hasResult(this, result);
    }

    @Override
    public void onPostExecute(List<ModelClass> result) {
        info.transactionListener.onResultReceived(result);
    }
}
