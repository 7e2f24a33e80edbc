package com.welrino.welrino.ui.menu;

import android.view.View;

/**
 * Forwards clicks to VIPActivity.onSkipClicked. The private constructor means create is the only
 * way to build one.
 */
final class CloseClickListener implements View.OnClickListener {

    private final VIPActivity activity;

    private CloseClickListener(VIPActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(VIPActivity activity) {
        return new CloseClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onSkipClicked(view);
    }
}
