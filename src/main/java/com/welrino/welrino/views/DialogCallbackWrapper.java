package com.welrino.welrino.views;

import com.afollestad.materialdialogs.c_2;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.w;

/**
 * Forwards the dialog callback to PhoneNumberDialog.onCancel, passing the dialog and the button
 * value unchanged.
 */
final class DialogCallbackWrapper implements w {

    private final PhoneNumberDialog owner;


    private DialogCallbackWrapper(PhoneNumberDialog owner) {
        this.owner = owner;
    }

    public static w create(PhoneNumberDialog owner) {
        return new DialogCallbackWrapper(owner);
    }

    @Override
    public void a(h dialog, c_2 which) {
        this.owner.onCancel(dialog, which);
    }

}
