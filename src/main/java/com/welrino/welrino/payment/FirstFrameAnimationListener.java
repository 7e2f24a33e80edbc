package com.welrino.welrino.payment;

import android.view.View;
import android.view.animation.Animation;

/**
 * Attached to firstFrameAnimation. On end it swaps the first frame for the second and starts the
 * second-frame scale.
 */
class FirstFrameAnimationListener implements Animation.AnimationListener {
    final DonePaymentActivity activity;

    FirstFrameAnimationListener(DonePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        activity.firstFrame.setVisibility(View.GONE);
        activity.secondFrame.setVisibility(View.VISIBLE);
        activity.secondFrame.startAnimation(activity.secondFrameAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
