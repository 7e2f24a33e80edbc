package com.welrino.welrino.intro;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * A view pager adapter to show pages for login and sign up.
 */
public class LoginPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles = {"SIGN UP","LOG IN"};
    final LoginActivity activity;

    public LoginPagerAdapter(LoginActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    // Fragment shown at the given page
    @Override
    public Fragment getItem(int position) {
        BaseLoginFragment fragment;
        // Positions above 1 fall back to SignUpFragment. getCount() returns 2, so the pager never asks
        // for them.
        switch (position) {
            case 0:
                fragment = SignInFragment.newInstance();
                break;
            case 1:
                fragment = SignUpFragment.newInstance();
                break;
            default:
                fragment = SignUpFragment.newInstance();
        }
        return fragment;
    }

    // Number of pages
    @Override
    public int getCount() {
        return (titles == null) ? 0 : titles.length;
    }

    // Title of the given page
    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes titles directly, so a position of 2 or more throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
