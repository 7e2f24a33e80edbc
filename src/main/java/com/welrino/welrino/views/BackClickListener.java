/*
 * Finishes the AddTripActivity it holds when clicked; it serves as the toolbar's navigation arrow.
 */
package com.welrino.welrino.views;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final AddTripActivity activity;

    BackClickListener(AddTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
