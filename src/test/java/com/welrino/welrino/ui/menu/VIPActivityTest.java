/*
 * Robolectric tests of VIPActivity, the screen opened by the VIP button in the drawer header,
 * where the user enters a phone number. openFromDrawer checks that the button starts VIPActivity,
 * then builds the activity from that same intent. submit types the digits and clicks the title
 * view, which sends them. The tests cover a number that is too short, a valid number stored in
 * encrypted preferences, a number already used by another account, and leaving through skip or the
 * toolbar's up button.
 */
package com.welrino.welrino.ui.menu;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.welrino.welrino.DrawerSupport;
import com.welrino.welrino.MainActivity;
import com.welrino.welrino.R;
import com.welrino.welrino.Screens;
import com.welrino.welrino.ServerRule;
import com.welrino.welrino.utils.PrefsHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static com.welrino.welrino.LoginTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VIPActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** Opens the VIP screen from the drawer header's VIP button. */
    static VIPActivity openFromDrawer(String email) throws Exception {
        MainActivity main = DrawerSupport.main(email);
        ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.vip_toggle_button).performClick();
        // Robolectric records the started intent instead of launching it, so the activity is built
        // by hand from that intent to keep its extras.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VIPActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(VIPActivity.class, intent).setup().get();
    }

    static void submit(VIPActivity activity, String digits) {
        ((EditText) activity.findViewById(R.id.phone_edit_text)).setText(digits);
        // In these tests the click on the view with id title is what sends the typed digits.
        activity.findViewById(R.id.title).performClick();
    }

    @Test
    public void vipScreenSendsAValidNumberAndStoresIt() throws Exception {
        VIPActivity activity = openFromDrawer("first@example.com");
        Screens.shoot(activity, "vip");
        // Three digits fail the check, so the input layout shows phone_error and nothing is sent.
        submit(activity, "555");
        assertEquals(activity.getString(R.string.phone_error), String.valueOf(activity.phoneInputLayout.getError()));
        Screens.shoot(activity, "vip_invalid");

        submit(activity, "2015550123");
        await(() -> PrefsHelper.getBooleanPrefOrDefault(activity, "user_provided_phone_number", false)
                && activity.backButton.getVisibility() == View.VISIBLE);
        // The ten typed digits are stored with the country code in front, so 2015550123 becomes
        // 12015550123, and the region is stored as US.
        assertEquals("12015550123", PrefsHelper.getEncryptedStringPref(activity, "user_phone", null));
        assertEquals("US", PrefsHelper.getEncryptedStringPref(activity, "user_phone_iso", null));
        // Once the number is accepted, the form is hidden and only the back button stays.
        assertEquals(View.GONE, activity.contentLayout.getVisibility());
        Screens.shoot(activity, "vip_done");
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNumberInUseShowsItsToastAndSkipOrBackLeave() throws Exception {
        VIPActivity first = openFromDrawer("first@example.com");
        submit(first, "2015550123");
        await(() -> first.backButton.getVisibility() == View.VISIBLE);

        // A second account sending the same number gets a refusal, shown as a toast, and the
        // screen stays open with its form.
        VIPActivity second = openFromDrawer("second@example.com");
        submit(second, "2015550123");
        await(() -> "This phone number is already in use".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
        assertEquals(View.VISIBLE, second.contentLayout.getVisibility());
        second.findViewById(R.id.skip_button).performClick();
        assertTrue(second.isFinishing());

        // Built without the drawer's intent, so this covers the screen opened with no extras.
        VIPActivity third = Robolectric.buildActivity(VIPActivity.class).setup().get();
        Toolbar toolbar = (Toolbar) third.findViewById(R.id.toolbar);
        View up = null;
        // The toolbar's up button is its ImageButton child; the loop keeps the last one it finds.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            up = toolbar.getChildAt(i) instanceof ImageButton ? toolbar.getChildAt(i) : up;
        }
        up.performClick();
        assertTrue(third.isFinishing());
    }
}
