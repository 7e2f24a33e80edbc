/*
 * Robolectric tests open TripDetailsActivity for trips read from the server through TripScreens
 * and check what is shown through the texts that Screens.shoot returns. They cover an identical
 * cheaper deal, non-refundable trips and trips with missing details, listed alternatives with
 * their legs, no better deal once every result is declined, folding and unfolding the flight card,
 * how recycled result cards restyle when bound to another result, and the toolbar of a screen
 * opened from a push. Each test signs up first so the server calls run for an account.
 */
package com.welrino.welrino.tripdetails;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.welrino.welrino.LoginTestSupport;
import com.welrino.welrino.R;
import com.welrino.welrino.Screens;
import com.welrino.welrino.ServerRule;
import com.welrino.welrino.data.DataManager;
import com.welrino.welrino.data.api_models.DeclineResultRequest;
import com.welrino.welrino.data.api_models.EmptyResponse;
import com.welrino.welrino.models.BookingData;
import com.welrino.welrino.models.DealIndicator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TripDetailsActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void identicalCheaperDealShowsItsPriceSavingsAndLegs() throws Exception {
        LoginTestSupport.signUp("dana@example.com");
        List<String> texts = Screens.shoot(TripScreens.open(TripScreens.trip("itin-jfk"), false), "trip-identical");
        // containsAll compares whole strings, so each entry must equal the full text of some shown
        // view.
        assertTrue(texts.containsAll(java.util.Arrays.asList("Same trip, lower price", "$950", "$150", "El Al", "TLV 9:30 PM", "JFK 9:10 AM", "$1,100")));
        // As the check is on whole texts, it fails only if some view's entire text is "$".
        assertFalse(texts.contains("$")); // the savings line's icon is a shape, not a currency sign
    }

    @Test
    public void nonRefundableAndMissingDetailsShowTheTripOnly() throws Exception {
        LoginTestSupport.signUp("dana@example.com");
        // Both trips take the same path, each saving its own screenshot.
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
        // The deal indicator comes from the server's trip list, read after the fee was sent.
        assertEquals(DealIndicator.HasBetterAlternativeDeal, trip.deal_indicator);
        TripDetailsActivity a = TripScreens.open(trip, false);
        RecyclerView list = a.recyclerView;
        List<String> texts = Screens.shoot(a, "trip-alternatives");
        // The adapter holds exactly the two results that the screen reports as displayed.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("2 results displayed", "€430", "€480", "Get €110 Back", "TLV 6:10 AM", "1 stop", "Air France", "CDG 12:00 PM")));
        ViewGroup duration = (ViewGroup) list.getChildAt(0).findViewById(R.id.leg_row_details); // "6", then "1/4h" apart
        // The second child must start to the right of where the first ends, so the two texts
        // neither overlap nor touch.
        assertTrue(duration.getChildAt(1).getLeft() > duration.getChildAt(0).getRight());
    }

    @Test
    public void noBetterDealShowsTheTripAndWhatIsHidden() throws Exception {
        LoginTestSupport.signUp("dana@example.com");
        TripScreens.verifyFee("itin-cdg", "50");
        // Each decline is sent and awaited in turn; with both of the trip's results declined, the
        // server's list then reports NoBetterDealFound.
        for (String result : new String[]{"res-cdg-1", "res-cdg-2"}) {
            TripScreens.<EmptyResponse>send(done -> DataManager.getWelriNoService(RuntimeEnvironment.getApplication())
                    .declineResult(new DeclineResultRequest("itin-cdg", result), done));
        }
        com.welrino.welrino.models.FlightItinerary trip = TripScreens.trip("itin-cdg");
        assertEquals(DealIndicator.NoBetterDealFound, trip.deal_indicator);
        List<String> texts = Screens.shoot(TripScreens.open(trip, false), "trip-no-better-deal");
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("€540", "€50", "No better deal found yet. We keep searching.")));
    }

    @Test
    public void theFlightCardFoldsOnTheFirstTapAndTheHeaderOpensItAgain() throws Exception {
        LoginTestSupport.signUp("dana@example.com");
        TripDetailsActivity a = TripScreens.open(TripScreens.trip("itin-lhr"), false);
        // The view showing "$620" is found first, then the data binding it belongs to, whose root
        // is the card.
        ViewGroup card = (ViewGroup) android.databinding.DataBindingUtil.findBinding(TripScreens.withText(a.getWindow().getDecorView(), "$620")).getRoot();
        card.getChildAt(card.getChildCount() - 1).performClick(); // the arrow under the card
        // The folded card no longer shows the price, so it drops out of the shot's texts.
        assertFalse(Screens.shoot(a, "trip-folded").contains("$620"));
        // The card's parent is the root of the header's binding, and its expandButton opens the
        // card again.
        com.welrino.welrino.binding.BaseTripDetailsViewBinding header = android.databinding.DataBindingUtil.findBinding((View) card.getParent());
        header.expandButton.performClick();
        assertTrue(Screens.shoot(a, "trip-unfolded").contains("$620"));
    }

    @Test
    public void recycledResultCardsTakeTheBookedHighlightAndDimmingOfTheirNewResult() throws Exception {
        LoginTestSupport.signUp("dana@example.com");
        TripScreens.verifyFee("itin-cdg", "50");
        TripDetailsActivity a = TripScreens.open(TripScreens.trip("itin-cdg"), false);
        RecyclerView list = a.recyclerView;
        BookingData booking = new BookingData(); // the trip rebooked to its cheaper result, the first card
        booking.status = BookingData.STATUS_APPROVED;
        booking.result_itinerary_id = "res-cdg-2";
        ((com.welrino.welrino.binding.TripDetailsBinding) android.databinding.DataBindingUtil.findBinding(list)).getViewModel().itinerary.booking_data = booking;
        list.getAdapter().notifyDataSetChanged();
        Screens.shoot(a, "trip-booked-alternative");
        RecyclerView.ViewHolder booked = list.findViewHolderForAdapterPosition(0), other = list.findViewHolderForAdapterPosition(1);
        // The booked result's card gets a GradientDrawable background, and the other is dimmed to
        // alpha 0.3, compared exactly with a delta of 0.
        assertTrue(booked.itemView.getBackground() instanceof GradientDrawable);
        assertEquals(0.3f, other.itemView.getAlpha(), 0f);
        // Scrolling hands each card the other result.
        list.getAdapter().bindViewHolder(booked, 1);
        list.getAdapter().bindViewHolder(other, 0);
        assertFalse(booked.itemView.getBackground() instanceof GradientDrawable);
        assertEquals(0.3f, booked.itemView.getAlpha(), 0f);
        assertTrue(other.itemView.getBackground() instanceof GradientDrawable);
        assertEquals(1f, other.itemView.getAlpha(), 0f);
    }

    @Test
    public void fromAPushTheToolbarOpensMyTripsInPlaceOfThisScreen() throws Exception {
        TripDetailsActivity a = Robolectric.buildActivity(TripDetailsActivity.class, TripScreens.push(LoginTestSupport.signUp("dana@example.com"),
                "notification_type", "9", "notification_id", "n9", "itin_id", "itin-jfk", "deal_type", "identical")).setup().get();
        // A screen opened from a push loads its trip itself, so the test waits for the loading
        // overlay to go before touching the toolbar.
        LoginTestSupport.await(() -> a.findViewById(R.id.loading_overlay).getVisibility() != View.VISIBLE);
        ViewGroup toolbar = (ViewGroup) a.findViewById(R.id.detail_toolbar);
        // Every ImageButton child of the toolbar is clicked, which reaches the navigation button
        // without depending on its id.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        assertEquals(com.welrino.welrino.MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // MainActivity is started and this screen finishes, so it is replaced rather than stacked.
        assertTrue(a.isFinishing());
    }
}
