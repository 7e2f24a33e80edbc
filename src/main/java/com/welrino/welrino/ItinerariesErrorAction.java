/*
 * Rx action that casts each emitted value to Throwable and hands it to the fragment's onLoadError;
 * instances come only from create.
 */
package com.welrino.welrino;

final class ItinerariesErrorAction implements rx.functions.Action1 {
  private final MyTripsFragment fragment;

  private ItinerariesErrorAction(MyTripsFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(MyTripsFragment fragment) {
    return new ItinerariesErrorAction(fragment);
  }

  @Override
  public void call(Object p0) {
    fragment.onLoadError((Throwable) p0);
  }
}
