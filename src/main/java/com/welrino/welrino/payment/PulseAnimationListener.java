/*
 * Handles the end of the third frame's scale-out: it makes both pulse icons visible and starts the
 * success animation on the left icon only, whose own listener then shows the final success state.
 */
package com.welrino.welrino.payment;

import android.view.View;
import android.view.animation.Animation;

class PulseAnimationListener implements Animation.AnimationListener {
    final DonePaymentActivity activity;

    PulseAnimationListener(DonePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        activity.pulseIconLeft.setVisibility(View.VISIBLE);
        activity.pulseIconRight.setVisibility(View.VISIBLE);
        activity.pulseIconRight.setVisibility(View.VISIBLE);
        activity.pulseIconLeft.startAnimation(activity.successAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
