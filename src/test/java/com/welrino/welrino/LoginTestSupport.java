/*
 * Shared setup and waiting for the Robolectric tests. reset clears static singletons by reflection
 * so each test starts as a new process would; it must run before any activity is built. signUp
 * builds on it, driving IntroActivity and WelriNoAuth and waiting on stored preferences. await
 * polls a condition while advancing the main looper. awaitStarted uses await to catch one started
 * intent.
 */
package com.welrino.welrino;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.welrino.welrino.data.DataManager;
import com.welrino.welrino.intro.WelriNoAuth;
import com.welrino.welrino.onboarding.IntroActivity;
import com.welrino.welrino.utils.PrefsHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import static org.robolectric.Shadows.shadowOf;

/** Test helper for the login jobs: fresh singletons per test, a user signed up as the app does it, and waiting on network results. */
public final class LoginTestSupport {
    private LoginTestSupport() {
    }

    /**
     * Forgets the WelriNoAuth and DataManager singletons, the default EventBus, the Facebook token trackers and the
     * preferences (PrefsHelper keeps the first test's, with its device id and token) an earlier test left in this JVM
     * (ServerRule does it before each test).
     */
    public static void reset() throws Exception {
        // Preferences are set up again for this test's application, not the first test's.
        PrefsHelper.initPrefs(RuntimeEnvironment.getApplication());
        // Each pair names a class and a static field. Setting it to null keeps an earlier test's
        // instance from being reused. A renamed field makes getDeclaredField throw
        // NoSuchFieldException.
        for (Object[] f : new Object[][] {{WelriNoAuth.class, "instance"}, {DataManager.class, "instance"},
                {DataManager.class, "httpClient"}, {EventBus.class, "defaultInstance"}}) {
            Field field = ((Class<?>) f[0]).getDeclaredField((String) f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // Facebook token trackers of MainActivities that earlier tests left alive would log in again.
        Field trackers = com.facebook.AccessToken.class.getDeclaredField("trackers");
        trackers.setAccessible(true);
        ((java.util.List<?>) trackers.get(null)).clear();
    }

    /** Resets, waits for the launcher's own device registration, signs up with this email as its form does and forgets the screens it opened. */
    public static IntroActivity signUp(String email) throws Exception {
        reset();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // Sign-up waits until the launcher's own registration has stored the device id.
        await("device registered", () -> PrefsHelper.getStringPref(intro, "unique_device_id") != null);
        String before = PrefsHelper.getEncryptedStringPref(intro, "user_token", ""); // a second sign-up in a test
        WelriNoAuth.getInstance(intro).loginWithPassword(email, "secret1", true);
        // Comparing against the token read before means a second sign-up waits for a new token,
        // not for any token.
        await("signed up", () -> !before.equals(PrefsHelper.getEncryptedStringPref(intro, "user_token", "")));
        // Forget the MainActivity the login opened: Robolectric keeps one stack of started activities for all, newest
        // first, and a test's getNextStartedActivity or peekNextStartedActivity would otherwise find it.
        while (shadowOf(intro).getNextStartedActivity() != null) {
        }
        return intro;
    }

    /** Runs the main looper until the condition holds (network calls end on other threads), up to 10 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        await("timed out waiting", condition);
    }

    /**
     * The same, failing with this message. The condition is called once a round and the wait ends as soon as it
     * holds, so a condition may consume what it finds (a started intent).
     */
    public static void await(String what, Callable<Boolean> condition) throws Exception {
        // 200 rounds, each advancing 50 ms of looper time and then sleeping 50 ms, give about 10 s
        // of both before the AssertionError.
        for (int i = 0; i < 200; i++) {
            // Time passes on the main looper too, so frames and other delayed work run as on a device.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            // The real sleep gives network threads time to finish and post their results to the
            // main looper.
            Thread.sleep(50);
        }
        throw new AssertionError(what);
    }

    /** Waits until the activity starts one of the given class and returns that intent. */
    public static Intent awaitStarted(Activity activity, Class<?> target) throws Exception {
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        await(() -> {
            // Drains started intents until a match is found. Intents of other classes read on the
            // way are consumed and lost.
            for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null && found[0] == null;
                 i = shadowOf(activity).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(target.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
