// Stand-in for DBFlow 2.x com.raizlabs.android.dbflow.runtime.TransactionManager: runs
// transactions one after another on a single background thread and posts their results to the
// main looper.
package com.raizlabs.android.dbflow.runtime;

import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.runtime.transaction.BaseTransaction;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TransactionManager {

    private static TransactionManager instance;

    private final ExecutorService queue = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized TransactionManager getInstance() {
        if (instance == null) {
            instance = new TransactionManager();
        }
        return instance;
    }

    public void addTransaction(final BaseTransaction transaction) {
        // Transactions run strictly in the order they were added, on one thread; DBFlow's queue
        // takes them by priority first.
        queue.execute(new Runnable() {
            @Override
            public void run() {
                process(transaction);
            }
        });
    }

    private <ResultClass> void process(final BaseTransaction<ResultClass> transaction) {
        if (!transaction.onReady()) {
            return;
        }
        final ResultClass result = transaction.onExecute();
        if (transaction.hasResult(result)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    transaction.onPostExecute(result);
                }
            });
        }
    }
}
