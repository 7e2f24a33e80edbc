/*
 * Tests IntroActivity's device registration and its update prompts. The first test runs the real
 * registration against the backend. The others call onDeviceRegistered directly with a hand-built
 * RegisterDeviceResponse and read the latest AlertDialog through ShadowAlertDialog. The last
 * checks that a response read from JSON survives a write to and a read from a Parcel.
 */
package com.welrino.welrino.onboarding;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Parcel;

import com.welrino.welrino.LoginTestSupport;
import com.welrino.welrino.ServerRule;
import com.welrino.welrino.data.api_models.RegisterDeviceResponse;
import com.welrino.welrino.utils.PrefsHelper;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityRegistrationTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void launcherRegistersForPushThenTheDevice() throws Exception {
        // Clearing all preferences removes any device id or registration id left by earlier runs,
        // so the ids checked below come from this launch.
        PrefsHelper.getEditor(RuntimeEnvironment.getApplication()).clear().commit();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        LoginTestSupport.await(() -> PrefsHelper.getStringPref(intro, "unique_device_id") != null);
        assertEquals(32, PrefsHelper.getStringPref(intro, "unique_device_id").length());
        assertTrue(PrefsHelper.getStringPref(intro, "registration_id").startsWith("local-"));
        // Runs the main looper's queued tasks, so a dialog posted after the registration answer
        // would be shown before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog()); // the server's version is the app's
    }

    @Test
    public void newerVersionAsksForAnUpdateAndAMandatoryOneCloses() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        RegisterDeviceResponse response = new RegisterDeviceResponse();
        response.version = "1.1";
        intro.onDeviceRegistered(response);
        AlertDialog optional = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(intro.getString(com.welrino.welrino.R.string.update_available), shadowOf(optional).getMessage());
        // Clicking the positive button and then idling the looper lets any resulting finish run
        // before isFinishing is read.
        optional.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(intro.isFinishing());
        // The same response is reused with only mandatory changed, so the version stays 1.1 and
        // any difference comes from that flag alone.
        response.mandatory = true;
        intro.onDeviceRegistered(response);
        AlertDialog mandatory = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(mandatory);
        assertFalse(shadowOf(mandatory).isCancelable());
        mandatory.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(intro.isFinishing());
    }

    @Test
    public void threePartVersionIsComparedPartByPart() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        RegisterDeviceResponse response = new RegisterDeviceResponse();
        response.version = "1.0.1";
        intro.onDeviceRegistered(response);
        // The prompt is expected here, so 1.0.1 must compare as newer than the app's own version
        // when the parts are compared one by one.
        assertEquals(intro.getString(com.welrino.welrino.R.string.update_available),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void responseKeepsItsFeaturesThroughAParcel() {
        RegisterDeviceResponse response = new Gson().fromJson(
                "{\"unique_id\":\"a1\",\"version\":\"1.0\",\"features\":[{\"name\":\"vip\",\"enabled\":true}]}",
                RegisterDeviceResponse.class);
        Parcel parcel = Parcel.obtain();
        response.writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed before reading, otherwise createFromParcel would start
        // after the written data.
        parcel.setDataPosition(0);
        RegisterDeviceResponse copy = RegisterDeviceResponse.CREATOR.createFromParcel(parcel);
        assertEquals("vip", copy.features.get(0).name);
        assertTrue(copy.features.get(0).enabled);
    }
}
