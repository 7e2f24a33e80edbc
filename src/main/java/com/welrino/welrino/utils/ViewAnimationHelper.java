/*
 * Helpers for view animations: cross-fading two views, fading a view out and hiding it, and
 * building a slide TranslateAnimation. Fade-outs go through HideViewAnimatorListener, so the view
 * is GONE before any caller listener runs.
 */
package com.welrino.welrino.utils;

import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class ViewAnimationHelper {
   public static void crossFade(View fadeInView, View fadeOutView, AnimatorListenerAdapter listener) {
      crossFade(fadeInView, fadeOutView, -1, listener);
   }

   public static void crossFade(View fadeInView, View fadeOutView, int duration, AnimatorListenerAdapter listener) {
      int animDuration = duration;
      // A duration of -1 selects the platform's short animation time.
      if(duration == -1) {
         animDuration = fadeInView.getResources().getInteger(android.R.integer.config_shortAnimTime);
      }

      // Starting from alpha 0 and VISIBLE makes the view fade in from fully transparent.
      fadeInView.setAlpha(0.0F);
      fadeInView.setVisibility(View.VISIBLE);
      // The null listener clears any hide listener left on this view's animator by an earlier
      // fade-out. Otherwise that listener would set the view GONE when this fade-in ends.
      fadeInView.animate().alpha(1.0F).setDuration(animDuration).setListener(null);
      fadeOut(fadeOutView, animDuration, listener);
   }

   public static TranslateAnimation createSlideAnimation(int startX, int startY, int endX, int endY, int duration) {
      // The deltas are relative to the view's current position; for start (10, 0) and end (110,
      // 50) the view moves 100 px right and 50 px down.
      TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, endX - startX, Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, endY - startY);
      animation.setDuration(duration);
      animation.setInterpolator(new AccelerateInterpolator(1.5F));
      // Fill-after keeps the view drawn at the end position once the animation stops.
      animation.setFillAfter(true);
      return animation;
   }

   public static void fadeOut(View view) {
      int duration = view.getResources().getInteger(android.R.integer.config_shortAnimTime);
      fadeOut(view, duration, null);
   }

   public static void fadeOut(View view, int duration, AnimatorListenerAdapter listener) {
      ViewPropertyAnimator animator = view.animate();
      animator.alpha(0.0F).setDuration(duration).setListener(new HideViewAnimatorListener(view, listener));
   }
}
