/*
 * Lets the user pick a phone country and exposes the chosen country and dial codes to its host.
 * onCreateView loads the comma-separated country entries, wires PhoneSelectedListener and
 * PhoneAdapter to the spinner, then preselects the country found from the network or the locale.
 * The listener writes countryCode and dialCode back into this fragment, and these fields are null
 * until it first fires.
 */
package com.welrino.welrino.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.welrino.welrino.R;

import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 */
public class PhonesSelectionFragment extends Fragment {

    String countryCode;
    String dialCode;
    /**
     * Holds the host activity once onCreateView runs; PhoneAdapter uses it for the flag drawable
     * lookup.
     */
    Context activity;

    private Spinner countrySpinner;
    /**
     * Created along with the fragment, so it exists before any view does; its count stays 0 until
     * the fragment is added.
     */
    private SpinnerAdapter adapter = new PhoneAdapter(this);
    /**
     * In each entry, split on commas, field 1 is the country code matched by findCountryPosition
     * and field 2 is the dial code.
     */
    String[] countryEntries;

    public PhonesSelectionFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    /**
     * Reads the network country ISO code from the telephony service. Any exception is swallowed,
     * including a null service, and an empty result falls back to the default locale's country,
     * which can itself be empty.
     */
    public String getNetworkCountry() {
        String networkCountry = null;
        try {
            final TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(getActivity().getApplicationContext().TELEPHONY_SERVICE);
            networkCountry = tm.getNetworkCountryIso();
        } catch (Exception ignored) {
        }

        if (TextUtils.isEmpty(networkCountry)) {
            networkCountry = Locale.getDefault().getCountry();
        }
        return networkCountry;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_phone_selection, container, false);
        activity = getActivity();
        countrySpinner = (Spinner)view.findViewById(R.id.country_spinner);

        countryEntries = getResources().getStringArray(R.array.country_code);

        countrySpinner.setOnItemSelectedListener(new PhoneSelectedListener(this, view));

        countrySpinner.setAdapter(adapter);

        // Preselection is skipped when no country is known or the code is not in the list, which
        // leaves the spinner at position 0.
        String currentCountry = getNetworkCountry();
        if (!TextUtils.isEmpty(currentCountry)) {
            int position = this.findCountryPosition(currentCountry);
            if (position != -1) {
                countrySpinner.setSelection(position);
            }
        }

        return view;
    }

    /**
     * Scans linearly, comparing field 1 of each entry case-insensitively, so "gb" matches "GB",
     * and returns the first match or -1. Needs countryEntries loaded and a non-null code.
     */
    public int findCountryPosition(String code) {
        for (int i = 0; i < countryEntries.length; i++) {
            String countryCode = countryEntries[i].split(",")[1];
            if (code.equalsIgnoreCase(countryCode)) {
                return i;
            }
        }
        return -1;
    }

    public String getDialCode() {
        return dialCode;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
