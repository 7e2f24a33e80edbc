// Stand-in for DBFlow 2.x com.raizlabs.android.dbflow.runtime.transaction.BaseTransaction: the
// steps TransactionManager runs on its thread.
package com.raizlabs.android.dbflow.runtime.transaction;

public abstract class BaseTransaction<ResultClass> {

    /** False skips the transaction (no execution, no callbacks). */
    public abstract boolean onReady();

    public abstract ResultClass onExecute();

    /** Called on the transaction thread; true posts onPostExecute to the main thread. */
    public boolean hasResult(ResultClass result) {
        return false;
    }

    public void onPostExecute(ResultClass result) {
    }
}
