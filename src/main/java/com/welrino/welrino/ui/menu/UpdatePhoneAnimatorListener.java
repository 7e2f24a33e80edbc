/*
 * Finishes the close-icon animation that starts after a successful phone update. When the fade-out
 * ends, it swaps the icon to the gray done image and fades it back in over the activity's delayMs.
 */
package com.welrino.welrino.ui.menu;

import android.animation.Animator;

import com.welrino.welrino.R;

class UpdatePhoneAnimatorListener implements Animator.AnimatorListener {
   final UpdatePhoneCallback owner;

   UpdatePhoneAnimatorListener(UpdatePhoneCallback owner) {
      this.owner = owner;
   }

   @Override
   public void onAnimationStart(Animator animator) {
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      this.owner.activity.closeIcon.setImageResource(R.mipmap.ic_action_done_gray);
      // The view's property animator keeps its listener, so clearing it here stops the fade-in's
      // end from running this method again.
      this.owner.activity.closeIcon.animate().alpha(1.0f).setDuration(this.owner.activity.delayMs).setListener(null);
   }

   @Override
   public void onAnimationCancel(Animator animator) {
   }

   @Override
   public void onAnimationRepeat(Animator animator) {
   }
}
