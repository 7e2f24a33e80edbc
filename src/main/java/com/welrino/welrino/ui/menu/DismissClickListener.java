/*
 * Forwards each click, with the clicked view, to the static VIPActivity.handleDismiss for the
 * activity given to create; the private constructor makes create the only way in.
 */
package com.welrino.welrino.ui.menu;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
   private final VIPActivity activity;

   private DismissClickListener(VIPActivity activity) {
      this.activity = activity;
   }

   public static View.OnClickListener create(VIPActivity activity) {
      return new DismissClickListener(activity);
   }

   @Override
   public void onClick(View view) {
      VIPActivity.handleDismiss(this.activity, view);
   }
}
