/*
 * Drawer toggle tied to the toolbar that also records an analytics event each time the main menu
 * drawer finishes opening.
 */
package com.welrino.welrino;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.welrino.welrino.analytics.AnalyticsEvents;

class MainDrawerToggle extends ActionBarDrawerToggle {

    final MainActivity activity;

    MainDrawerToggle(MainActivity activity, Activity hostActivity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes){

        super(hostActivity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = activity;
    }
    @Override
    public void onDrawerOpened(View drawerView) {
        // The superclass call runs first so the toggle keeps its own open-state handling.
        super.onDrawerOpened(drawerView);
        // track analytics
        AnalyticsEvents.viewMainMenu();
    }
}
