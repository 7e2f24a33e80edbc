/*
 * Holds one MainActivity for its lifetime; the private constructor makes create the only way to
 * build one, and create returns the plain View.OnClickListener type.
 */
package com.welrino.welrino;

import android.view.View;

/**
 * Click handler that passes the clicked view on to openVipScreen of the activity.
 */
final class VipScreenClickListener implements View.OnClickListener {
  private final MainActivity activity;

  private VipScreenClickListener(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new VipScreenClickListener(activity);
  }

  @Override
  public void onClick(android.view.View v) {
    activity.openVipScreen(v);
  }
}
