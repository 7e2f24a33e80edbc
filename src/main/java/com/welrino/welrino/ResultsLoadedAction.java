/*
 * Rx action that pairs each emitted ResultsItineraryResponse with the itinerary id captured at
 * creation. It passes both to the fragment's onResultsLoaded, so the fragment knows which
 * itinerary the results belong to.
 */
package com.welrino.welrino;

import com.welrino.welrino.data.api_models.ResultsItineraryResponse;

final class ResultsLoadedAction implements rx.functions.Action1 {
  private final MyTripsFragment fragment;
  private final String itineraryId;

  private ResultsLoadedAction(MyTripsFragment fragment,
      String itineraryId) {
    this.fragment = fragment;
    this.itineraryId = itineraryId;
  }

  public static rx.functions.Action1 create(MyTripsFragment fragment,
      String itineraryId) {
    return new ResultsLoadedAction(fragment, itineraryId);
  }

  @Override
  public void call(Object p0) {
    fragment.onResultsLoaded(itineraryId, (ResultsItineraryResponse) p0);
  }
}
