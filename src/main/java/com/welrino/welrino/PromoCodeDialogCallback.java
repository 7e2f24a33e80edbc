/*
 * Positive-button callback that forwards each press, with its dialog and action, to
 * PromoCodeDialog.onSubmitClicked, which submits the typed code or dismisses. The private
 * constructor leaves create as the only way to build one.
 */
package com.welrino.welrino;

final class PromoCodeDialogCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    private final PromoCodeDialog promoCodeDialog;

    private PromoCodeDialogCallback(PromoCodeDialog promoCodeDialog) {
        this.promoCodeDialog = promoCodeDialog;
    }

    public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback create(PromoCodeDialog promoCodeDialog) {
        return new PromoCodeDialogCallback(promoCodeDialog);
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog materialDialog, com.afollestad.materialdialogs.DialogAction dialogAction) {
        promoCodeDialog.onSubmitClicked(materialDialog, dialogAction);
    }
}
