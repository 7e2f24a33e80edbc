/*
 * Click handler holding one DonePaymentActivity; it keeps no state of its own, so every tap,
 * repeated or not, makes the same two calls in the same order.
 */
package com.welrino.welrino.payment;

import android.view.View;

/**
 * Done button handler: skips the rest of the intro and shows the final state.
 */
class DoneClickListener implements View.OnClickListener {
    final DonePaymentActivity activity;

    DoneClickListener(DonePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Stops the running animations and jumps straight to the success state.
        activity.cancelAnimations();
        activity.showSuccessState();
    }
}
