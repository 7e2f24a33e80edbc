/*
 * Receives the pulse that IconAnimationListener starts on the second frame. Its hand-off to the
 * third-frame animation, whose end PulseAnimationListener handles, keeps just one of the three
 * frames visible during the switch.
 */
package com.welrino.welrino.payment;

import android.view.View;
import android.view.animation.Animation;

/**
 * Attached to secondFramePulseAnimation. On end it hides the second frame and starts the third-frame
 * scale-out.
 */
class SecondFrameAnimationListener implements Animation.AnimationListener {
    final DonePaymentActivity activity;

    SecondFrameAnimationListener(DonePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        activity.secondFrame.setVisibility(View.GONE);
        activity.thirdFrame.setVisibility(View.VISIBLE);
        activity.thirdFrame.startAnimation(activity.thirdFrameAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
