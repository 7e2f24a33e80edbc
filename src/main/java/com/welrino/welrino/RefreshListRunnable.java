/*
 * Holds one fragment and calls refreshList on it at each run, so posting the same instance twice
 * refreshes twice.
 */
package com.welrino.welrino;

/**
 * Runnable that asks the fragment to refreshList, so it can be posted or scheduled.
 */
final class RefreshListRunnable implements Runnable {
  private final MyTripsFragment fragment;

  private RefreshListRunnable(MyTripsFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(MyTripsFragment fragment) {
    return new RefreshListRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.refreshList();
  }
}
