/*
 * Feeds two legal pages to a ViewPager. Position 0 builds a LegalDocumentFragment for the terms of
 * use and position 1 one for the privacy policy, with tab titles taken from a fixed array.
 */
package com.welrino.welrino.ui.menu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class LegalPagerAdapter extends FragmentPagerAdapter {

    /**
     * The order must match getItem(): index 0 is terms of use and index 1 is privacy policy.
     */
    private final String[] titles = {"TERMS OF USE", "PRIVACY POLICY"};

    final UserAgreementFragment fragment;

    public LegalPagerAdapter(UserAgreementFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            default:
            // default falls through to case 0, so any position other than 1 yields the terms page.
            case 0:
                return LegalDocumentFragment.newInstance(true);
            case 1:
                return LegalDocumentFragment.newInstance(false);
        }
    }

    @Override
    public int getCount() {
        // The title array sets the page count at 2, so adding a page needs both a title and a
        // getItem case.
        return titles == null ? 0 : titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
