/*
 * Adapts DataManager.saveResults to an RxJava Action1 so that fetchResults can pass it to
 * doOnNext.
 */
package com.welrino.welrino.data;

import com.welrino.welrino.data.api_models.ResultsItineraryResponse;

import rx.functions.Action1;

final class ItineraryResultsAction implements Action1 {

  private final DataManager manager;

  private ItineraryResultsAction(DataManager manager) {
    this.manager = manager;
  }

  public static Action1 create(DataManager manager) {
    return new ItineraryResultsAction(manager);
  }

  @Override
  public void call(Object response) {
    // The raw Action1 receives Object, and anything other than a ResultsItineraryResponse fails
    // this cast with ClassCastException.
    manager.saveResults((ResultsItineraryResponse) response);
  }
}
