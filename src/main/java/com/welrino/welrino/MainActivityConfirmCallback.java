package com.welrino.welrino;

/**
 * Forwards the dialog and the pressed button unchanged to onPhoneCancelled on the activity.
 */
final class MainActivityConfirmCallback implements com.afollestad.materialdialogs.w {
  private final MainActivity activity;

  private MainActivityConfirmCallback(MainActivity activity) {
    this.activity = activity;
  }

  public static com.afollestad.materialdialogs.w create(MainActivity activity) {
    return new MainActivityConfirmCallback(activity);
  }

  @Override
  public void a(com.afollestad.materialdialogs.h materialDialog, com.afollestad.materialdialogs.c_2 which) {
    activity.onPhoneCancelled(materialDialog, which);
  }
}
