/*
 * Message sent through the dialog's stateSubject. kind picks the layout handleState shows,
 * promoCode carries the code to display, and dialog is the one whose buttons change.
 */
package com.welrino.welrino;

import com.welrino.welrino.data.api_models.ActivePromoCode;

class PromoCodeState {

    /**
     * The only kind values handleState acts on.
     */
    static final int STATE_HAS_PROMO = 0;
    static final int STATE_HAS_ERROR = 1;
    static final int STATE_NO_PROMO = 2;

    final PromoCodeDialog promoCodeDialog;
    int kind;
    /**
     * Null unless the four-argument constructor was used; only the has-promo layout reads it.
     */
    ActivePromoCode promoCode;
    /**
     * Null from the two-argument constructor, which the error states use because showInvalidState
     * needs no dialog.
     */
    com.afollestad.materialdialogs.MaterialDialog dialog;

    public PromoCodeState(PromoCodeDialog promoCodeDialog, int kind) {
        this.promoCodeDialog = promoCodeDialog;
        this.kind = kind;
    }

    public PromoCodeState(PromoCodeDialog promoCodeDialog, int kind,
                          com.afollestad.materialdialogs.MaterialDialog dialog) {
        this.promoCodeDialog = promoCodeDialog;
        this.kind = kind;
        this.dialog = dialog;
    }

    public PromoCodeState(PromoCodeDialog promoCodeDialog, int kind,
                          ActivePromoCode promoCode, com.afollestad.materialdialogs.MaterialDialog dialog) {
        this.promoCodeDialog = promoCodeDialog;
        this.kind = kind;
        this.promoCode = promoCode;
        this.dialog = dialog;
    }
}
