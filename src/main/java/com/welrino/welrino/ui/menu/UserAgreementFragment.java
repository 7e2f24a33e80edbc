/*
 * Hosts the legal documents as swipeable tabs: a ViewPager driven by LegalPagerAdapter, with a
 * TabPageIndicator that shows the adapter's page titles.
 */
package com.welrino.welrino.ui.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrino.welrino.R;
import com.viewpagerindicator.TabPageIndicator;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link UserAgreementFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class UserAgreementFragment extends Fragment {

    private final int firstPage = 0;
    private final int secondPage = 1;

    public UserAgreementFragment() {
        // Required empty public constructor
    }

    public static UserAgreementFragment newInstance() {
        UserAgreementFragment fragment = new UserAgreementFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    ViewPager viewPager;
    LegalPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_terms, container, false);

        // Uses the child fragment manager because the pages are nested inside this fragment, which
        // makes their lifecycle follow this fragment rather than the activity.
        pagerAdapter = new LegalPagerAdapter(this, this.getChildFragmentManager());
        viewPager = (ViewPager) view.findViewById(R.id.legal_pager);
        viewPager.setAdapter(pagerAdapter);

        TabPageIndicator tabIndicator = (TabPageIndicator)view.findViewById(R.id.legal_indicator);
        // setViewPager must come after setAdapter, because the indicator builds its tabs from the
        // pager's adapter.
        tabIndicator.setViewPager(viewPager);

        return view;
    }

}
