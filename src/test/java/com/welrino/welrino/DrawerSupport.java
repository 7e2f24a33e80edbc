/*
 * Helpers for the drawer tests. main signs a user up through LoginTestSupport and returns a fully
 * set-up MainActivity, and select fires a navigation drawer menu item as a tap would.
 */
package com.welrino.welrino;

import android.support.design.widget.NavigationView;

import org.robolectric.Robolectric;

/** Test helper for the drawer jobs: the main screen of a signed-up user, and picking a drawer item. */
public final class DrawerSupport {
    private DrawerSupport() {
    }

    /** Signs up and starts the main screen, as the launcher does after a login. */
    public static MainActivity main(String email) throws Exception {
        // signUp resets the singletons and waits for the token, so the activity built next starts
        // already logged in.
        LoginTestSupport.signUp(email);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Picks a drawer menu item. */
    public static void select(MainActivity activity, int itemId) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
    }
}
