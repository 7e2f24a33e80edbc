/*
 * Runs the launcher once. setup drives IntroActivity through creation, the test waits until
 * registration stores unique_device_id in the preferences, then saves the screen and prints both
 * stored ids and the version check outcome.
 */
package com.welrino.welrino;

import android.app.AlertDialog;

import com.welrino.welrino.onboarding.IntroActivity;
import com.welrino.welrino.utils.PrefsHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: runs the launcher through the real WelriNoApp against the stand-in server with
 * stubs/stubserver/trips.json, waits for the launch's device registration and version check, writes
 * target/screens/start.png and prints the texts the screen shows and what the launch came to.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * The server that the launch's registration request reaches; the rule runs it around the test.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void start() throws Exception {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // Polls until the registration result has written the id; the update decision is made from
        // that same response.
        LoginTestSupport.await("device registered", () -> PrefsHelper.getStringPref(intro, "unique_device_id") != null);
        Screens.shoot(intro, "start");
        // Null when no update dialog was shown, which is printed as up to date; otherwise the
        // dialog's message is printed.
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("Device registered as " + PrefsHelper.getStringPref(intro, "unique_device_id") + " (push token "
                + PrefsHelper.getStringPref(intro, "registration_id") + "); version check: "
                + (update == null ? "up to date" : shadowOf(update).getMessage()));
    }
}
