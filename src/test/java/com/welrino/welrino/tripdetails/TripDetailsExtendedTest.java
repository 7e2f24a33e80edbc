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
        assertTrue(list.getAdapter() instanceof HeaderFooterAdapter);
        List<String> texts = Screens.shoot(a, "extended-alternative");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("More connections", "Longer flight", "LUFTHANSA 687 operated by Star Alliance",
                "09:40 FRA Frankfurt Main", "Layover", "1h 20min", "LUFTHANSA 1026 operated by Star Alliance", "Arrival in Paris")));

        // The booked flights themselves (tap on a trip's card): segments without a differences header.
        trip = TripScreens.open(TripScreens.trip("itin-jfk"), false);
        android.databinding.ViewDataBinding card = android.databinding.DataBindingUtil.findBinding(TripScreens.withText(trip.getWindow().getDecorView(), "$1,100"));
        assertTrue(card instanceof com.welrino.welrino.binding.FlightItineraryViewBinding);
        card.getRoot().performClick();
        TripDetailsExtended own = Robolectric.buildActivity(TripDetailsExtended.class, shadowOf(trip).getNextStartedActivity()).setup().get();
        list = (android.support.v7.widget.RecyclerView) own.findViewById(R.id.segments_list);
        assertFalse(list.getAdapter() instanceof HeaderFooterAdapter);
        assertTrue(Screens.shoot(own, "extended-own").toString().contains("EL AL 1 "));
    }
}
