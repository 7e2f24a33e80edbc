/*
 * Robolectric tests of the main screen's navigation drawer against ServerRule's server: the promo
 * code dialog, the header's phone dialog, the feedback and contact mail intents, and the demo
 * item. Each test signs up through LoginTestSupport and opens an item with select or a click. It
 * waits for network-driven changes with await and saves screenshots with Screens.shoot between
 * steps.
 */
package com.welrino.welrino;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welrino.welrino.utils.PrefsHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.welrino.welrino.LoginTestSupport.await;
import static com.welrino.welrino.DrawerSupport.main;
import static com.welrino.welrino.DrawerSupport.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawerTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Reads the text of the view with this id under root. It throws ClassCastException if that
     * view is not a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void promoCodeRefusedThenAppliedThenShownAsActive() throws Exception {
        MainActivity activity = main("new@example.com");
        select(activity, R.id.navigation_item_promo_code);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        View view = dialog.getCustomView();
        // The dialog loads the user's promo state first; the spinner turning GONE marks that load
        // as finished, so the input is ready to be used.
        await(() -> view.findViewById(R.id.loading_spinner).getVisibility() == View.GONE);
        Screens.shoot(dialog, "promo_input");
        assertTrue(view.findViewById(R.id.promo_title).isShown() && view.findViewById(R.id.enter_promo_code).isShown());
        assertEquals("Have a promo code?", text(view, R.id.promo_title));

        ((EditText) view.findViewById(R.id.enter_promo_code)).setText("NOSUCHCODE");
        // The positive button submits whatever code is typed in the field.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The wait needs the title, the visible content and a finished fade-in (alpha back at 1f),
        // so the screenshot is not taken mid-animation.
        await(() -> "Invalid code".equals(text(view, R.id.promo_title)) && view.findViewById(R.id.promo_content).isShown()
                && view.findViewById(R.id.promo_content).getAlpha() == 1f);
        Screens.shoot(dialog, "promo_refused");
        assertTrue(view.findViewById(R.id.promo_subtitle).isShown());

        ((EditText) view.findViewById(R.id.enter_promo_code)).setText("welcome10");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> "Promo code applied".equals(text(view, R.id.promo_title)));
        Screens.shoot(dialog, "promo_applied");
        assertEquals(0, view.findViewById(R.id.promo_code_layout).getHeight()); // the field is gone, and no label stays
        // After a code is applied, the same positive button closes the dialog instead of
        // submitting again.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(dialog.isShowing());

        // Reopening the item shows the now-active code's message in place of the input field.
        select(activity, R.id.navigation_item_promo_code);
        View active = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        await(() -> "10% off the service fee of your first rebooking".equals(text(active, R.id.promo_message)) && active.findViewById(R.id.promo_content).isShown());
        Screens.shoot(ShadowDialog.getLatestDialog(), "promo_active");
    }

    @Test
    public void headerAddPhoneDialogStoresTheNumberAndReportsOneInUse() throws Exception {
        LoginTestSupport.signUp("first@example.com");
        // The rank is stored before MainActivity is built, so the drawer header is drawn with it.
        PrefsHelper.setStringPref(org.robolectric.RuntimeEnvironment.getApplication(), "user_rank", "gold");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View header = ((NavigationView) activity.findViewById(R.id.nav_view)).getHeaderView(0);
        // The drawer opens without animation; the wait still runs the looper until the layout
        // reports it open.
        activity.drawerLayout.openDrawer(Gravity.START, false);
        await(() -> activity.drawerLayout.isDrawerOpen(Gravity.START));
        Screens.shoot(activity, "drawer");
        header.findViewById(R.id.add_phone_menu_item_layout).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText number = (EditText) dialog.getCustomView().findViewById(R.id.dialog_phone_input_edittext);
        number.setText("555");
        // "555" is refused: the dialog stays open and the error is set on the activity's
        // phoneInputLayout.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Screens.shoot(dialog, "phone_dialog_invalid");
        assertTrue(dialog.isShowing());
        assertEquals("Please enter a valid phone number", String.valueOf(activity.phoneInputLayout.getError()));

        // A ten-digit number is accepted. As the asserts below show, it is stored encrypted with a
        // leading 1 (12015550123) and the ISO code US.
        number.setText("2015550123");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        // The flag is set only once the server call ends, so the stored values are checked after
        // it.
        await(() -> PrefsHelper.getBooleanPrefOrDefault(activity, "user_provided_phone_number", false));
        assertEquals("12015550123", PrefsHelper.getEncryptedStringPref(activity, "user_phone", null));
        assertEquals("US", PrefsHelper.getEncryptedStringPref(activity, "user_phone_iso", null));

        // A second user signs up in the same test and submits the same number. The server still
        // holds it for the first user, so the refusal arrives as a toast.
        LoginTestSupport.signUp("second@example.com");
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) other.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.add_phone_menu_item_layout).performClick();
        MaterialDialog again = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) again.getCustomView().findViewById(R.id.dialog_phone_input_edittext)).setText("2015550123");
        again.getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> "This phone number is already in use".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void feedbackAndContactOpenAMailChooser() throws Exception {
        MainActivity activity = main("new@example.com");
        select(activity, R.id.navigation_item_feedback);
        // Feedback starts a chooser that wraps a SENDTO mail intent. getNextStartedActivity
        // consumes it, so the next read sees only the contact item's intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // For a mailto URI, the scheme-specific part is the bare address.
        assertEquals("feedback@localhost", mail.getData().getSchemeSpecificPart());
        select(activity, R.id.navigation_item_contact_us);
        mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@localhost", mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void demoItemShowsTheDemoTrips() throws Exception {
        MainActivity activity = main("new@example.com");
        select(activity, R.id.navigation_item_demo);
        // The demo item is done only when the demo flag is set, MyTripsFragment holds the
        // container and its list has at least one row.
        await(() -> {
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.itinerary_holder);
            android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) activity.findViewById(R.id.itineraries_list);
            return activity.isDemoMode && shown instanceof MyTripsFragment && list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        Screens.shoot(activity, "demo");
    }
}
