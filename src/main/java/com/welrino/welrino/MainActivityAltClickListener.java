package com.welrino.welrino;

import android.view.View;

/**
 * Click handler that passes the clicked view on to onAddPhoneClicked of the activity.
 */
final class MainActivityAltClickListener implements View.OnClickListener {
  private final MainActivity activity;

  private MainActivityAltClickListener(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new MainActivityAltClickListener(activity);
  }

  @Override
  public void onClick(android.view.View v) {
    activity.onAddPhoneClicked(v);
  }
}
