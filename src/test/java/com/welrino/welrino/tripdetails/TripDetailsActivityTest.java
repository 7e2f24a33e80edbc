package com.welrino.welrino.tripdetails;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.welrino.welrino.LoginTestSupport;
import com.welrino.welrino.R;
import com.welrino.welrino.Screens;
import com.welrino.welrino.ServerRule;
import com.welrino.welrino.data.DataManager;
import com.welrino.welrino.data.api_models.DeclineResultRequest;
import com.welrino.welrino.data.api_models.EmptyResponse;
import com.welrino.welrino.models.DealIndicator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TripDetailsActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void identicalCheaperDealShowsItsPriceSavingsAndLegs() throws Exception {
        LoginTestSupport.signUp("dana@example.com");
        List<String> texts = Screens.shoot(TripScreens.open(TripScreens.trip("itin-jfk"), false), "trip-identical");
        assertTrue(texts.containsAll(java.util.Arrays.asList("Same trip, lower price", "$950", "$150", "El Al", "TLV 9:30 PM", "JFK 9:10 AM", "$1,100")));
        assertFalse(texts.contains("$")); // the savings line's icon is a shape, not a currency sign
    }

    @Test
    public void nonRefundableAndMissingDetailsShowTheTripOnly() throws Exception {
        LoginTestSupport.signUp("dana@example.com");
        for (String id : new String[]{"itin-lhr", "itin-fra"}) {
            TripDetailsActivity a = TripScreens.open(TripScreens.trip(id), false);
            List<String> texts = Screens.shoot(a, "trip-" + id);
            assertTrue(texts.contains(a.getString(R.string.non_refundable_text)));
        }
    }

    @Test
    public void alternativesAreListedWithTheirLegs() throws Exception {
        LoginTestSupport.signUp("dana@example.com");
        TripScreens.verifyFee("itin-cdg", "50"); // the user said the Paris trip is refundable
        com.welrino.welrino.models.FlightItinerary trip = TripScreens.trip("itin-cdg");
        assertEquals(DealIndicator.HasBetterAlternativeDeal, trip.deal_indicator);
        TripDetailsActivity a = TripScreens.open(trip, false);
        RecyclerView list = a.recyclerView;
        List<String> texts = Screens.shoot(a, "trip-alternatives");
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("2 results displayed", "€430", "€480", "Get €110 Back", "TLV 6:10 AM", "1 stop", "Air France", "CDG 12:00 PM")));
        ViewGroup duration = (ViewGroup) list.getChildAt(0).findViewById(R.id.leg_row_details); // "6", then "1/4h" apart
        assertTrue(duration.getChildAt(1).getLeft() > duration.getChildAt(0).getRight());
    }

    @Test
    public void noBetterDealShowsTheTripAndWhatIsHidden() throws Exception {
        LoginTestSupport.signUp("dana@example.com");
        TripScreens.verifyFee("itin-cdg", "50");
        for (String result : new String[]{"res-cdg-1", "res-cdg-2"}) {
            TripScreens.<EmptyResponse>send(done -> DataManager.getWelriNoService(RuntimeEnvironment.getApplication())
                    .declineResult(new DeclineResultRequest("itin-cdg", result), done));
        }
        com.welrino.welrino.models.FlightItinerary trip = TripScreens.trip("itin-cdg");
        assertEquals(DealIndicator.NoBetterDealFound, trip.deal_indicator);
        List<String> texts = Screens.shoot(TripScreens.open(trip, false), "trip-no-better-deal");
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("€540", "€50", "No better deal found yet. We keep searching.")));
    }
}
