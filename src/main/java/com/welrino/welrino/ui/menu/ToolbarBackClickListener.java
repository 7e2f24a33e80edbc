/*
 * Forwards each toolbar back click, together with the activity given to create, to the static
 * VIPActivity.handleBack; create is the only way to build one.
 */
package com.welrino.welrino.ui.menu;

import android.view.View;

final class ToolbarBackClickListener implements View.OnClickListener {
   private final VIPActivity activity;

   private ToolbarBackClickListener(VIPActivity activity) {
      this.activity = activity;
   }

   public static View.OnClickListener create(VIPActivity activity) {
      return new ToolbarBackClickListener(activity);
   }

   @Override
   public void onClick(View view) {
      VIPActivity.handleBack(this.activity, view);
   }
}
