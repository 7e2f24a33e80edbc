/*
 * Forwards a tap on the address text to AddTripActivity.copyAddress, giving the same result as the
 * copy button.
 */
package com.welrino.welrino.views;

import android.view.View;

class CopyAddressListener implements View.OnClickListener {
    final AddTripActivity activity;

    CopyAddressListener(AddTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.copyAddress();
    }
}
