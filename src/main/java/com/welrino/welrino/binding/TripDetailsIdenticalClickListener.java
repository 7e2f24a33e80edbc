/*
 * Forwards each click to onSelectClick on the stored ResultSavingsViewModel; a null model makes
 * setModel return null, so no listener gets installed.
 */
package com.welrino.welrino.binding;

import android.view.View;

import com.welrino.welrino.viewmodels.ResultSavingsViewModel;

public class TripDetailsIdenticalClickListener implements View.OnClickListener {
    private ResultSavingsViewModel model;

    public TripDetailsIdenticalClickListener setModel(ResultSavingsViewModel model) {
        this.model = model;
        return model == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
        this.model.onSelectClick(arg0);
    }
}
