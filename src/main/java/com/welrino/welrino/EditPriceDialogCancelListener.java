/*
 * Runs for any cancel of the dialog, such as a back press, and keeps no state but the fragment;
 * the private constructor leaves create as the only way to build one.
 */
package com.welrino.welrino;

import android.content.DialogInterface;

/**
 * When the dialog is cancelled, hands that dialog to dismissDialog on the fragment.
 */
final class EditPriceDialogCancelListener implements DialogInterface.OnCancelListener {
  private final MyTripsFragment fragment;

  private EditPriceDialogCancelListener(MyTripsFragment fragment) {
    this.fragment = fragment;
  }

  public static DialogInterface.OnCancelListener create(MyTripsFragment fragment
      ) {
    return new EditPriceDialogCancelListener(fragment);
  }

  @Override
  public void onCancel(DialogInterface p0) {
    fragment.dismissDialog(p0);
  }
}
