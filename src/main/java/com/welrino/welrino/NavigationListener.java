/*
 * Handles taps in the main navigation drawer: it closes the drawer, marks the item checked, then
 * swaps the fragment in the itinerary holder, opens an email, shows the promo dialog or logs out.
 * Items that change the screen also update the activity's demo flags and checkedMenuItemId, state
 * that the activity holds.
 */
package com.welrino.welrino;

import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.view.MenuItem;

import com.welrino.welrino.ui.menu.FAQFragment;
import com.welrino.welrino.ui.menu.UserAgreementFragment;

class NavigationListener implements NavigationView.OnNavigationItemSelectedListener {


    final MainActivity activity;

    NavigationListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        FragmentManager fm = activity.getSupportFragmentManager();


        // Close the navigation drawer when an item is selected.
        activity.drawerLayout.closeDrawers();
        // Checked for every item, including actions like feedback and logout that leave the
        // current screen in place.
        menuItem.setChecked(true);
        switch (menuItem.getItemId()){
            case R.id.navigation_item_my_trips:
                // Cleared before newInstance reads it, so My Trips always opens outside demo mode.
                activity.isDemoMode = false;
                fm.beginTransaction().replace(R.id.itinerary_holder, MyTripsFragment.newInstance(activity.isDemoMode, activity.showPaymentsOnStart, activity.showVipOnStart)).commit();
                activity.checkedMenuItemId = menuItem.getItemId();
                break;
            case R.id.navigation_item_demo:
                activity.isDemoMode = true;
                // Reset together with isDemoMode before showDemoFragment runs.
                activity.showedDemoTip = false;
                activity.showDemoFragment();
                activity.checkedMenuItemId = menuItem.getItemId();
                break;
            case R.id.navigation_item_feedback:
                // Feedback and contact use the same email sender with different string resources
                // and leave checkedMenuItemId unchanged.
                activity.sendFeedbackEmail(activity.getResources().getString(R.string.feedback_uri));
                break;
            case R.id.navigation_item_contact_us:
                activity.sendFeedbackEmail(activity.getResources().getString(R.string.email_support));
                break;
            case R.id.navigation_item_terms_and_conditions:
                fm.beginTransaction().replace(R.id.itinerary_holder, UserAgreementFragment.newInstance()).commit();
                activity.checkedMenuItemId = menuItem.getItemId();
                break;
            case R.id.navigation_item_faq:
                fm.beginTransaction().replace(R.id.itinerary_holder, FAQFragment.newInstance()).commit();
                activity.checkedMenuItemId = menuItem.getItemId();

                break;
            case R.id.navigation_item_logout:
                activity.logOut();
                break;
            case R.id.navigation_item_promo_code:
                new PromoCodeDialog(activity).show();

                break;
        }
        // Returned even for unmatched ids, which tells NavigationView to display the item as
        // selected.
        return true;
    }
}
