/*
 * Click listener that asks the fragment's listener to retry, whichever view was clicked.
 */
package com.welrino.welrino;

import android.view.View;

class CallbackClickListener implements View.OnClickListener {
    final MyTripsFragment fragment;

    CallbackClickListener(MyTripsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        fragment.listener.onRetry();
    }
}
