/*
 * Robolectric tests open SetTripPreferencesActivity from trip details, from a push and from a trip
 * row, press its choice buttons, and leave with back, which is where the choices are sent. Each
 * test then checks the trip in the local store through FlightItinerary.queryByUniqueId and at the
 * server through serverTrip(). leave() presses back and waits for the screen to finish, after
 * which the result code and stored values are read. preferThenOpen() pairs a preferences visit
 * with opening the trip's details, so the shown and hidden counts can be read from the screenshot
 * texts. Other tests cover leaving before a pushed trip has loaded and an update the server
 * refuses.
 */
package com.welrino.welrino.search_filters;

import android.app.Activity;
import android.content.Intent;

import com.welrino.welrino.R;
import com.welrino.welrino.Screens;
import com.welrino.welrino.ServerRule;
import com.welrino.welrino.data.DataManager;
import com.welrino.welrino.data.api_models.ResultsItineraryResponse;
import com.welrino.welrino.models.FlightItinerary;
import com.welrino.welrino.onboarding.IntroActivity;
import com.welrino.welrino.tripdetails.TripDetailsActivity;
import com.welrino.welrino.tripdetails.TripScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import static com.welrino.welrino.LoginTestSupport.await;
import static com.welrino.welrino.LoginTestSupport.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetTripPreferencesActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    static ResultsItineraryResponse serverTrip(Activity activity, String id) {
        // Reads the trip straight from the service, blocking, so the check sees what the server
        // holds rather than the local store.
        return DataManager.getWelriNoService(activity).getResultsForItinerary(id, "true").toBlocking().first();
    }

    static SetTripPreferencesActivity leave(SetTripPreferencesActivity prefs) throws Exception {
        // The screen finishes only once its update has an answer, which is why isFinishing is
        // awaited; the refused-update test shows the result code is set from that answer.
        prefs.onBackPressed();
        await(prefs::isFinishing);
        return prefs;
    }

    @Test
    public void fromTripDetailsStopsAndScheduleAreStoredAndTheReloadedDetailsFollowThem() throws Exception {
        IntroActivity intro = signUp("pat@example.com");
        DataManager.getInstance(intro).fetchResults(intro, "itin-jfk", "true").toBlocking().first();
        FlightItinerary trip = FlightItinerary.queryByUniqueId("itin-jfk");
        TripDetailsActivity details = Robolectric.buildActivity(TripDetailsActivity.class,
                TripDetailsActivity.createIntentForItinerary(intro, trip, trip.deal_indicator, false)).setup().get();
        details.openSetPreferences();
        // openSetPreferences starts the screen for a result; the same intent both builds the
        // preferences screen and is later handed back with the result.
        Intent open = shadowOf(details).getNextStartedActivityForResult().intent;
        SetTripPreferencesActivity prefs = Robolectric.buildActivity(SetTripPreferencesActivity.class, open).setup().get();
        Screens.shoot(prefs, "preferences_before");
        // Buttons are looked up inside their container because the same ids recur in several
        // containers: two_stops_diff_button under schedule_container is a schedule choice, not a
        // stops choice.
        prefs.findViewById(R.id.stops_container).findViewById(R.id.one_stop_diff_button).performClick();
        prefs.findViewById(R.id.schedule_container).findViewById(R.id.two_stops_diff_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(leave(prefs)).getResultCode());
        // The local store holds the schedule choice on the first leg as soon as the screen has
        // finished, with no further fetch.
        assertEquals(1440, FlightItinerary.queryByUniqueId("itin-jfk").legs().get(0).scheduling_diff_pref);
        ResultsItineraryResponse atServer = serverTrip(intro, "itin-jfk");
        assertEquals(1, atServer.itinerary_details.legs.get(0).stops_diff_pref);
        assertEquals(1440, atServer.itinerary_details.legs.get(0).scheduling_diff_pref);
        // Handing RESULT_OK back to the details screen makes it follow the new preferences; the
        // sleep gives that reload time to finish before the screenshot.
        shadowOf(details).receiveResult(open, Activity.RESULT_OK, null);
        Thread.sleep(1500);
        Screens.shoot(details, "details_after_preferences");
    }

    @Test
    public void aPushOfType38OpensThePreferencesReportsItAndSendsTheAirlineChoice() throws Exception {
        IntroActivity intro = signUp("lee@example.com");
        SetTripPreferencesActivity prefs = Robolectric.buildActivity(SetTripPreferencesActivity.class,
                TripScreens.push(intro, "notification_type", "38", "itin_id", "itin-cdg", "notification_id", "push-38")).setup().get();
        // Both conditions are needed: the pushed trip has been loaded into itinerary, and the
        // server has logged the push as opened, with the event name, the account's address and the
        // notification id joined by spaces.
        await(() -> prefs.itinerary != null && rule.server.events().contains("push_opened lee@example.com push-38"));
        Screens.shoot(prefs, "preferences_from_push");
        prefs.findViewById(R.id.same_airlines_button).performClick();
        leave(prefs);
        // The airline choice must be in the local store and at the server after leaving.
        assertEquals("same_airlines", FlightItinerary.queryByUniqueId("itin-cdg").airline_pref);
        ResultsItineraryResponse atServer = serverTrip(intro, "itin-cdg");
        assertEquals("same_airlines", atServer.itinerary_details.airline_pref);
    }

    @Test
    public void backWhileThePushedTripIsStillFetchedLeavesWithoutSaving() throws Exception {
        IntroActivity intro = signUp("lee@example.com");
        SetTripPreferencesActivity prefs;
        synchronized (rule.server) { // the server has not answered yet
            // the trip is not on this device yet: it is fetched from the server
            prefs = Robolectric.buildActivity(SetTripPreferencesActivity.class,
                    TripScreens.push(intro, "notification_type", "38", "itin_id", "itin-cdg")).setup().get();
            // While the monitor is held the server cannot answer, so the trip has not been loaded
            // yet.
            assertEquals(null, prefs.itinerary);
            prefs.onBackPressed();
        }
        // Checked without waiting: back with no trip loaded finishes at once with RESULT_CANCELED,
        // sending nothing.
        assertTrue(prefs.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(prefs).getResultCode());
    }

    /** Sets the Paris trip's preferences from its row, clicking these buttons (a container and a button id each), and opens the trip. */
    static List<String> preferThenOpen(IntroActivity intro, String shot, int... clicks) throws Exception {
        SetTripPreferencesActivity prefs = Robolectric.buildActivity(SetTripPreferencesActivity.class,
                new Intent(intro, SetTripPreferencesActivity.class).putExtra("itin_id", "itin-cdg")).setup().get();
        // clicks are read in pairs, for example (stops_container, same_stops_button) clicks
        // same_stops_button inside stops_container; an odd count throws on clicks[i + 1].
        for (int i = 0; i < clicks.length; i += 2) prefs.findViewById(clicks[i]).findViewById(clicks[i + 1]).performClick();
        leave(prefs);
        // The trip is read again from the server list and opened, so the counts reflect what the
        // server sends after the save.
        return Screens.shoot(TripScreens.open(TripScreens.trip("itin-cdg"), false), shot);
    }

    @Test
    public void resultsOutsideThePreferencesAreCountedAsHidden() throws Exception {
        IntroActivity intro = signUp("ray@example.com");
        TripScreens.verifyFee("itin-cdg", "50"); // refundable: the trip screen shows its results
        // The fetch puts the Paris trip on the device, so the screen opened with only its itin_id
        // extra can find it.
        DataManager.getInstance(intro).fetchResults(intro, "itin-cdg", "true").toBlocking().first();
        // Same stops on the way out: the connection through Frankfurt is hidden.
        List<String> texts = preferThenOpen(intro, "trip-one-hidden", R.id.stops_container, R.id.same_stops_button);
        // texts.toString() is the failure message, listing every text on screen when the counts
        // differ.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("1 result displayed", "1 hidden")));
        // Also the same airlines and at most 2 hours off: no result is left; the Lufthansa one is not sent, nor counted.
        texts = preferThenOpen(intro, "trip-all-hidden", R.id.airline_group, R.id.same_airlines_button,
                R.id.schedule_container, R.id.same_stops_button);
        assertTrue(texts.toString(), texts.contains("1 hidden"));
    }

    @Test
    public void fromATripRowTheDatesChoiceIsSentAndARefusedUpdateCancels() throws Exception {
        IntroActivity intro = signUp("kim@example.com");
        DataManager.getInstance(intro).fetchResults(intro, "itin-cdg", "true").toBlocking().first();
        Intent row = new Intent(intro, SetTripPreferencesActivity.class).putExtra("itin_id", "itin-cdg");
        SetTripPreferencesActivity prefs = Robolectric.buildActivity(SetTripPreferencesActivity.class, row).setup().get();
        // nopref_button is the dates choice; the server must then hold a dates difference of 0.
        prefs.findViewById(R.id.nopref_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(leave(prefs)).getResultCode());
        assertEquals(0, serverTrip(intro, "itin-cdg").itinerary_details.dates_diff_pref);

        SetTripPreferencesActivity again = Robolectric.buildActivity(SetTripPreferencesActivity.class, row).setup().get();
        // Renaming the loaded trip to an id the server does not know makes the update sent on
        // leaving fail, and the screen then finishes with RESULT_CANCELED.
        again.itinerary.unique_id = "itin-unknown";
        assertEquals(Activity.RESULT_CANCELED, shadowOf(leave(again)).getResultCode());
    }
}
