package com.welrino.welrino.ui.menu;

import android.view.View;

final class VipOptionClickHandler implements View.OnClickListener {
   private final VIPActivity activity;

   private VipOptionClickHandler(VIPActivity activity) {
      this.activity = activity;
   }

   public static View.OnClickListener create(VIPActivity activity) {
      return new VipOptionClickHandler(activity);
   }

   @Override
   public void onClick(View view) {
      VIPActivity.handleBack(this.activity, view);
   }
}
