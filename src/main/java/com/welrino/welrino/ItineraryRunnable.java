package com.welrino.welrino;

/**
 * Runnable that asks the fragment to refreshList, so it can be posted or scheduled.
 */
final class ItineraryRunnable implements Runnable {
  private final MyTripsFragment fragment;

  private ItineraryRunnable(MyTripsFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(MyTripsFragment fragment) {
    return new ItineraryRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.refreshList();
  }
}
