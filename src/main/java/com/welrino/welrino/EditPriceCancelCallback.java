/*
 * Keeps no state but the fragment, and create returns it as a plain SingleButtonCallback so it can
 * be given to a dialog button directly. The constructor is private, so create is the only way to
 * build one.
 */
package com.welrino.welrino;

/**
 * Forwards the dialog and the pressed button unchanged to onEditPriceCancelled on the fragment.
 */
final class EditPriceCancelCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
  private final MyTripsFragment fragment;

  private EditPriceCancelCallback(MyTripsFragment fragment) {
    this.fragment = fragment;
  }

  public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback create(MyTripsFragment fragment) {
    return new EditPriceCancelCallback(fragment);
  }

  @Override
  public void onClick(com.afollestad.materialdialogs.MaterialDialog materialDialog, com.afollestad.materialdialogs.DialogAction which) {
    fragment.onEditPriceCancelled(materialDialog, which);
  }
}
