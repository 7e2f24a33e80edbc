/*
 * Fires for any cancel of the dialog, such as a back press; only the activity is kept, and create
 * is the only way to build one because the constructor is private.
 */
package com.welrino.welrino;

import android.content.DialogInterface;

/**
 * When the phone dialog is cancelled, hands that dialog to onPhoneDialogCancel on the activity.
 */
final class PhoneDialogCancelListener implements DialogInterface.OnCancelListener {
  private final MainActivity activity;

  private PhoneDialogCancelListener(MainActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnCancelListener create(MainActivity activity
      ) {
    return new PhoneDialogCancelListener(activity);
  }

  @Override
  public void onCancel(DialogInterface p0) {
    activity.onPhoneDialogCancel(p0);
  }
}
