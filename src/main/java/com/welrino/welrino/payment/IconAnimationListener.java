package com.welrino.welrino.payment;

import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.welrino.welrino.R;

/**
 * Attached to checkFadeAnimation. At its start it swaps the check icon; at its end it runs
 * secondFramePulseAnimation on the second frame.
 */
class IconAnimationListener implements Animation.AnimationListener {
    final DonePaymentActivity activity;

    IconAnimationListener(DonePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

        // Swap out the icon and adjust the margin.
        activity.animatedCheck.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(activity, R.drawable.fa_icon));
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) activity.animatedCheck.getLayoutParams();
        // Margins are in pixels: 60 left and 60 bottom, none top or right.
        lp.setMargins(60, 0, 0, 60);
        activity.animatedCheck.setLayoutParams(lp);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        activity.secondFrame.startAnimation(activity.secondFramePulseAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
