/*
 * Forwards each click to onCardClick on the stored AirlineViewModel; setModel returns null for a
 * null model, so callers then install no listener.
 */
package com.welrino.welrino.binding;

import android.view.View;

import com.welrino.welrino.viewmodels.AirlineViewModel;

public class BaseItineraryViewClickListener implements View.OnClickListener {
    private AirlineViewModel model;

    public BaseItineraryViewClickListener setModel(AirlineViewModel model) {
        this.model = model;
        return model == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
        this.model.onCardClick(arg0);
    }
}
