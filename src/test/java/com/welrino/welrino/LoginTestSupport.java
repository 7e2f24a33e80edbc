package com.welrino.welrino;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.welrino.welrino.intro.WelriNoAuth;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import static org.robolectric.Shadows.shadowOf;

/** Test helper for the login jobs: a fresh login singleton and event bus per test, and waiting on network results. */
public final class LoginTestSupport {
    private LoginTestSupport() {
    }

    /** Forgets the WelriNoAuth singleton, the default EventBus and the Facebook token trackers an earlier test left in this JVM. */
    public static void reset() throws Exception {
        Field auth = WelriNoAuth.class.getDeclaredField("instance");
        auth.setAccessible(true);
        auth.set(null, null);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Facebook token trackers of MainActivities that earlier tests left alive would log in again.
        Field trackers = com.facebook.AccessToken.class.getDeclaredField("trackers");
        trackers.setAccessible(true);
        ((java.util.List<?>) trackers.get(null)).clear();
    }

    /** Runs the main looper until the condition holds (network calls end on other threads), up to 10 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting");
    }

    /** Waits until the activity starts one of the given class and returns that intent. */
    public static Intent awaitStarted(Activity activity, Class<?> target) throws Exception {
        Intent[] found = new Intent[1];
        await(() -> {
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
