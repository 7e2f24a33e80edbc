/*
 * Drives the sign-in flows end to end against the backend. It covers the welcome screen's
 * signInFacebook and signInGoogle buttons, the password log-in errors on LoginActivity, and a
 * launcher that was covered while a sign-in ran. NATIVE graphics mode lets Screens draw real
 * pixels for the screenshot.
 */
package com.welrino.welrino.intro;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.welrino.welrino.LoginTestSupport;
import com.welrino.welrino.MainActivity;
import com.welrino.welrino.R;
import com.welrino.welrino.Screens;
import com.welrino.welrino.ServerRule;
import com.welrino.welrino.onboarding.IntroActivity;
import com.welrino.welrino.utils.PrefsHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelriNoAuthTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void facebookAndGoogleButtonsReachMainActivity() throws Exception {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // Registration finishes after setup returns, so the test waits for unique_device_id before
        // clicking.
        LoginTestSupport.await(() -> PrefsHelper.getStringPref(intro, "unique_device_id") != null);
        intro.findViewById(R.id.signInFacebook).performClick();
        LoginTestSupport.awaitStarted(intro, MainActivity.class);
        // The stored provider is 1 after signInFacebook and 2 after signInGoogle, and the email is
        // read through the encrypted preferences.
        assertEquals(1, PrefsHelper.getIntPref(intro, "auth_provider"));
        assertEquals("local.facebook.user@example.com", PrefsHelper.getEncryptedStringPref(intro, "user_email", null));

        // The same intro activity signs in a second time, so this sign-in must overwrite the
        // provider and email of the first.
        intro.findViewById(R.id.signInGoogle).performClick();
        LoginTestSupport.awaitStarted(intro, MainActivity.class);
        assertEquals(2, PrefsHelper.getIntPref(intro, "auth_provider"));
        assertEquals("local.google.user@example.com", PrefsHelper.getEncryptedStringPref(intro, "user_email", null));
        assertNotNull(PrefsHelper.getEncryptedStringPref(intro, "user_token", null));
    }

    @Test
    public void loginErrorsShowTheirMessages() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ViewPager pager = (ViewPager) login.findViewById(R.id.view_pager);
        View logIn = null;
        // The page is found by type among the manager's fragments; if no SignUpFragment was added,
        // the variable stays null and the next lookup throws.
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof SignUpFragment) logIn = f.getView();
        }
        EditText email = (EditText) logIn.findViewById(R.id.signUpEmail);
        email.setText("not-an-email");
        ((EditText) logIn.findViewById(R.id.signUpPassword)).setText("secret1");
        logIn.findViewById(R.id.btn_action).performClick();
        // The error is checked right after the click with no waiting, so a malformed email must be
        // rejected at once, before any request is made.
        assertEquals(login.getString(R.string.common_incorrect_email_error),
                String.valueOf(((android.support.design.widget.TextInputLayout) logIn.findViewById(R.id.signUpEmailWrapper)).getError()));

        email.setText("nobody@example.com");
        logIn.findViewById(R.id.btn_action).performClick();
        // The toast appears only after the server answers, so the test polls for its text instead
        // of checking at once.
        LoginTestSupport.await(() -> login.getString(R.string.bad_credentials).equals(ShadowToast.getTextOfLatestToast()));
        Screens.shoot(login, "wrong-password");

        // An account made through Google has no password: 1003 turns the pager to the log-in page.
        WelriNoAuth auth = WelriNoAuth.getInstance(login);
        auth.loginWithGoogleSilently();
        LoginTestSupport.awaitStarted(login, MainActivity.class);
        // The pager is set back to page 0 first, so finding it on page 1 afterwards proves that
        // the log-in error moved it.
        pager.setCurrentItem(0);
        auth.loginWithPassword("local.google.user@example.com", "secret1", false);
        LoginTestSupport.await(() -> login.getString(R.string.login_with_facebook_info).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aLaterLauncherSignsInThroughItsOwnActivity() throws Exception {
        ActivityController<IntroActivity> first = Robolectric.buildActivity(IntroActivity.class).setup();
        ActivityController<IntroActivity> later = Robolectric.buildActivity(IntroActivity.class).setup();
        LoginTestSupport.await(() -> PrefsHelper.getStringPref(later.get(), "unique_device_id") != null);
        first.pause().stop().destroy();
        later.pause().stop().start().resume(); // covered a while, as by the sign-in screen
        later.get().findViewById(R.id.signInGoogle).performClick();
        WelcomeFragment welcome = (WelcomeFragment) later.get().getSupportFragmentManager().findFragmentById(R.id.intro_container);
        // The welcome fragment's manager must point at the activity that is still alive, not at
        // the destroyed first instance.
        assertSame(later.get(), welcome.introManager.activity);
        LoginTestSupport.awaitStarted(later.get(), MainActivity.class);
    }
}
