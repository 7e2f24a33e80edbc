/*
 * Forwards a click on the copy button to AddTripActivity.copyAddress, which copies the trips
 * address to the clipboard.
 */
package com.welrino.welrino.views;

import android.view.View;

class CopyAddressButtonListener implements View.OnClickListener {

    final AddTripActivity activity;

    CopyAddressButtonListener(AddTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.copyAddress();
    }
}
