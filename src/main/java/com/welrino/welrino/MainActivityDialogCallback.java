package com.welrino.welrino;

/**
 * Forwards the dialog and the pressed button unchanged to onPhoneConfirmed on the activity.
 */
final class MainActivityDialogCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
  private final MainActivity activity;

  private MainActivityDialogCallback(MainActivity activity) {
    this.activity = activity;
  }

  public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback create(MainActivity activity) {
    return new MainActivityDialogCallback(activity);
  }

  @Override
  public void onClick(com.afollestad.materialdialogs.MaterialDialog materialDialog, com.afollestad.materialdialogs.DialogAction which) {
    activity.onPhoneConfirmed(materialDialog, which);
  }
}
