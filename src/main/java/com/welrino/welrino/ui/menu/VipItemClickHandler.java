package com.welrino.welrino.ui.menu;

import android.view.View;

final class VipItemClickHandler implements View.OnClickListener {
   private final VIPActivity activity;

   private VipItemClickHandler(VIPActivity activity) {
      this.activity = activity;
   }

   public static View.OnClickListener create(VIPActivity activity) {
      return new VipItemClickHandler(activity);
   }

   @Override
   public void onClick(View view) {
      VIPActivity.handleDismiss(this.activity, view);
   }
}
