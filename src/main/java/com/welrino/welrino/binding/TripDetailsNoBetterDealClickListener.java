package com.welrino.welrino.binding;

import android.view.View;

import com.welrino.welrino.viewmodels.HiddenResultsViewModel;

/**
 * Forwards clicks to onTripDetailsClick. A null model makes setModel return null, so onClick is never
 * reached with a null model.
 */
public class TripDetailsNoBetterDealClickListener implements View.OnClickListener {
    private HiddenResultsViewModel model;

    public TripDetailsNoBetterDealClickListener setModel(HiddenResultsViewModel model) {
        this.model = model;
        return model == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
        this.model.onTripDetailsClick(arg0);
    }
}
