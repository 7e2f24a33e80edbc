/*
 * Ends a fade-out by setting the view GONE, then forwards the end event to an optional listener.
 */
package com.welrino.welrino.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideViewAnimatorListener extends AnimatorListenerAdapter {
   final AnimatorListenerAdapter listener;
   final View view;

   HideViewAnimatorListener(View view, AnimatorListenerAdapter listener) {
      this.view = view;
      this.listener = listener;
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      this.view.setVisibility(View.GONE);
      // The view is already GONE when the listener runs, and a null listener is skipped.
      if(this.listener != null) {
         this.listener.onAnimationEnd(animator);
      }

   }
}
