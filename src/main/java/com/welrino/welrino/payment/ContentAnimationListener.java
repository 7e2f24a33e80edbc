/*
 * Handles the end of the second frame's width scale: it starts the check-fade animation on the
 * animated check icon and reveals the content layout, continuing the done-screen chain.
 */
package com.welrino.welrino.payment;

import android.view.View;
import android.view.animation.Animation;

class ContentAnimationListener implements Animation.AnimationListener {
    final DonePaymentActivity activity;

    ContentAnimationListener(DonePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        activity.animatedCheck.startAnimation(activity.checkFadeAnimation);
        activity.contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
