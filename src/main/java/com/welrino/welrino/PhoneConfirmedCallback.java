/*
 * Stateless apart from the activity, since the dialog and button arrive with each click; create is
 * the only way to build one and returns it as a SingleButtonCallback.
 */
package com.welrino.welrino;

/**
 * Forwards the dialog and the pressed button unchanged to onPhoneConfirmed on the activity.
 */
final class PhoneConfirmedCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
  private final MainActivity activity;

  private PhoneConfirmedCallback(MainActivity activity) {
    this.activity = activity;
  }

  public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback create(MainActivity activity) {
    return new PhoneConfirmedCallback(activity);
  }

  @Override
  public void onClick(com.afollestad.materialdialogs.MaterialDialog materialDialog, com.afollestad.materialdialogs.DialogAction which) {
    activity.onPhoneConfirmed(materialDialog, which);
  }
}
