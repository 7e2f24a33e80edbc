/*
 * Holds one MainActivity for its lifetime and can be made only through create, since the
 * constructor is private; create returns the plain View.OnClickListener type.
 */
package com.welrino.welrino;

import android.view.View;

/**
 * Click handler that passes the clicked view on to onAddPhoneClicked of the activity.
 */
final class AddPhoneClickListener implements View.OnClickListener {
  private final MainActivity activity;

  private AddPhoneClickListener(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new AddPhoneClickListener(activity);
  }

  @Override
  public void onClick(android.view.View v) {
    activity.onAddPhoneClicked(v);
  }
}
