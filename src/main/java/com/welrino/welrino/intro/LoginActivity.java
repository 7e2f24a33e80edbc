/*
 * Hosts the two login pages in a ViewPager with tabs and owns the FormState they share. Pages
 * reach that state only through the LoginFormCallbacks methods, which forward to FormState, so a
 * value set on one page notifies every page that observes it. The first page shown comes from the
 * send_to_register_tab extra. On top of the inherited error toasts, an error with code 1003 moves
 * the pager to the log-in tab.
 */
package com.welrino.welrino.intro;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.welrino.welrino.R;
import com.welrino.welrino.analytics.AnalyticsEvents;
import com.welrino.welrino.intro.common.ErrorDetail;
import com.viewpagerindicator.TabPageIndicator;

import java.util.Observer;

public class LoginActivity extends BaseEventActivity implements LoginFormCallbacks{

    public static String sendToRegisterTabExtra = "send_to_register_tab";

    private final int signUpTab = 0;
    private final int logInTab = 1;


    private ViewPager viewPager;

    private FormState formState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onboarding_activity);

        // Created before the pager so the state exists when the pages call addObserver in their
        // onStart.
        formState = new FormState(this);

        setupViewPager();

        if (getIntent() != null) {
            // Defaults to true, so an intent without the extra opens index signUpTab, 0.
            if (getIntent().getBooleanExtra(sendToRegisterTabExtra, true)) {
                viewPager.setCurrentItem(signUpTab, true);
            } else {
                viewPager.setCurrentItem(logInTab, true);
            }
        }

        AnalyticsEvents.viewSignIn();

    }

    private void setupViewPager() {
        LoginPagerAdapter loginPagerAdapter = new LoginPagerAdapter(this,getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(loginPagerAdapter);
        TabPageIndicator pageIndicator = (TabPageIndicator) findViewById(R.id.tabs);
        pageIndicator.setViewPager(viewPager);
    }



    @Override
    public void setEmail(String email) {
        formState.setEmail(email);
    }

    @Override
    public void setPassword(String password) {
        formState.setPassword(password);
    }

    @Override
    public void addObserver(Observer observer) {
        formState.addObserver(observer);
    }

    @Override
    public void removeObserver(Observer observer) {
        formState.deleteObserver(observer);
    }



    @Override
    public void onEvent(ErrorDetail errorDetail) {
        // super runs first so the toast still shows; for 1003 that is login_with_facebook_info,
        // and then the pager switches tabs. Other codes only get the toast.
        super.onEvent(errorDetail);

        switch (errorDetail.code) {
            case 1003:
                viewPager.setCurrentItem(logInTab);
                return;
        }
    }

}
