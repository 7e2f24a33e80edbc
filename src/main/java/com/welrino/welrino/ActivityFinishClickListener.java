/*
 * Dialog button listener that finishes the given activity on any button press, ignoring the which
 * index.
 */
package com.welrino.welrino;

import android.app.Activity;
import android.content.DialogInterface;

final class ActivityFinishClickListener implements DialogInterface.OnClickListener {
  final Activity activity;

  ActivityFinishClickListener(Activity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    activity.finish();
  }
}
