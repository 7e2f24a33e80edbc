package com.welrino.welrino.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.welrino.welrino.R;
import com.welrino.welrino.analytics.AnalyticsEvents;

class PhoneSelectedListener implements AdapterView.OnItemSelectedListener {

    final PhonesSelectionFragment fragment;
    final View rootView;

    PhoneSelectedListener(PhonesSelectionFragment fragment, View view) {
        this.fragment = fragment;
        rootView = view;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Needs at least three fields (name, ISO code, dial code). An entry with fewer fields
        // throws here.
        String[] details = fragment.countryEntries[position].split(",");

        // Stored on the fragment so that getCountryCode and getDialCode always return the latest
        // choice.
        fragment.countryCode = details[1];
        fragment.dialCode = details[2];

        TextView selectedPreview = (TextView) rootView.findViewById(R.id.selected_preview);
        selectedPreview.setText(String.format("+%s", details[2]));
        // Analytics fire only when the pick differs from the detected network country, or from the
        // first item when that country is not listed. The automatic preselection is therefore not
        // recorded as a user choice.
        if (position != Math.max(fragment.findCountryPosition(fragment.getNetworkCountry()), 0)) {
            AnalyticsEvents.trackChooseCountryCode(fragment.countryCode);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // no-ops
    }
}
