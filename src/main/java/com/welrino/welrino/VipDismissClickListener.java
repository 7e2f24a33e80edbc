/*
 * Holds one MyTripsFragment and is built only through create, as the constructor is private;
 * create returns it as a plain View.OnClickListener for setting on a view.
 */
package com.welrino.welrino;

import android.view.View;

/**
 * Click handler that passes the clicked view on to onVipDismissed of the fragment.
 */
final class VipDismissClickListener implements View.OnClickListener {
  private final MyTripsFragment fragment;

  private VipDismissClickListener(MyTripsFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(MyTripsFragment fragment) {
    return new VipDismissClickListener(fragment);
  }

  @Override
  public void onClick(android.view.View v) {
    fragment.onVipDismissed(v);
  }
}
