package com.welrino.welrino;

/**
 * Forwards the dialog and the pressed button unchanged to onPhoneConfirmed on the activity.
 */
final class MainActivityDialogCallback implements com.afollestad.materialdialogs.w {
  private final MainActivity activity;

  private MainActivityDialogCallback(MainActivity activity) {
    this.activity = activity;
  }

  public static com.afollestad.materialdialogs.w create(MainActivity activity) {
    return new MainActivityDialogCallback(activity);
  }

  @Override
  public void a(com.afollestad.materialdialogs.h materialDialog, com.afollestad.materialdialogs.c_2 which) {
    activity.onPhoneConfirmed(materialDialog, which);
  }
}
