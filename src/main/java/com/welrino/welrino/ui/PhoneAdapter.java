/*
 * Builds the country spinner rows from the fragment's countryEntries, where each entry is a
 * comma-separated string whose field 0 is the country name and field 2 is the dial code. The count
 * comes from the country_code resource array, while rows index countryEntries, which onCreateView
 * fills from that same array. Closed and drop-down rows share createItemView, which inflates a new
 * row each time.
 */
package com.welrino.welrino.ui;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.welrino.welrino.R;

class PhoneAdapter implements SpinnerAdapter {

    final PhonesSelectionFragment fragment;

    PhoneAdapter(PhonesSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, parent, true);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public int getCount() {
        // Before the fragment is added it has no host to supply resources, so the count falls back
        // to 0 and no rows are requested.
        boolean shouldLoad = fragment.isAdded();
        return shouldLoad ? fragment.getResources().getStringArray(R.array.country_code).length : 0;
    }

    @Override
    public Object getItem(int position) {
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

    public View createItemView(int position, ViewGroup parent, boolean isDropDown) {
        View view = fragment.getActivity().getLayoutInflater().inflate(R.layout.item_country, parent, false);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView sub = (TextView) view.findViewById(R.id.sub_title);
        ImageView flag = (ImageView) view.findViewById(R.id.flag_view);

        String[] details = fragment.countryEntries[position].split(",");

        title.setText(details[0]);
        // The dial code is shown with a plus sign: a field 2 of 44 becomes "+44".
        sub.setText(String.format("+%s", details[2]));

        // The flag drawable is looked up by name: the country name is lowercased and its spaces
        // become underscores, so "United Kingdom" resolves to drawable/united_kingdom.
        // getIdentifier returns 0 when no such drawable exists.
        flag.setImageResource(fragment.activity.getResources().getIdentifier(String.format("drawable/%s", details[0].toLowerCase().replace(" ", "_")), null, fragment.activity.getPackageName()));

        // Drop-down rows force the name and dial code visible and add 15 pixels of horizontal
        // padding.
        if (isDropDown) {
            title.setVisibility(View.VISIBLE);
            sub.setVisibility(View.VISIBLE);
            view.setPadding(15, 0, 15, 0);
        }
        return view;
    }
}
