// Stand-in for DBFlow 2.x com.raizlabs.android.dbflow.runtime.transaction.TransactionListener.
package com.raizlabs.android.dbflow.runtime.transaction;

public interface TransactionListener<ResultClass> {

    /** On the main thread, when hasResult returned true. */
    void onResultReceived(ResultClass result);

    boolean onReady(BaseTransaction<ResultClass> transaction);

    /** On the transaction thread, right after the transaction ran. */
    boolean hasResult(BaseTransaction<ResultClass> transaction, ResultClass result);
}
