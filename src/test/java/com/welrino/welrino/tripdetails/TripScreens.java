/*
 * Static helpers shared by the trip-details tests. trip() reads a trip from the server's itinerary
 * list, verifyFee() and send() make callback-style service calls and wait for their success,
 * open() starts TripDetailsActivity for a trip and waits until its results are in, push() builds
 * the intent a push notification opens, and withText() and click() find and press a shown view by
 * its text. open() has to line up three threads: the server held back through the
 * ServerRule.running monitor, DBFlow's transaction queue and Robolectric's main looper.
 */
package com.welrino.welrino.tripdetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrino.welrino.ServerRule;
import com.welrino.welrino.data.DataManager;
import com.welrino.welrino.data.api_models.UpdateItineraryRequest;
import com.welrino.welrino.data.api_models.UpdateItineraryResponse;
import com.welrino.welrino.models.FlightItinerary;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.BaseTransaction;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static com.welrino.welrino.LoginTestSupport.await;
import static org.robolectric.Shadows.shadowOf;

/** Test helper for the trip-details jobs: a trip from the stand-in server, calls to it, open a trip as its row does, click. */
public final class TripScreens {
    private TripScreens() {
    }

    /** The trip as the trip list receives it from the server. */
    public static FlightItinerary trip(String itinId) {
        // Every call fetches the whole list from the server, so it reflects changes such as
        // verifyFee; an unknown id fails the test with an AssertionError.
        for (FlightItinerary f : DataManager.getWelriNoService(RuntimeEnvironment.getApplication()).listItineraries().toBlocking().first().getFlightItineraries())
            if (f.unique_id.equals(itinId)) return f;
        throw new AssertionError("no trip " + itinId);
    }

    /** Sends a refundable trip with this cancellation fee, as the fee dialog does (the Paris trip then lists its alternatives). */
    public static void verifyFee(String itinId, String fee) throws Exception {
        TripScreens.<UpdateItineraryResponse>send(done -> DataManager.getWelriNoService(RuntimeEnvironment.getApplication()).updateItinerary(new UpdateItineraryRequest(itinId, true, fee), done));
    }

    /** Makes a call of the WelriNo service that answers through a callback, and waits for its success. */
    public static <T> void send(Consumer<Callback<T>> call) throws Exception {
        // The one-slot array lets the callback, run on another thread, raise a flag that await
        // polls.
        boolean[] done = new boolean[1];
        call.accept(new Callback<T>() {
            public void success(T r, Response response) { done[0] = true; }
            // A failure is rethrown on the thread delivering the callback, so done stays false and
            // the wait never ends in success.
            public void failure(RetrofitError error) { throw error; }
        });
        await(() -> done[0]);
    }

    /** Opens the trip's details the way its row in my trips does, and waits until the results are in. */
    public static TripDetailsActivity open(FlightItinerary trip, boolean demo) throws Exception {
        Intent i = TripDetailsActivity.createIntentForItinerary(RuntimeEnvironment.getApplication(), trip, trip.deal_indicator, demo);
        TripDetailsActivity a;
        synchronized (ServerRule.running) { // the server answers once the screen is set up
            // With the monitor held during setup, the server's answer cannot arrive while the
            // activity is still being built.
            a = Robolectric.buildActivity(TripDetailsActivity.class, i).setup().get();
        }
        // The fetched results are stored on DBFlow's queue before the answer is posted to the screen, which
        // counts them in the store: the main looper runs a post only once the queue has passed what came before it.
        for (int k = 0; k < 200 && a.findViewById(com.welrino.welrino.R.id.loading_overlay).getVisibility() == View.VISIBLE; k++) {
            // Sampled before the marker is queued, so only a post already waiting is run, and only
            // after the storing work ahead of it.
            boolean posted = !shadowOf(Looper.getMainLooper()).isIdle();
            CountDownLatch queued = new CountDownLatch(1);
            TransactionManager.getInstance().addTransaction(new BaseTransaction<Object>() {
                public boolean onReady() { queued.countDown(); return false; }
                public Object onExecute() { return null; }
            });
            // The wait is capped at 10 seconds and its result ignored, so a stalled queue only
            // delays the round.
            queued.await(10, TimeUnit.SECONDS);
            // With nothing posted the answer has not come yet, so the round sleeps 50 ms instead
            // of idling.
            if (posted) shadowOf(Looper.getMainLooper()).idle(); else Thread.sleep(50);
        }
        // The final wait covers the case where the rounds ran out with the overlay still showing.
        await(() -> a.findViewById(com.welrino.welrino.R.id.loading_overlay).getVisibility() != View.VISIBLE);
        return a;
    }

    /** The intent a push with these keys and values opens, as GcmMessageHandler builds it. */
    public static Intent push(android.content.Context app, String... keysAndValues) {
        android.os.Bundle data = new android.os.Bundle();
        // Arguments alternate key and value, so ("notification_type", "38", "itin_id", "itin-cdg")
        // gives two string entries; an odd count throws on keysAndValues[i + 1].
        for (int i = 0; i < keysAndValues.length; i += 2) data.putString(keysAndValues[i], keysAndValues[i + 1]);
        return com.welrino.welrino.GcmMessageHandler.buildIntent(app, new com.welrino.welrino.PushNotification(data));
    }

    /** The first shown view (depth first) whose text is this one. */
    public static TextView withText(View v, String text) {
        // A view that is not VISIBLE is skipped with all its children, so text inside a hidden or
        // gone parent is never returned.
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
        // withText returns null when no shown view has this text, so the click then throws; idling
        // the main looper runs what the click posted.
        withText(a.getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
