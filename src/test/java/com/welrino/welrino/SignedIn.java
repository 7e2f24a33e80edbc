package com.welrino.welrino;

import android.os.Looper;

import com.welrino.welrino.data.DataManager;
import com.welrino.welrino.intro.WelriNoAuth;
import com.welrino.welrino.onboarding.IntroActivity;
import com.welrino.welrino.utils.PrefsHelper;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: a device registered and a user signed up as the app does it, and waiting on network results. */
public final class SignedIn {
    private SignedIn() {
    }

    /** Forgets the singletons an earlier test left in this JVM, waits for the launcher's device registration and signs up. */
    public static IntroActivity signUp(String email) throws Exception {
        LoginTestSupport.reset();
        for (String f : new String[] {"instance", "httpClient"}) {
            Field field = DataManager.class.getDeclaredField(f);
            field.setAccessible(true);
            field.set(null, null);
        }
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        await(() -> PrefsHelper.getStringPref(intro, "unique_device_id") != null);
        WelriNoAuth.getInstance(intro).loginWithPassword(email, "secret1", true);
        await(() -> PrefsHelper.getEncryptedStringPref(intro, "user_token", null) != null);
        return intro;
    }

    /** Runs the main looper until the condition holds (network calls end on other threads), up to 10 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            // Time passes on the main looper too, so frames and other delayed work run as on a device.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.call());
    }
}
