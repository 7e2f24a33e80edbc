/*
 * Adapts a MaterialDialog single-button callback to PhoneNumberDialog.onCancel, passing the dialog
 * and the pressed action through; because the constructor is private, instances come only from the
 * static create method.
 */
package com.welrino.welrino.views;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class DialogCallbackWrapper implements MaterialDialog.SingleButtonCallback {

    private final PhoneNumberDialog owner;


    private DialogCallbackWrapper(PhoneNumberDialog owner) {
        this.owner = owner;
    }

    public static MaterialDialog.SingleButtonCallback create(PhoneNumberDialog owner) {
        return new DialogCallbackWrapper(owner);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        this.owner.onCancel(dialog, which);
    }

}
