/*
 * Mirrors the spinner selection into the currency_label text view of the fragment's root view,
 * using the selected position to index the label resource array.
 */
package com.welrino.welrino.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.welrino.welrino.R;

class CurrencySelectedListener implements AdapterView.OnItemSelectedListener {

    final CurrenciesFragment fragment;
    final View rootView;

    CurrencySelectedListener(CurrenciesFragment fragment, View view) {
        this.fragment = fragment;
        rootView = view;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String[] currencyLabels = fragment.getResources().getStringArray(R.array.currency_label);
        TextView selectedPreview = (TextView) rootView.findViewById(R.id.currency_label);
        // The position indexes the same label array that the adapter uses, so preview and row
        // agree.
        selectedPreview.setText(currencyLabels[position]);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
