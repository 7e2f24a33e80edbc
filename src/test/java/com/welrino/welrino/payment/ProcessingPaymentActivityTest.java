/*
 * Robolectric tests walk the payment flow against the server run by ServerRule. pay() opens a
 * booked trip's extended details and presses the payment button to get the payment page's URL;
 * follow() downloads that page over HTTP and opens the link with the given label as a browser
 * would; started() waits for the activity ProcessingPaymentActivity starts next. The unpaid test
 * follows both Return and Cancel and expects MainActivity, the payment error toast and a booking
 * status of 1 at the server. The paid test marks the payment on the server first and expects
 * DonePaymentActivity, status 2 and an emptied token pref, then steps through the done screen.
 */
package com.welrino.welrino.payment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.welrino.welrino.MainActivity;
import com.welrino.welrino.R;
import com.welrino.welrino.Screens;
import com.welrino.welrino.ServerRule;
import com.welrino.welrino.data.DataManager;
import com.welrino.welrino.data.api_models.ResultsItineraryResponse;
import com.welrino.welrino.models.FlightItinerary;
import com.welrino.welrino.models.ResultItinerary;
import com.welrino.welrino.onboarding.IntroActivity;
import com.welrino.welrino.tripdetails.TripDetailsExtended;
import com.welrino.welrino.utils.PrefsHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import static com.welrino.welrino.LoginTestSupport.await;
import static com.welrino.welrino.LoginTestSupport.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProcessingPaymentActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** From the booked trip's details the payment button opens the payment page; returns that page's URL. */
    static Uri pay(IntroActivity intro) throws Exception {
        // The local query for itin-bcn runs only after this blocking fetch has finished, and the
        // first result of the fetched response is the one the payment is for.
        ResultsItineraryResponse trip = DataManager.getInstance(intro).fetchResults(intro, "itin-bcn", "true").toBlocking().first();
        FlightItinerary booked = FlightItinerary.queryByUniqueId("itin-bcn");
        ResultItinerary result = trip.getResults().get(0);
        TripDetailsExtended details = Robolectric.buildActivity(TripDetailsExtended.class,
                TripDetailsExtended.createIntentForItinerary(intro, result, booked, true, false, false)).setup().get();
        // The button is awaited until shown, since the screen loads its data after setup and a
        // click before then could miss.
        await(() -> details.findViewById(R.id.payment_button).isShown());
        Screens.shoot(details, "payment_details");
        details.findViewById(R.id.payment_button).performClick();
        Intent[] page = new Intent[1];
        // The one-slot array lets the lambda hand back what it found, as a lambda can only capture
        // effectively final locals; getNextStartedActivity also removes the intent from the queue.
        await(() -> (page[0] = shadowOf(details).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, page[0].getAction());
        // The page URL ends with the token the app saved under paypal_token_id; the paid test
        // passes that same segment to markPaid.
        assertEquals(page[0].getData().getLastPathSegment(), PrefsHelper.getStringPref(intro, "paypal_token_id"));
        return page[0].getData();
    }

    /** The browser shows the payment page and follows its link; the system hands that link to the activity it resolves to. */
    static ProcessingPaymentActivity follow(Activity from, Uri page, String link) throws Exception {
        String text;
        try (InputStream in = new URL(page.toString()).openStream()) {
            // The delimiter \A matches only at the start of input, so next() returns the whole
            // body as one token.
            text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        // The page is read as having a line "<label>: <url>"; for label Return, splitting on
        // "Return: " keeps what follows and the second split cuts it at the first newline. A page
        // without that label leaves no element 1 and the test fails with an index error.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(text.split(link + ": ")[1].split("\n")[0]))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(ProcessingPaymentActivity.class.getName(),
                from.getPackageManager().resolveActivity(back, 0).activityInfo.name);
        return Robolectric.buildActivity(ProcessingPaymentActivity.class, back).setup().get();
    }

    static Intent started(Activity activity, Class<?> target) throws Exception {
        Intent[] found = new Intent[1];
        // peekNextStartedActivity leaves the intent queued, unlike getNextStartedActivity, and the
        // intent is returned so the paid test can build the done screen from it.
        await(() -> (found[0] = shadowOf(activity).peekNextStartedActivity()) != null);
        assertEquals(target.getName(), found[0].getComponent().getClassName());
        return found[0];
    }

    @Test
    public void anUnpaidPaymentShowsThePaymentErrorOnReturnAndOnCancel() throws Exception {
        IntroActivity intro = signUp("ash@example.com");
        Uri page = pay(intro);
        for (String link : new String[] {"Return", "Cancel"}) {
            // Each label gets a fresh ProcessingPaymentActivity built from the same downloaded
            // page.
            ProcessingPaymentActivity processing = follow(intro, page, link);
            Screens.shoot(processing, "payment_processing");
            started(processing, MainActivity.class);
            assertEquals(processing.getString(R.string.message_payment_error), ShadowToast.getTextOfLatestToast());
            // The booking status at the server must still be 1 after each link, so neither link
            // changed the booking.
            assertEquals(1, serverTrip(intro).itinerary_details.booking_data.status);
        }
    }

    static ResultsItineraryResponse serverTrip(Activity activity) {
        return DataManager.getWelriNoService(activity).getResultsForItinerary("itin-bcn", "true").toBlocking().first();
    }

    @Test
    public void aPaidPaymentIsReviewedAndDoneThenTheDoneScreenShows() throws Exception {
        IntroActivity intro = signUp("sam@example.com");
        Uri page = pay(intro);
        // markPaid returns true only if the server knows this page's token, which the assertion
        // requires before the return link is followed.
        assertTrue(rule.server.markPaid(page.getLastPathSegment()));
        ProcessingPaymentActivity processing = follow(intro, page, "Return");
        Intent done = started(processing, DonePaymentActivity.class);
        assertEquals(2, serverTrip(intro).itinerary_details.booking_data.status);
        assertEquals("", PrefsHelper.getStringPref(intro, "paypal_token_id"));

        DonePaymentActivity screen = Robolectric.buildActivity(DonePaymentActivity.class, done).setup().get();
        // The focus callback is called directly, then 40 steps of 250 ms move the main looper's
        // clock by 10 seconds so posts delayed up to then run before the screenshot.
        screen.onWindowFocusChanged(true);
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        Screens.shoot(screen, "payment_done");
        screen.findViewById(R.id.done_button).performClick();
        Screens.shoot(screen, "payment_done_final");
        // After done_button, rebook_close_button is the exit, and it must start MainActivity.
        screen.findViewById(R.id.rebook_close_button).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
