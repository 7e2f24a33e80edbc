package com.welrino.welrino;

/**
 * Passes the fixed tag and the cast Throwable to the static onResultsError.
 */
final class ErrorLoggingAction implements rx.functions.Action1 {
  private final String tag;

  private ErrorLoggingAction(String tag) {
    this.tag = tag;
  }

  public static rx.functions.Action1 create(String tag) {
    return new ErrorLoggingAction(tag);
  }

  @Override
  public void call(Object p0) {
    MyTripsFragment.onResultsError(tag, (Throwable) p0);
  }
}
