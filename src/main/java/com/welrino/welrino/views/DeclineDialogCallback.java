package com.welrino.welrino.views;

import com.afollestad.materialdialogs.c_2;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.w;

/**
 * Forwards the dialog callback to DeclineResultDialog.onPositiveClicked, passing the dialog and
 * the button value unchanged.
 */
final class DeclineDialogCallback implements w {

    private final DeclineResultDialog owner;


    private DeclineDialogCallback(DeclineResultDialog owner) {
        this.owner = owner;
    }

    public static w create(DeclineResultDialog owner) {
        return new DeclineDialogCallback(owner);
    }

    @Override
    public void a(h dialog, c_2 which) {
        this.owner.onPositiveClicked(dialog, which);
    }

}
