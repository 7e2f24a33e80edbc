/*
 * Supplies the currency spinner's rows, reading the count, labels and codes from the fragment's
 * string resources on every call instead of caching them. The closed spinner view and the
 * drop-down rows both come from createItemView, which inflates a fresh row each time and never
 * reuses convertView. Observer registration does nothing, so the list is treated as fixed.
 */
package com.welrino.welrino.ui;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.welrino.welrino.R;

class CurrencyAdapter implements SpinnerAdapter {

    final CurrenciesFragment fragment;

    CurrencyAdapter(CurrenciesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, parent, true);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        //no-ops
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        //no-ops
    }

    @Override
    public int getCount() {
        // The count follows the code array, so createItemView expects the label array to have at
        // least as many entries, since position indexes both.
        String[] currencyTitles = fragment.getResources().getStringArray(R.array.currency_code);
        return currencyTitles.length;
    }

    @Override
    public Object getItem(int position) {
        // With a null item and every id 0, the selection carries no data of its own, so callers
        // work from the position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, parent, false);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    public View createItemView(int position, ViewGroup parent, boolean isDropdown) {
        View view = fragment.getActivity().getLayoutInflater().inflate(R.layout.item_currency, parent, false);
        TextView title = (TextView) view.findViewById(R.id.currency_title);
        ImageView flag = (ImageView) view.findViewById(R.id.currency_flag);

        String[] currencyLabels = fragment.getResources().getStringArray(R.array.currency_label );
        String[] currencyCodes = fragment.getResources().getStringArray(R.array.currency_code);

        // Label and code are joined by one space: label L and code C give "L C".
        title.setText(String.format("%s %s", currencyLabels[position], currencyCodes[position]));
        // Only positions 0, 1 and 2 get a flag image here; any later position keeps whatever the
        // row layout shows by default.
        switch (position) {
            case 0:
                flag.setImageResource(R.drawable.usa);
                break;
            case 1:
                flag.setImageResource(R.drawable.uk);
                break;
            case 2:
                flag.setImageResource(R.drawable.eurozone);
                break;
        }

        // Drop-down rows force the title visible and add 15 pixels of horizontal padding;
        // setPadding takes raw pixels, not dp.
        if (isDropdown) {
            title.setVisibility(View.VISIBLE);
            view.setPadding(15, 0, 15, 0);
        }
        return view;
    }
}
