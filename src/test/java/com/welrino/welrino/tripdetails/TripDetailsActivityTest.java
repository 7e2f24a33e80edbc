package com.welrino.welrino.tripdetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.welrino.welrino.Screens;
import com.welrino.welrino.ServerRule;
import com.welrino.welrino.data.DataManager;
import com.welrino.welrino.data.api_models.AuthResponse;
import com.welrino.welrino.data.api_models.AuthRequest;
import com.welrino.welrino.data.api_models.RegisterDeviceRequest;
import com.welrino.welrino.models.FlightItinerary;
import com.welrino.welrino.utils.PrefsHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TripDetailsActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** Stores what a login stores (device id, token), then returns the trip as the trip list gets it. */
    static FlightItinerary loginAndGetTrip(String itinId) throws Exception {
        // EncryptionUtils' PBE salt has 10 bytes: Android's BouncyCastle takes it, the JVM's SunJCE does not.
        java.security.Security.removeProvider("BC");
        java.security.Security.insertProviderAt(new org.bouncycastle.jce.provider.BouncyCastleProvider(), 2); // after Robolectric's Conscrypt
        android.content.Context c = RuntimeEnvironment.getApplication();
        String device = DataManager.getOnboardingService(c).registerDevice(new RegisterDeviceRequest(c)).toBlocking().first().unique_id;
        PrefsHelper.setStringPref(c, "unique_device_id", device);
        AuthResponse auth = DataManager.getOnboardingService(c).register(new AuthRequest("dana@example.com", "secret1", device, "m")).toBlocking().first();
        PrefsHelper.setEncryptedStringPref(c, "user_token", auth.token);
        PrefsHelper.setEncryptedStringPref(c, "user_email", auth.user.email);
        PrefsHelper.setEncryptedStringPref(c, "user_pw", "secret1");
        for (FlightItinerary f : DataManager.getWelriNoService(c).listItineraries().toBlocking().first().getFlightItineraries())
            if (f.unique_id.equals(itinId)) return f;
        throw new AssertionError("no trip " + itinId);
    }

    static TripDetailsActivity open(String itinId) throws Exception {
        FlightItinerary trip = loginAndGetTrip(itinId);
        Intent i = TripDetailsActivity.createIntentForItinerary(RuntimeEnvironment.getApplication(), trip, trip.deal_indicator, false);
        return Robolectric.buildActivity(TripDetailsActivity.class, i).setup().get();
    }

    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.call());
    }

    @Test
    public void identicalCheaperDealShowsPriceAndSavings() throws Exception {
        TripDetailsActivity a = open("itin-jfk");
        await(() -> a.findViewById(com.welrino.welrino.R.id.loading_overlay).getVisibility() != android.view.View.VISIBLE);
        List<String> texts = Screens.shoot(a, "trip-identical");
    }

    @Test
    public void noBetterDealAndNonRefundable() throws Exception {
        TripDetailsActivity a = open("itin-lhr");
        await(() -> a.findViewById(com.welrino.welrino.R.id.loading_overlay).getVisibility() != android.view.View.VISIBLE);
        List<String> texts = Screens.shoot(a, "trip-nonrefundable");
    }
}
