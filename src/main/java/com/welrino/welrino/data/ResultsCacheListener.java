package com.welrino.welrino.data;

import com.welrino.welrino.models.ResultItinerary;

import java.util.List;

/**
 * Listens to the batch save of itinerary results started in DataManager.saveResults.
 */
class ResultsCacheListener implements com.b.a.a.e.a.c_2<List<ResultItinerary>> {

  ResultsCacheListener(DataManager manager) {
    this.manager = manager;
  }

  final DataManager manager;

  @Override
  public void a(List<ResultItinerary> data) {

  }

  /**
   * After each successful save, the results table is scheduled for clearing in 900000 ms (15 × 60
   * × 1000). Every new save pushes the clean-up back.
   */
  @Override
  public boolean a(com.b.a.a.e.a.b_2<List<ResultItinerary>> manager, List<ResultItinerary> result) {
    // 15 minutes
    DataManager.scheduleTableClean(ResultItinerary.class,DataManager.appContext, 900000L);
    return true;
  }

  @Override
  public boolean a(com.b.a.a.e.a.b_2<List<ResultItinerary>> manager) {
    return true;
  }
}
