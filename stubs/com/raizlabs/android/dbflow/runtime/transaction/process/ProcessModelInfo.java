// Stand-in for DBFlow 2.x com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo:
// the models a process transaction works on and the listener for its result.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import com.raizlabs.android.dbflow.runtime.transaction.TransactionListener;
import com.raizlabs.android.dbflow.structure.Model;

import java.util.Collection;
import java.util.List;

public class ProcessModelInfo<ModelClass extends Model> {

    final Collection<ModelClass> models;
    TransactionListener<List<ModelClass>> transactionListener;

    private ProcessModelInfo(Collection<ModelClass> models) {
        this.models = models;
    }

    public static <ModelClass extends Model> ProcessModelInfo<ModelClass> withModels(Collection<ModelClass> models) {
        return new ProcessModelInfo<>(models);
    }

    public ProcessModelInfo<ModelClass> result(TransactionListener<List<ModelClass>> transactionListener) {
        this.transactionListener = transactionListener;
        return this;
    }
}
