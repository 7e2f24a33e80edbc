package com.welrino.welrino;

/**
 * Positive-button handler: routes to onSubmitClicked, which either submits the code or, once
 * applied, closes the dialog.
 */
final class PromoCodeDialogCallback implements com.afollestad.materialdialogs.w {
    private final PromoCodeDialog promoCodeDialog;

    private PromoCodeDialogCallback(PromoCodeDialog promoCodeDialog) {
        this.promoCodeDialog = promoCodeDialog;
    }

    public static com.afollestad.materialdialogs.w create(PromoCodeDialog promoCodeDialog) {
        return new PromoCodeDialogCallback(promoCodeDialog);
    }

    @Override
    public void a(com.afollestad.materialdialogs.h materialDialog, com.afollestad.materialdialogs.c_2 dialogAction) {
        promoCodeDialog.onSubmitClicked(materialDialog, dialogAction);
    }
}
