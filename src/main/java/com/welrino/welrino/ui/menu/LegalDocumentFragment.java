/*
 * Shows one legal document from the app's assets in a WebView. A boolean passed through
 * newInstance's argument bundle picks the terms of use or the privacy policy, and a matching
 * analytics view event is recorded.
 */
package com.welrino.welrino.ui.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.welrino.welrino.R;
import com.welrino.welrino.analytics.AnalyticsEvents;

public class LegalDocumentFragment extends Fragment {

    private boolean showTerms;

    /**
     * The flag travels in the argument bundle so that it survives the system recreating the
     * fragment; create instances through this method.
     */
    public static LegalDocumentFragment newInstance(boolean showTerms) {
        LegalDocumentFragment fragment = new LegalDocumentFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_terms_of_use", showTerms);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments showTerms stays false and the privacy policy is shown.
            showTerms = getArguments().getBoolean("show_terms_of_use");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_legal_document, container, false);
        WebView content = (WebView)view.findViewById(R.id.content);
        if (showTerms) {
            content.loadUrl("file:///android_asset/terms_of_use.html");
            // The view event fires on every view creation, not just the first.
            AnalyticsEvents.viewTermsOfUse();
        } else {
            content.loadUrl("file:///android_asset/privacy_policy.html");
            AnalyticsEvents.viewPrivacyPolicy();
        }
        // The cast expects an AppCompatActivity host; the title is set only when that host has a
        // support action bar.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setTitle(getResources().getString(R.string.legal_title));
        }
        return view;
    }

}
