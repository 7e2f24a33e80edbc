/*
 * Click handler bound to one DonePaymentActivity; each tap builds a plain explicit Intent for
 * MainActivity, with no flags or extras, and starts it from that activity.
 */
package com.welrino.welrino.payment;

import android.content.Intent;
import android.view.View;

import com.welrino.welrino.MainActivity;

/**
 * Close button handler: opens MainActivity without finishing the done screen, which stays on the
 * back stack.
 */
class CloseButtonListener implements View.OnClickListener {
    final DonePaymentActivity activity;

    CloseButtonListener(DonePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        final Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
