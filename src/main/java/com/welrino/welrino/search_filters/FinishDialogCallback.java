package com.welrino.welrino.search_filters;

import com.afollestad.materialdialogs.w;

/**
 * Callback for the demo save dialog; it finishes the activity whichever action fired.
 */
final class FinishDialogCallback implements w {

    private final SetTripPreferencesActivity activity;

    private FinishDialogCallback(SetTripPreferencesActivity activity) {
        this.activity = activity;
    }

    public static w create(SetTripPreferencesActivity activity) {
        return new FinishDialogCallback(activity);
    }

    @Override
    public void a(com.afollestad.materialdialogs.h dialog, com.afollestad.materialdialogs.c_2 action) {
        activity.finishOnDialog(dialog, action);
    }
}
