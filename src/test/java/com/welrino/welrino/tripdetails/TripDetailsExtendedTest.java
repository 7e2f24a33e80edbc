/*
 * Robolectric tests open TripDetailsExtended the three ways the app does: by tapping an
 * alternative result's card on TripDetailsActivity, by tapping the booked flights' card there, and
 * from a rebooking push. The adapter of segments_list tells the first two apart: an alternative's
 * list is a HeaderFooterAdapter carrying the differences header, and the booked flights' list is
 * not. The push tests check the traveler card, the payment button and the back step for an offered
 * result, and that a result the server no longer offers shows only the trip.
 */
package com.welrino.welrino.tripdetails;

import android.content.Intent;

import com.welrino.welrino.LoginTestSupport;
import com.welrino.welrino.R;
import com.welrino.welrino.Screens;
import com.welrino.welrino.ServerRule;
import com.welrino.welrino.utils.HeaderFooterAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TripDetailsExtendedTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void alternativeShowsItsDifferencesLegsAndSegments() throws Exception {
        LoginTestSupport.signUp("dana@example.com");
        TripScreens.verifyFee("itin-cdg", "50");
        TripDetailsActivity trip = TripScreens.open(TripScreens.trip("itin-cdg"), false);
        ((ItineraryViewHolder) trip.recyclerView.findViewHolderForAdapterPosition(0)).cardView.performClick();
        Intent started = shadowOf(trip).getNextStartedActivity();
        TripDetailsExtended a = Robolectric.buildActivity(TripDetailsExtended.class, started).setup().get();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) a.findViewById(R.id.segments_list);
        // A HeaderFooterAdapter is what shows the differences header above the segments.
        assertTrue(list.getAdapter() instanceof HeaderFooterAdapter);
        List<String> texts = Screens.shoot(a, "extended-alternative");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("More connections", "Longer flight", "LUFTHANSA 687 operated by Star Alliance",
                "09:40 FRA Frankfurt Main", "Layover", "1h 20min", "LUFTHANSA 1026 operated by Star Alliance", "Arrival in Paris")));

        // The booked flights themselves (tap on a trip's card): segments without a differences header.
        trip = TripScreens.open(TripScreens.trip("itin-jfk"), false);
        // The booked flights' card is found by its total price text and then its binding, which
        // must be a FlightItineraryViewBinding rather than a result card.
        android.databinding.ViewDataBinding card = android.databinding.DataBindingUtil.findBinding(TripScreens.withText(trip.getWindow().getDecorView(), "$1,100"));
        assertTrue(card instanceof com.welrino.welrino.binding.FlightItineraryViewBinding);
        card.getRoot().performClick();
        TripDetailsExtended own = Robolectric.buildActivity(TripDetailsExtended.class, shadowOf(trip).getNextStartedActivity()).setup().get();
        list = (android.support.v7.widget.RecyclerView) own.findViewById(R.id.segments_list);
        assertFalse(list.getAdapter() instanceof HeaderFooterAdapter);
        // This is a substring check on the joined texts, unlike the whole-text checks elsewhere;
        // the trailing space keeps it from matching a longer flight number.
        assertTrue(Screens.shoot(own, "extended-own").toString().contains("EL AL 1 "));
    }

    @Test
    public void rebookingPushForABookedTripShowsTheTravelerAndPrice() throws Exception {
        TripDetailsExtended a = Robolectric.buildActivity(TripDetailsExtended.class, TripScreens.push(LoginTestSupport.signUp("dana@example.com"),
                "notification_type", "37", "notification_id", "n37", "itin_id", "itin-bcn", "result_id", "res-bcn-1")).setup().get();
        // The pushed screen loads asynchronously; the traveler card turning visible marks that the
        // booked trip and its result have arrived.
        LoginTestSupport.await(() -> a.findViewById(R.id.traveler_card).getVisibility() == android.view.View.VISIBLE);
        assertTrue(a.findViewById(R.id.payment_button).getVisibility() == android.view.View.VISIBLE);
        List<String> texts = Screens.shoot(a, "extended-rebooking");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Dana Levi", "$310", "Rebook this flight", "EL AL 395 operated by ")));
        a.onBackPressed(); // the trip's details take this screen's place
        // Back starts TripDetailsActivity and finishes this screen.
        assertEquals(TripDetailsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void rebookingPushForAResultNoLongerOfferedShowsTheTrip() throws Exception {
        android.content.Context app = LoginTestSupport.signUp("dana@example.com");
        // The result is declined and the server's answer awaited before the push is built, so the
        // push names a result the server no longer offers.
        TripScreens.<com.welrino.welrino.data.api_models.EmptyResponse>send(done -> com.welrino.welrino.data.DataManager.getWelriNoService(app)
                .declineResult(new com.welrino.welrino.data.api_models.DeclineResultRequest("itin-cdg", "res-cdg-2"), done));
        TripDetailsExtended a = Robolectric.buildActivity(TripDetailsExtended.class, TripScreens.push(app,
                "notification_type", "37", "notification_id", "n37", "itin_id", "itin-cdg", "result_id", "res-cdg-2")).setup().get();
        // Here the end of loading is read from the progress bar, since this case is not expected
        // to show the traveler card.
        LoginTestSupport.await(() -> a.findViewById(R.id.booking_progress_bar).getVisibility() != android.view.View.VISIBLE);
        List<String> texts = Screens.shoot(a, "extended-no-longer-offered");
        assertTrue(texts.toString(), texts.contains("06:00 TLV Ben Gurion"));
        // The trip's own departure shows, and no rebooking is offered.
        assertFalse(texts.contains("Rebook this flight"));
    }
}
