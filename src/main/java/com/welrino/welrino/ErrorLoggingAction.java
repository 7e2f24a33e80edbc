package com.welrino.welrino;

/**
 * Passes the fixed tag and the cast Throwable to the static onResultsError.
 */
final class ErrorLoggingAction implements f.c.b_2 {
  private final String tag;

  private ErrorLoggingAction(String tag) {
    this.tag = tag;
  }

  public static f.c.b_2 create(String tag) {
    return new ErrorLoggingAction(tag);
  }

  @Override
  public void call(Object p0) {
    MyTripsFragment.onResultsError(tag, (Throwable) p0);
  }
}
