/*
 * Shows a currency picker. The inflated view holds a spinner that gets its rows from
 * CurrencyAdapter, which builds them from the currency string arrays. CurrencySelectedListener
 * writes the chosen currency's label into the same view. The listener is attached before the
 * adapter, and other code reads the choice through getSelectedPosition.
 */
package com.welrino.welrino.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.welrino.welrino.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class CurrenciesFragment extends Fragment {

    private final int firstIndex = 0;
    private final int secondIndex = 1;
    private final int thirdIndex = 2;
    private Spinner spinner;

    public CurrenciesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_currency, container, false);
        spinner =(Spinner)view.findViewById(R.id.countries_view);

        spinner.setOnItemSelectedListener(new CurrencySelectedListener(this, view));

        spinner.setAdapter(new CurrencyAdapter(this));

        return view;
    }

    /**
     * Valid only after onCreateView has run, because the spinner field is assigned there.
     */
    public int getSelectedPosition() {
        return spinner.getSelectedItemPosition();
    }
}
