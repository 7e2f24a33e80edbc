package com.welrino.welrino.tripdetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrino.welrino.data.DataManager;
import com.welrino.welrino.data.api_models.AuthResponse;
import com.welrino.welrino.data.api_models.AuthRequest;
import com.welrino.welrino.data.api_models.RegisterDeviceRequest;
import com.welrino.welrino.models.FlightItinerary;
import com.welrino.welrino.utils.PrefsHelper;

import com.welrino.welrino.data.api_models.UpdateItineraryRequest;
import com.welrino.welrino.data.api_models.UpdateItineraryResponse;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper for the trip-details jobs: log in against the stand-in server, open a trip as its row does, wait, click. */
public final class TripScreens {
    private TripScreens() {
    }

    /** Registers the device and an account (what a login stores: device id, token, email), once per test. */
    public static void login() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        String device = DataManager.getOnboardingService(c).registerDevice(new RegisterDeviceRequest(c)).toBlocking().first().unique_id;
        PrefsHelper.setStringPref(c, "unique_device_id", device);
        AuthResponse auth = DataManager.getOnboardingService(c).register(new AuthRequest("dana@example.com", "secret1", device, "m")).toBlocking().first();
        PrefsHelper.setEncryptedStringPref(c, "user_token", auth.token);
        PrefsHelper.setEncryptedStringPref(c, "user_email", auth.user.email);
    }

    /** The trip as the trip list receives it from the server. */
    public static FlightItinerary trip(String itinId) {
        for (FlightItinerary f : DataManager.getWelriNoService(RuntimeEnvironment.getApplication()).listItineraries().toBlocking().first().getFlightItineraries())
            if (f.unique_id.equals(itinId)) return f;
        throw new AssertionError("no trip " + itinId);
    }

    /** Sends a refundable trip with this cancellation fee, as the fee dialog does (the Paris trip then lists its alternatives). */
    public static void verifyFee(String itinId, String fee) throws Exception {
        boolean[] done = new boolean[1];
        DataManager.getWelriNoService(RuntimeEnvironment.getApplication()).updateItinerary(new UpdateItineraryRequest(itinId, true, fee), new Callback<UpdateItineraryResponse>() {
            public void success(UpdateItineraryResponse r, Response response) { done[0] = true; }
            public void failure(RetrofitError error) { throw error; }
        });
        await(() -> done[0]);
    }

    /** Opens the trip's details the way its row in my trips does, and waits until the results are in. */
    public static TripDetailsActivity open(FlightItinerary trip, boolean demo) throws Exception {
        Intent i = TripDetailsActivity.createIntentForItinerary(RuntimeEnvironment.getApplication(), trip, trip.deal_indicator, demo);
        TripDetailsActivity a = Robolectric.buildActivity(TripDetailsActivity.class, i).setup().get();
        await(() -> a.findViewById(com.welrino.welrino.R.id.loading_overlay).getVisibility() != View.VISIBLE);
        return a;
    }

    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.call());
    }

    /** The first shown view (depth first) whose text is this one. */
    public static TextView withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                TextView found = withText(((ViewGroup) v).getChildAt(k), text);
                if (found != null) return found;
            }
        return null;
    }

    public static void click(Activity a, String text) {
        withText(a.getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
