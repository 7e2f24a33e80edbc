/*
 * Robolectric tests of the My Trips list on the main screen, run against ServerRule's local
 * server. Each test signs up through LoginTestSupport, opens MainActivity with the login intent
 * and waits for the number of rows that email is expected to get. list, rows and openMain read the
 * RecyclerView. post and loginBooked call the server directly with the stored token.
 * untilListLoaded steps the looper one task at a time, so a test can act between the list arriving
 * and later requests.
 */
package com.welrino.welrino;

import android.app.AlarmManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.amlcurran.showcaseview.ShowcaseView;

import com.welrino.welrino.utils.PrefsHelper;
import com.welrino.welrino.models.FlightItinerary;
import com.welrino.welrino.tripdetails.TripDetailsActivity;
import com.welrino.welrino.utils.ItineraryFixtures;
import com.welrino.welrino.views.AddTripActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import static com.welrino.welrino.LoginTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyTripsFragmentTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** Signs up as the launcher's form does; returns the intent for MainActivity. */
    static Intent login(String email) throws Exception {
        // The intent's context is the IntroActivity returned by signUp, whose started activities
        // signUp has already drained.
        return new Intent(LoginTestSupport.signUp(email), MainActivity.class);
    }

    static RecyclerView list(MainActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.itineraries_list);
    }

    static int rows(MainActivity activity) {
        RecyclerView list = list(activity);
        // Zero before the fragment has inflated the list or set its adapter, so polling code can
        // call it at any time.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static ActivityController<MainActivity> openMain(Intent intent, int expectedRows) throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // The wait needs laid-out children as well as the count, because
        // findViewHolderForAdapterPosition returns null until rows are laid out.
        await(() -> rows(main.get()) == expectedRows && list(main.get()).getChildCount() > 0);
        return main;
    }

    @Test
    public void mainScreenListsStoresTheTripsAndSurvivesARestart() throws Exception {
        ActivityController<MainActivity> main = openMain(login("dana@example.com"), 5);
        List<String> texts = Screens.shoot(main.get(), "my_trips");
        assertTrue(texts.containsAll(Arrays.asList("My Trips", "$620", "$1,100", "€540", "Cheaper deal found", "Saved",
                "Set your preferences so we find deals that fit you", "Tap to add the price you paid")));
        // All five listed trips are also saved in the local table.
        assertEquals(5, FlightItinerary.getSavedItineraryCount());
        View row = list(main.get()).findViewHolderForAdapterPosition(0).itemView; // TLV - BCN shows the preferences hint
        row.findViewById(R.id.expand_icon).performClick();
        assertEquals(View.GONE, row.findViewById(R.id.preferences_text).getVisibility());
        row.findViewById(R.id.expand_row).performClick();
        // getNextStartedActivity consumes this start, so the assertion after the row click sees
        // only the details screen.
        assertEquals("itin-bcn", shadowOf(main.get()).getNextStartedActivity().getStringExtra("itin_id"));
        row.performClick();
        assertEquals(TripDetailsActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        View banner = main.get().findViewById(R.id.vip_layout);
        main.get().findViewById(R.id.vip_dismiss).performClick();
        // Dismissing moves the banner out by a bottom margin of minus its height. The height check
        // below keeps this from passing as 0 == 0.
        assertEquals(-banner.getHeight(), ((ViewGroup.MarginLayoutParams) banner.getLayoutParams()).bottomMargin);
        assertTrue(banner.getHeight() > 0);

        ((DrawerLayout) main.get().findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        texts = Screens.shoot(main.get(), "main_drawer");
        assertTrue(texts.containsAll(Arrays.asList("dana@example.com", WelriNoApp.getVersionName(main.get()), "My trips", "Demo")));
        assertFalse(main.get().findViewById(R.id.vip_menu_item_layout).isShown()); // not a VIP

        // the rows come back after a restart, and the table-clean alarm empties the table
        main.recreate();
        // recreate destroys and rebuilds the activity; the same five rows must return.
        await(() -> rows(main.get()) == 5);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.get().getSystemService(Context.ALARM_SERVICE));
        // getNextScheduledAlarm removes the alarm from the shadow. Its saved intent goes straight
        // to the receiver, so the table is cleaned without waiting for the alarm time.
        Intent clean = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        new DBTableCleanBroadcastReceiver().onReceive(main.get(), clean);
        assertEquals(0, FlightItinerary.getSavedItineraryCount());
    }

    @Test
    public void editPriceSendsTheUpdateAndTheRowShowsIt() throws Exception {
        ActivityController<MainActivity> main = openMain(login("price@example.com"), 5);
        Screens.shoot(main.get(), "before_price");
        list(main.get()).findViewHolderForAdapterPosition(4).itemView.performClick(); // TLV - FRA has no price
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        Screens.shoot(dialog, "edit_price");
        dialog.getActionButton(DialogAction.POSITIVE).performClick(); // empty: stays open with an error
        assertTrue(dialog.isShowing());
        ((EditText) dialog.getCustomView().findViewById(R.id.price_text)).setText("750");
        ((Spinner) dialog.getCustomView().findViewById(R.id.countries_view)).setSelection(2);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> Screens.shoot(main.get(), "edit_price_done").contains("€750"));
        // The new price is also stored in the local table under the trip's unique id; delta 0
        // means an exact match.
        assertEquals(750.0, FlightItinerary.queryByUniqueId("itin-fra").price, 0.0);
    }

    @Test
    public void theProcessingCardShowsWhileTheServerProcessesATrip() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, login("processing@example.com")).setup();
        // A set adapter shows the list load has finished, so the card is checked in its final
        // state.
        await(() -> main.get().findViewById(R.id.processing_card).getVisibility() == View.VISIBLE && list(main.get()).getAdapter() != null);
        assertTrue(Screens.shoot(main.get(), "my_trips_processing").contains(main(R.string.my_trips_processing)));
        assertEquals(0, rows(main.get())); // the trip itself is not listed until it is ready
        assertTrue(main.get().findViewById(R.id.processing_image).getAnimation() != null);
    }

    @Test
    public void pushesOfTypes7And8OpenTheirDialogs() throws Exception {
        // Copies are made with new Intent(intent), so the type 7 and type 8 extras never stack on
        // one intent.
        Intent intent = login("push@example.com").putExtra("came_from_push", true).putExtra("push_id", "p7");
        ActivityController<MainActivity> main = openMain(new Intent(intent).putExtra("notification_type", 7), 5);
        assertEquals("This trip is already in the past", shootDialog("push7"));
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        shown.dismiss();
        main.pause().stop().restart().start().resume(); // back from another screen, the list loads again without it
        await(() -> rows(main.get()) == 5 && list(main.get()).getChildCount() > 0);
        main.recreate();
        await(() -> rows(main.get()) == 5 && list(main.get()).getChildCount() > 0);
        // The same object still being the latest dialog proves neither the restart nor the
        // recreate showed the type 7 dialog again.
        assertTrue(shown == ShadowDialog.getLatestDialog());
        // A separate MainActivity opened with type 8 shows its own dialog.
        openMain(new Intent(intent).putExtra("notification_type", 8), 5);
        assertEquals(main(R.string.you_ve_added_a_new_trip), shootDialog("push8"));
    }

    @Test
    public void demoModeFromTheEmptyViewAndTheDrawer() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, login("new@example.com")).setup();
        // The empty-view call to action exists only while the user has no trips.
        await(() -> main.get().findViewById(R.id.empty_add_trip_cta) != null);
        Screens.shoot(main.get(), "my_trips_empty");
        main.get().findViewById(R.id.empty_add_trip_cta).performClick();
        // Demo mode lists exactly the fixture itineraries, e.g. all of
        // ItineraryFixtures.loadItineraryList().
        await(() -> rows(main.get()) == ItineraryFixtures.loadItineraryList().size());
        assertTrue(findShowcase(main.get().getWindow().getDecorView()));
        Screens.shoot(main.get(), "demo");

        NavigationView nav = (NavigationView) main.get().findViewById(R.id.nav_view);
        // Switching back to My trips shows the empty view again, and the demo item reloads the
        // fixtures.
        nav.getMenu().performIdentifierAction(R.id.navigation_item_my_trips, 0);
        await(() -> main.get().findViewById(R.id.empty_add_trip_cta) != null);
        nav.getMenu().performIdentifierAction(R.id.navigation_item_demo, 0);
        await(() -> rows(main.get()) == ItineraryFixtures.loadItineraryList().size());
    }

    @Test
    public void addTripShowsTheForwardAddressAndCopiesIt() throws Exception {
        ActivityController<MainActivity> main = openMain(login("add@example.com"), 5);
        main.get().findViewById(R.id.add_trip_button).performClick();
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        AddTripActivity addTrip = Robolectric.buildActivity(AddTripActivity.class, started).setup().get();
        List<String> texts = Screens.shoot(addTrip, "add_trip");
        // The joined texts are the failure message, and the email is matched inside it because it
        // sits within a longer text.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Add trips", "trips@welrino.local")) && texts.toString().contains("add@example.com"));
        addTrip.findViewById(R.id.copy_address_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) addTrip.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(addTrip.getString(R.string.trips_address), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Signs up and books the TLV - BCN trip's result res-bcn-1 (paid through the billing stand-in). */
    Intent loginBooked(String email) throws Exception {
        Intent intent = login(email);
        // init_payment returns a token; markPaid records it as paid so review_payment can give a
        // payer_id. do_payment then completes the booking, so this order is required.
        String token = post("/api/v4/init_payment/", "{\"result\":\"res-bcn-1\"}").get("token").getAsString();
        rule.server.markPaid(token);
        String payer = post("/api/v4/review_payment/", "{\"token\":\"" + token + "\"}").get("payer_id").getAsString();
        post("/api/v4/do_payment/", "{\"token\":\"" + token + "\",\"payer_id\":\"" + payer + "\"}");
        return intent;
    }

    @Test
    public void aBookedTripShowsTheResultItWasRebookedTo() throws Exception {
        ActivityController<MainActivity> main = openMain(loginBooked("booked@example.com"), 5);
        // Waits until the first row's price view has text, which marks the booked result's details
        // as arrived.
        await(() -> ((TextView) list(main.get()).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.details_price_view)).getText().length() > 0);
        assertTrue(Screens.shoot(main.get(), "my_trips_booked").contains("Booked"));
        list(main.get()).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.refund_container).performClick(); // details
        assertTrue(Screens.shoot(main.get(), "my_trips_booked_details").containsAll(Arrays.asList("$310", "$80")));
        list(main.get()).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.details_container).performClick(); // hide them
        assertFalse(Screens.shoot(main.get(), "my_trips_booked_hidden").contains("$310"));
    }

    @Test
    public void aBookedTripsListShowsWhenItsResultsCannotBeFetched() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, loginBooked("noresults@example.com")).setup();
        // Stops right after the list arrives, so the server can be stopped before the booked
        // trip's results are requested.
        untilListLoaded(main.get());
        rule.server.stop(); // before the booked trip's results are asked for
        await(() -> rows(main.get()) == 5);
        assertTrue(Screens.shoot(main.get(), "my_trips_booked_no_results").containsAll(Arrays.asList("Booked", "$620")));
    }

    @Test
    public void aListLeftWhileABookedTripsResultsLoadIgnoresThem() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, loginBooked("left@example.com")).setup();
        // The first fragment is kept so the test can check, after the restart, that it was
        // detached.
        MyTripsFragment first = (MyTripsFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.itinerary_holder);
        untilListLoaded(main.get());
        synchronized (rule.server) { // the results wait until the list has been left and opened again
            // A non-empty bookedItineraryIds means the first fragment has asked for its results.
            // await runs the looper while the lock is held.
            await(() -> !first.bookedItineraryIds.isEmpty());
            main.pause().stop().restart().start().resume();
            // The old fragment must be detached before the results are released at the end of this
            // block.
            assertFalse(first.isAdded());
        }
        await(() -> rows(main.get()) == 5 && list(main.get()).getChildCount() > 0);
        // Any "Could not get results" line would mean the released results reached the detached
        // fragment.
        for (ShadowLog.LogItem line : ShadowLog.getLogsForTag("Skylark")) { // the left list's results reach no dead fragment
            assertFalse(line.msg, line.msg.startsWith("Could not get results"));
        }
    }

    @Test
    public void editingAPriceBesideABookedTripShowsTheNewPrice() throws Exception {
        ActivityController<MainActivity> main = openMain(loginBooked("bookedprice@example.com"), 5);
        await(() -> Screens.shoot(main.get(), "booked_before_price").contains("Booked"));
        list(main.get()).findViewHolderForAdapterPosition(4).itemView.performClick(); // TLV - FRA has no price
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getCustomView().findViewById(R.id.price_text)).setText("750");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // With no currency chosen the new price shows with $, and the Booked row must keep its
        // label.
        await(() -> Screens.shoot(main.get(), "booked_edit_price_done").contains("$750"));
        assertTrue(Screens.shoot(main.get(), "booked_edit_price_done").contains("Booked"));
    }

    @Test
    public void anInstallationTheServerForgotRegistersAgainAndTheListLoads() throws Exception {
        Intent intent = login("forgotten@example.com");
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        String installation = PrefsHelper.getStringPref(app, "unique_device_id");
        // The server is told to forget this installation before the list is requested.
        post("/api/v1/unregister_device", "{\"generated_uid\":\"" + installation + "\"}");
        openMain(intent, 5); // 3001, the device registers again and the retried call keeps the login
        // A re-registration stores a new device id, so the id differs from the one read before.
        assertFalse(installation.equals(PrefsHelper.getStringPref(app, "unique_device_id")));
    }

    @Test
    public void aTripLackingSomeDetailsIsListedAndOpens() throws Exception {
        // one trip's flight has no departure time; the other's second flight neither that nor an arrival airport
        ActivityController<MainActivity> main = openMain(login("sparse@example.com"), 2);
        assertTrue(Screens.shoot(main.get(), "my_trips_sparse").containsAll(Arrays.asList("$450", "$380")));
        // Each of the two sparse trips must still open TripDetailsActivity.
        for (int i = 0; i < 2; i++) {
            list(main.get()).findViewHolderForAdapterPosition(i).itemView.performClick();
            assertEquals(TripDetailsActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aTripWhoseAirlineHasNoCodeOpensItsDetails() throws Exception {
        ActivityController<MainActivity> main = openMain(login("charter@example.com"), 1);
        list(main.get()).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(main.get()).getNextStartedActivity();
        TripDetailsActivity trip = Robolectric.buildActivity(TripDetailsActivity.class, details).setup().get();
        // Waits until the details have loaded and the overlay is hidden before reading the screen.
        await(() -> trip.findViewById(R.id.loading_overlay).getVisibility() != View.VISIBLE);
        assertTrue(Screens.shoot(trip, "trip_charter").contains("Arkia"));
    }

    /** A call to the stand-in server as the signed-in user, for steps made outside this screen (the payment). */
    static JsonObject post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8000" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // Sends the signed-in user's token, or an empty one if none is stored.
        c.setRequestProperty("Authorization", "Bearer " + PrefsHelper.getEncryptedStringPref(
                org.robolectric.RuntimeEnvironment.getApplication(), "user_token", ""));
        c.getOutputStream().write(body.getBytes("UTF-8"));
        // getInputStream sends the request and throws IOException on an error status. The body is
        // parsed as one JSON object.
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), "UTF-8")) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** Runs the main looper a task at a time until the trips list has been received, and no further. */
    static void untilListLoaded(MainActivity activity) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        View progress = activity.findViewById(R.id.itinerary_loading_progress);
        // At most 1000 rounds, each running one queued task or sleeping 10 ms when idle so network
        // threads can post. The loop stops as soon as the progress view is GONE.
        for (int i = 0; i < 1000 && progress.getVisibility() != View.GONE; i++) {
            if (looper.isIdle()) {
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
        }
        assertEquals(View.GONE, progress.getVisibility());
    }

    /** Shoots the latest dialog; returns its title. */
    static String shootDialog(String name) throws Exception {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        Screens.shoot(dialog, name);
        return dialog.getTitleView().getText().toString();
    }

    /**
     * Returns the app's string for a resource id, used to match translated texts.
     */
    static String main(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Depth-first search of the view tree for a visible ShowcaseView. Only the view's own
     * visibility is checked, not its parents'.
     */
    static boolean findShowcase(View view) {
        if (view instanceof ShowcaseView && view.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findShowcase(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
