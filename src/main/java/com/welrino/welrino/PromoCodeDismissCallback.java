/*
 * Negative-button callback that forwards each press to PromoCodeDialog.dismissFromAction, which
 * closes the dialog, completes its state stream and syncs the navigation selection. It is built
 * only through create.
 */
package com.welrino.welrino;

final class PromoCodeDismissCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
  private final PromoCodeDialog promoCodeDialog;

  private PromoCodeDismissCallback(PromoCodeDialog promoCodeDialog) {
    this.promoCodeDialog = promoCodeDialog;
  }

  public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback create(PromoCodeDialog promoCodeDialog) {
    return new PromoCodeDismissCallback(promoCodeDialog);
  }

  @Override
  public void onClick(com.afollestad.materialdialogs.MaterialDialog materialDialog, com.afollestad.materialdialogs.DialogAction dialogAction) {
    promoCodeDialog.dismissFromAction(materialDialog, dialogAction);
  }
}
