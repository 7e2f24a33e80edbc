/*
 * Rx action that casts each debounced value to PromoCodeState and hands it to
 * PromoCodeDialog.handleState on the main thread, where show() subscribes it.
 */
package com.welrino.welrino;

final class PromoCodeStateAction implements rx.functions.Action1 {
  private final PromoCodeDialog promoCodeDialog;

  private PromoCodeStateAction(PromoCodeDialog promoCodeDialog) {
    this.promoCodeDialog = promoCodeDialog;
  }

  public static rx.functions.Action1 create(PromoCodeDialog promoCodeDialog) {
    return new PromoCodeStateAction(promoCodeDialog);
  }

  @Override
  public void call(Object p0) {
    promoCodeDialog.handleState((PromoCodeState) p0);
  }
}
