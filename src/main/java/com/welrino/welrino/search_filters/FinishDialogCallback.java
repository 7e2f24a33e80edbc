/*
 * Hands every dialog button click, whatever the action, to finishOnDialog, which closes the
 * preferences screen. The demo save dialog registers it with onAny.
 */
package com.welrino.welrino.search_filters;

import com.afollestad.materialdialogs.MaterialDialog;

final class FinishDialogCallback implements MaterialDialog.SingleButtonCallback {

    private final SetTripPreferencesActivity activity;

    private FinishDialogCallback(SetTripPreferencesActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(SetTripPreferencesActivity activity) {
        return new FinishDialogCallback(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        activity.finishOnDialog(dialog, action);
    }
}
