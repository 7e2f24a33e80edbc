/*
 * Closes the done-screen animation chain: when the left pulse icon's success animation ends, it
 * switches the activity to its final success layout; start and repeat do nothing.
 */
package com.welrino.welrino.payment;

import android.view.animation.Animation;

class SuccessAnimationListener implements Animation.AnimationListener {
    final DonePaymentActivity activity;

    SuccessAnimationListener(DonePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.showSuccessState();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
