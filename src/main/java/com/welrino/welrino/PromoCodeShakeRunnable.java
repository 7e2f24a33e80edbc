/*
 * Runnable that showInvalidState posts with a 200 ms delay; running it calls shakeError to
 * cross-fade the content and spinner.
 */
package com.welrino.welrino;

final class PromoCodeShakeRunnable implements Runnable {
  private final PromoCodeDialog promoCodeDialog;

  private PromoCodeShakeRunnable(PromoCodeDialog promoCodeDialog) {
    this.promoCodeDialog = promoCodeDialog;
  }

  public static Runnable create(PromoCodeDialog promoCodeDialog) {
    return new PromoCodeShakeRunnable(promoCodeDialog);
  }

  @Override
  public void run() {
    promoCodeDialog.shakeError();
  }
}
