/*
 * Holds one MyTripsFragment for its lifetime; the private constructor leaves create as the only
 * way to build one, and create hands it back as a plain View.OnClickListener.
 */
package com.welrino.welrino;

import android.view.View;

/**
 * Click handler that passes the clicked view on to onAddTripClicked of the fragment.
 */
final class AddTripClickListener implements View.OnClickListener {
  private final MyTripsFragment fragment;

  private AddTripClickListener(MyTripsFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(MyTripsFragment fragment) {
    return new AddTripClickListener(fragment);
  }

  @Override
  public void onClick(android.view.View v) {
    fragment.onAddTripClicked(v);
  }
}
