package com.welrino.welrino;

/**
 * Second handler set in show(); closes the dialog through dismissFromAction whatever button it
 * gets.
 */
final class PromoCodeDismissCallback implements com.afollestad.materialdialogs.w {
  private final PromoCodeDialog promoCodeDialog;

  private PromoCodeDismissCallback(PromoCodeDialog promoCodeDialog) {
    this.promoCodeDialog = promoCodeDialog;
  }

  public static com.afollestad.materialdialogs.w create(PromoCodeDialog promoCodeDialog) {
    return new PromoCodeDismissCallback(promoCodeDialog);
  }

  @Override
  public void a(com.afollestad.materialdialogs.h materialDialog, com.afollestad.materialdialogs.c_2 dialogAction) {
    promoCodeDialog.dismissFromAction(materialDialog, dialogAction);
  }
}
