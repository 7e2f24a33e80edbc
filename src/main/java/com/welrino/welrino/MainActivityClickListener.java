package com.welrino.welrino;

import android.view.View;

/**
 * Click handler that passes the clicked view on to openVipScreen of the activity.
 */
final class MainActivityClickListener implements View.OnClickListener {
  private final MainActivity activity;

  private MainActivityClickListener(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new MainActivityClickListener(activity);
  }

  @Override
  public void onClick(android.view.View v) {
    activity.openVipScreen(v);
  }
}
