/*
 * Adapts the MaterialDialog button callback to DeclineResultDialog.onPositiveClicked; because the
 * constructor is private, the static create method is the only way to build one.
 */
package com.welrino.welrino.views;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class DeclineDialogCallback implements MaterialDialog.SingleButtonCallback {

    private final DeclineResultDialog owner;


    private DeclineDialogCallback(DeclineResultDialog owner) {
        this.owner = owner;
    }

    public static MaterialDialog.SingleButtonCallback create(DeclineResultDialog owner) {
        return new DeclineDialogCallback(owner);
    }

    /**
     * Registered only for the positive button, so any click it receives starts the decline
     * request.
     */
    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        this.owner.onPositiveClicked(dialog, which);
    }

}
