/*
 * Keeps only the activity; create, the sole way to build one given the private constructor,
 * returns it typed as SingleButtonCallback so it can be set on a dialog button directly.
 */
package com.welrino.welrino;

/**
 * Forwards the dialog and the pressed button unchanged to onPhoneCancelled on the activity.
 */
final class PhoneCancelledCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
  private final MainActivity activity;

  private PhoneCancelledCallback(MainActivity activity) {
    this.activity = activity;
  }

  public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback create(MainActivity activity) {
    return new PhoneCancelledCallback(activity);
  }

  @Override
  public void onClick(com.afollestad.materialdialogs.MaterialDialog materialDialog, com.afollestad.materialdialogs.DialogAction which) {
    activity.onPhoneCancelled(materialDialog, which);
  }
}
