/*
 * Click listener for the VIP link that keeps the MyTripsFragment passed to create and forwards
 * each click to its openVip method.
 */
package com.welrino.welrino;

import android.view.View;

final class VipClickListener implements View.OnClickListener {

    private final MyTripsFragment fragment;

    private VipClickListener(MyTripsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(MyTripsFragment fragment) {
        return new VipClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.openVip(v);
    }
}
