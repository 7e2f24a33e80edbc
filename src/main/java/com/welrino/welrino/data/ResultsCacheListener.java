/*
 * Listens to the DBFlow save of itinerary results that saveResults queues, and uses its completion
 * to schedule the clean of the ResultItinerary table.
 */
package com.welrino.welrino.data;

import com.welrino.welrino.models.ResultItinerary;
import com.raizlabs.android.dbflow.runtime.transaction.BaseTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.TransactionListener;

import java.util.List;

class ResultsCacheListener implements TransactionListener<List<ResultItinerary>> {

  ResultsCacheListener(DataManager manager) {
    this.manager = manager;
  }

  final DataManager manager;

  @Override
  public void onResultReceived(List<ResultItinerary> data) {

  }

  @Override
  public boolean hasResult(BaseTransaction<List<ResultItinerary>> transaction, List<ResultItinerary> result) {
    // 15 minutes
    DataManager.scheduleTableClean(ResultItinerary.class,DataManager.appContext, 900000L);
    return true;
  }

  @Override
  public boolean onReady(BaseTransaction<List<ResultItinerary>> transaction) {
    // Returning true lets the transaction go ahead.
    return true;
  }
}
