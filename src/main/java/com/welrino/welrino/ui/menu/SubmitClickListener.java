/*
 * Forwards each click, with its view, to onSubmitClicked on the VIPActivity given to create, which
 * the private constructor makes the only way to build one.
 */
package com.welrino.welrino.ui.menu;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
   private final VIPActivity activity;

   private SubmitClickListener(VIPActivity activity) {
      this.activity = activity;
   }

   public static View.OnClickListener create(VIPActivity activity) {
      return new SubmitClickListener(activity);
   }

   @Override
   public void onClick(View view) {
      this.activity.onSubmitClicked(view);
   }
}
