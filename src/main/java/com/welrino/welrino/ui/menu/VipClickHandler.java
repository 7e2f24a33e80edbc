package com.welrino.welrino.ui.menu;

import android.view.View;

final class VipClickHandler implements View.OnClickListener {
   private final VIPActivity activity;

   private VipClickHandler(VIPActivity activity) {
      this.activity = activity;
   }

   public static View.OnClickListener create(VIPActivity activity) {
      return new VipClickHandler(activity);
   }

   @Override
   public void onClick(View view) {
      this.activity.onSubmitClicked(view);
   }
}
