/*
 * Robolectric tests of the drawer's FAQ screen, run against the server that ServerRule provides.
 * The first test loads the questions from the server, expands one answer, checks that the list was
 * saved under fetched_FAQ_data, then stops the server and shows the FAQ again. It expects the
 * saved list to appear at once and then be replaced by the bundled list. The second test stops the
 * server, opens the FAQ and leaves it at once, so the failed request comes back after its screen
 * is gone; it passes if nothing throws. question reads group titles from the list's adapter and is
 * polled through await.
 */
package com.welrino.welrino.ui.menu;

import android.os.Looper;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.welrino.welrino.DrawerSupport;
import com.welrino.welrino.MainActivity;
import com.welrino.welrino.R;
import com.welrino.welrino.Screens;
import com.welrino.welrino.ServerRule;
import com.welrino.welrino.utils.PrefsHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static com.welrino.welrino.LoginTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FAQFragmentTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Returns the title of the group at index group, counted from zero. It gives null while the
     * list, its adapter or that many groups are missing, so await can poll it without throwing.
     * For example, with one group loaded, question(activity, 1) gives null.
     */
    static String question(MainActivity activity, int group) {
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.faql_list);
        ExpandableListAdapter adapter = list == null ? null : list.getExpandableListAdapter();
        return adapter == null || adapter.getGroupCount() <= group ? null : String.valueOf(adapter.getGroup(group));
    }

    @Test
    public void faqShowsTheServersListThenTheCachedOneAndFallsBackToTheAsset() throws Exception {
        MainActivity activity = DrawerSupport.main("new@example.com");
        DrawerSupport.select(activity, R.id.navigation_item_faq);
        // Index 1 is the second question. Waiting on its title covers the time the server's answer
        // takes to arrive.
        await(() -> "What is an identical deal?".equals(question(activity, 1)));
        Screens.shoot(activity, "faq");
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.faql_list);
        // Clicks the second visible row, which expands group 1 as long as no group above it is
        // open.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        await(() -> list.isGroupExpanded(1));
        // Moves the main looper's clock 600 ms ahead so that delayed main-thread work started by
        // the expansion runs before the screenshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(Screens.shoot(activity, "faq_expanded").contains("The same flights you booked, offered for less."));
        assertTrue(PrefsHelper.getStringPref(activity, "fetched_FAQ_data").contains("What is an identical deal?"));

        // the next time the cached list shows at once; with the server gone the bundled asset replaces it
        rule.server.stop();
        DrawerSupport.select(activity, R.id.navigation_item_terms_and_conditions);
        DrawerSupport.select(activity, R.id.navigation_item_faq);
        // Runs the fragment switch now, so the check below sees the list before any network answer
        // could arrive.
        activity.getSupportFragmentManager().executePendingTransactions();
        // Asserted without waiting: the saved list must already be shown when the fragment
        // appears.
        assertEquals("What is an identical deal?", question(activity, 1));
        await(() -> "What does WelriNo do with my trip?".equals(question(activity, 1)));
        Screens.shoot(activity, "faq_fallback");
    }

    @Test
    public void leavingTheFaqBeforeItsAnswerArrivesKeepsTheApp() throws Exception {
        MainActivity activity = DrawerSupport.main("left@example.com");
        rule.server.stop(); // the FAQ request fails, after the screen is gone
        DrawerSupport.select(activity, R.id.navigation_item_faq);
        activity.getSupportFragmentManager().executePendingTransactions();
        DrawerSupport.select(activity, R.id.navigation_item_terms_and_conditions);
        activity.getSupportFragmentManager().executePendingTransactions();
        // Twenty rounds of 50 ms on the looper clock plus 50 ms of real sleep give the failed
        // request about a second to come back and be delivered on the main thread.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50); // the failure reaches the FAQ's callback, which must not need the screen
        }
    }
}
