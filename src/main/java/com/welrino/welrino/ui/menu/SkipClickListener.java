/*
 * Holds the VIPActivity given to create and passes the clicked view to it; it keeps no other
 * state, so one instance can serve several views.
 */
package com.welrino.welrino.ui.menu;

import android.view.View;

/**
 * Forwards clicks to VIPActivity.onSkipClicked. The private constructor means create is the only
 * way to build one.
 */
final class SkipClickListener implements View.OnClickListener {

    private final VIPActivity activity;

    private SkipClickListener(VIPActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(VIPActivity activity) {
        return new SkipClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onSkipClicked(view);
    }
}
