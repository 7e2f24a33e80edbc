/*
 * Robolectric tests of the dialogs opened from TripDetailsActivity, checked against the server
 * that ServerRule provides: declining a result, setting a cancellation fee by typing it or by
 * accepting the estimate, and asking for a call. Each test signs up a user, opens a trip through
 * TripScreens, clicks text on the screen to open a MaterialDialog, and presses its positive button
 * through positive. Results are checked in three places: the screen text returned by
 * Screens.shoot, the stored trip or result count, and the server's answers or event log. The demo
 * test opens the first fixture itinerary with no sign-up and expects the server to log no event.
 */
package com.welrino.welrino.views;

import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welrino.welrino.LoginTestSupport;
import com.welrino.welrino.R;
import com.welrino.welrino.Screens;
import com.welrino.welrino.ServerRule;
import com.welrino.welrino.data.DataManager;
import com.welrino.welrino.data.api_models.ResultsItineraryResponse;
import com.welrino.welrino.models.ResultItinerary;
import com.welrino.welrino.tripdetails.ItineraryViewHolder;
import com.welrino.welrino.tripdetails.TripDetailsActivity;
import com.welrino.welrino.tripdetails.TripScreens;
import com.welrino.welrino.utils.ItineraryFixtures;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The decline, cancellation-fee and call-me dialogs of the trip details screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TripDialogsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Presses the positive button of the dialog shown most recently, then runs all queued
     * main-thread work so the click's effects are in place before the caller asserts. It returns
     * that same dialog, which may be dismissed or still showing. When a press opens a new dialog,
     * the next call acts on the new one.
     */
    static MaterialDialog positive() {
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        d.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    @Test
    public void declinedResultLeavesTheListTheDatabaseAndTheServer() throws Exception {
        LoginTestSupport.signUp("dana@example.com");
        TripScreens.verifyFee("itin-cdg", "50");
        TripDetailsActivity a = TripScreens.open(TripScreens.trip("itin-cdg"), false);
        // Waits until both results of itin-cdg are stored before touching the list.
        LoginTestSupport.await(() -> ResultItinerary.getResultCountForItinerary("itin-cdg") == 2);
        ((ItineraryViewHolder) a.recyclerView.findViewHolderForAdapterPosition(0)).binding.imageView.performClick();
        assertTrue(Screens.shoot(ShadowDialog.getLatestDialog(), "decline").containsAll(java.util.Arrays.asList(
                "Decline this result?", "We will not show you this flight again.", "OK, got it")));
        positive();
        LoginTestSupport.await(() -> a.recyclerView.getAdapter().getItemCount() == 1);
        // Declining one of the two results leaves one row, priced €480.
        assertTrue(Screens.shoot(a, "trip-declined").containsAll(java.util.Arrays.asList("1 result displayed", "€480")));
        assertEquals(1, ResultItinerary.getResultCountForItinerary("itin-cdg"));
        // Asks the server directly, blocking the test thread, to show that the decline reached it
        // and that only res-cdg-1 remains.
        ResultsItineraryResponse server = DataManager.getWelriNoService(a).getResultsForItinerary("itin-cdg", "false").toBlocking().first();
        assertEquals(1, server.results.size());
        assertEquals("res-cdg-1", server.results.get(0).unique_id);
    }

    @Test
    public void typedCancellationFeeReachesTheServerAndTheCard() throws Exception {
        LoginTestSupport.signUp("dana@example.com");
        TripDetailsActivity a = TripScreens.open(TripScreens.trip("itin-jfk"), false);
        // Clicking the trip's $200 fee text opens the fee dialog.
        TripScreens.click(a, "$200");
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Choosing the other option lets the user type a fee of their own.
        d.getCustomView().findViewById(R.id.cancel_other_radio).performClick();
        ((EditText) d.getCustomView().findViewById(R.id.cancel_fee_edit)).setText("2000");
        positive(); // more than the price: refused, the dialog stays
        assertTrue(d.isShowing());
        ((EditText) d.getCustomView().findViewById(R.id.cancel_fee_edit)).setText(".");
        positive(); // no number: refused as well
        assertTrue(d.isShowing());
        ((EditText) d.getCustomView().findViewById(R.id.cancel_fee_edit)).setText("75");
        positive();
        // Waited for because the typed 75 reaches the stored trip only after the dialog's work
        // completes.
        LoginTestSupport.await(() -> TripScreens.trip("itin-jfk").cancellation_fee == 75);
        LoginTestSupport.await(() -> Screens.shoot(a, "trip-fee").contains("$75"));
    }

    @Test
    public void estimatedCancellationFeeIsConfirmedFromTheServersGuess() throws Exception {
        LoginTestSupport.signUp("dana@example.com");
        TripDetailsActivity a = TripScreens.open(TripScreens.trip("itin-jfk"), false); // priced, its fee still a guess
        TripScreens.click(a, "$200");
        assertTrue(Screens.shoot(ShadowDialog.getLatestDialog(), "fee-estimate").containsAll(java.util.Arrays.asList("Use the WelriNo estimate", "$200")));
        positive(); // the estimate is the dialog's first choice
        LoginTestSupport.await(() -> TripScreens.trip("itin-jfk").user_confirmed_cancellation_fee);
        // The stored fee stays at the estimated 200, now marked as confirmed; the 0 is the delta
        // for comparing doubles.
        assertEquals(200, TripScreens.trip("itin-jfk").cancellation_fee, 0);
        // Confirming the fee also empties the trip's list of missing data.
        assertTrue(TripScreens.trip("itin-jfk").missing_data.missing_data.isEmpty());
    }

    @Test
    public void callMeIsRecordedAtTheServer() throws Exception {
        LoginTestSupport.signUp("dana@example.com");
        TripDetailsActivity a = TripScreens.open(TripScreens.trip("itin-jfk"), false);
        // Select opens the call-me dialog with its phone field.
        TripScreens.click(a, "Select");
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.getCustomView().findViewById(R.id.phone_number_edittext)).setText("2125550100");
        positive(); // the number is checked, then the confirm step
        // This press lands on the confirm dialog, which is by now the most recent dialog.
        positive();
        LoginTestSupport.await(() -> !rule.server.events().isEmpty());
        // The server logs a single event with the user, the trip, the result id and the number
        // with the country code 1 in front, so 2125550100 becomes 12125550100.
        assertEquals("[calling dana@example.com itin-jfk res-jfk-1 12125550100]", rule.server.events().toString());
        // The activity finishes by itself once the call request has gone through.
        LoginTestSupport.await(a::isFinishing);
    }

    @Test
    public void callMeInDemoEndsWithTheDemoNotice() throws Exception {
        // No user signs up here; the second argument true opens the trip in demo mode.
        TripDetailsActivity a = TripScreens.open(ItineraryFixtures.loadItineraryList().get(0), true); // the demo list's trip
        Screens.shoot(a, "trip-demo");
        TripScreens.click(a, "Select");
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.getCustomView().findViewById(R.id.phone_number_edittext)).setText("12");
        positive(); // an invalid number is refused, the dialog stays
        assertTrue(d.isShowing());
        // The refusal shows the invalid_number text under the field.
        assertEquals(a.getString(R.string.invalid_number), String.valueOf(((TextInputLayout) d.getCustomView().findViewById(R.id.phone_number_layout)).getError()));
        ((EditText) d.getCustomView().findViewById(R.id.phone_number_edittext)).setText("2125550100");
        positive();
        positive();
        // After the number and the confirm step, the demo notice is the latest dialog and the
        // call-me dialog is closed.
        MaterialDialog notice = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertFalse(d.isShowing());
        assertEquals(a.getString(R.string.just_a_demo), notice.getTitleView().getText().toString());
        assertTrue(rule.server.events().isEmpty());
    }
}
