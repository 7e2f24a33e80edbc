/*
 * Rx action that casts each emitted value to ListItinerariesResponse and hands it to the
 * fragment's onItinerariesLoaded; the private constructor leaves create as the only factory.
 */
package com.welrino.welrino;

import com.welrino.welrino.data.api_models.ListItinerariesResponse;

final class ItinerariesLoadedAction implements rx.functions.Action1 {
  private final MyTripsFragment fragment;

  private ItinerariesLoadedAction(MyTripsFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(MyTripsFragment fragment) {
    return new ItinerariesLoadedAction(fragment);
  }

  @Override
  public void call(Object p0) {
    fragment.onItinerariesLoaded((ListItinerariesResponse) p0);
  }
}
