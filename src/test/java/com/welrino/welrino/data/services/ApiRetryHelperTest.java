/*
 * Exercises ApiRetryHelper's two recoveries against the backend. A call made before any device is
 * registered succeeds once the helper has registered the device. A call whose token the server has
 * expired succeeds after a new login. One-element arrays hold the results because lambdas can only
 * capture effectively final locals.
 */
package com.welrino.welrino.data.services;

import com.welrino.welrino.LoginTestSupport;
import com.welrino.welrino.ServerRule;
import com.welrino.welrino.data.DataManager;
import com.welrino.welrino.data.api_models.ListItinerariesResponse;
import com.welrino.welrino.data.api_models.ResultsItineraryResponse;
import com.welrino.welrino.intro.WelriNoAuth;
import com.welrino.welrino.onboarding.IntroActivity;
import com.welrino.welrino.utils.PrefsHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class ApiRetryHelperTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void reRegistersTheDeviceAndLogsInAgain() throws Exception {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        WelriNoAuth.getInstance(intro).loginWithPassword("retry@example.com", "secret1", true);
        // The itinerary calls need a stored token, so the test waits for one before going on.
        LoginTestSupport.await(() -> PrefsHelper.getEncryptedStringPref(intro, "user_token", null) != null);

        // No device is registered yet: the server answers 3001 and the call is retried after register_device.
        ListItinerariesResponse[] trips = new ListItinerariesResponse[1];
        // Results are observed on the main thread, so the callback runs only when the main looper
        // processes its queue.
        ApiRetryHelper.withActivityRetry(DataManager.getWelriNoService(intro).listItineraries(), intro)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(r -> trips[0] = r);
        LoginTestSupport.await(() -> trips[0] != null);
        assertNotNull(PrefsHelper.getStringPref(intro, "unique_device_id"));

        // A refused token: the call is retried after logging in again with the saved email and password.
        String token = PrefsHelper.getEncryptedStringPref(intro, "user_token", null);
        rule.server.expire(token);
        ResultsItineraryResponse[] results = new ResultsItineraryResponse[1];
        // The first itinerary of the listed trips is used, so this step relies on the fixture
        // returning at least one.
        DataManager.getInstance(intro).fetchResults(intro, trips[0].itins.get(0).unique_id, "true")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(r -> results[0] = r);
        LoginTestSupport.await(() -> results[0] != null);
        // A different stored token shows that the retry went through a new login rather than
        // reusing the expired token.
        assertNotEquals(token, PrefsHelper.getEncryptedStringPref(intro, "user_token", null));
    }
}
