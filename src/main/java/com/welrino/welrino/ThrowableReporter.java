/*
 * Rx action that forwards each emitted Throwable to WelriNoApp.reportException through logError,
 * which can also be called directly.
 */
package com.welrino.welrino;

/**
 * Reports each emitted Throwable through WelriNoApp.reportException.
 */
final class ThrowableReporter implements rx.functions.Action1 {

  @Override public void call(Object throwable) {
    logError((Throwable) throwable);
  }

  public void logError(Throwable throwable) {
    WelriNoApp.reportException(throwable);
  }
}
