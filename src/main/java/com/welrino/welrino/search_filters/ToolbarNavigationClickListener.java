/*
 * Routes clicks on the toolbar navigation icon to onNavigationClicked, so the up arrow runs the
 * same save path as the back button.
 */
package com.welrino.welrino.search_filters;

import android.view.View;

final class ToolbarNavigationClickListener implements View.OnClickListener {

    private final SetTripPreferencesActivity activity;

    private ToolbarNavigationClickListener(SetTripPreferencesActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SetTripPreferencesActivity activity) {
        return new ToolbarNavigationClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onNavigationClicked(v);
    }
}
