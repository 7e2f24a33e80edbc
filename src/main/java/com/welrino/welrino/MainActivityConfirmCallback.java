package com.welrino.welrino;

/**
 * Forwards the dialog and the pressed button unchanged to onPhoneCancelled on the activity.
 */
final class MainActivityConfirmCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
  private final MainActivity activity;

  private MainActivityConfirmCallback(MainActivity activity) {
    this.activity = activity;
  }

  public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback create(MainActivity activity) {
    return new MainActivityConfirmCallback(activity);
  }

  @Override
  public void onClick(com.afollestad.materialdialogs.MaterialDialog materialDialog, com.afollestad.materialdialogs.DialogAction which) {
    activity.onPhoneCancelled(materialDialog, which);
  }
}
