package com.welrino.welrino;

/**
 * Passes the fixed tag and the cast Throwable to the fragment's onResultsError.
 */
final class ErrorLoggingAction implements rx.functions.Action1 {
  private final MyTripsFragment fragment;
  private final String tag;

  private ErrorLoggingAction(MyTripsFragment fragment, String tag) {
    this.fragment = fragment;
    this.tag = tag;
  }

  public static rx.functions.Action1 create(MyTripsFragment fragment, String tag) {
    return new ErrorLoggingAction(fragment, tag);
  }

  @Override
  public void call(Object p0) {
    fragment.onResultsError(tag, (Throwable) p0);
  }
}
