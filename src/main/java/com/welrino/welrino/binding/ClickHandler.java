/*
 * Forwards clicks to the view model's onTripDetailsClick. setViewModel returns null for a null
 * model, so a listener set from its result is removed.
 */
package com.welrino.welrino.binding;

import android.view.View;

import com.welrino.welrino.viewmodels.GroupedResultsViewModel;

public class ClickHandler implements android.view.View.OnClickListener {
    private GroupedResultsViewModel viewModel;

    public ClickHandler setViewModel(GroupedResultsViewModel value) {
        this.viewModel = value;
        return value == null ? null : this;
    }

    @Override
    public void onClick(View view) {
        viewModel.onTripDetailsClick(view);
    }
}
