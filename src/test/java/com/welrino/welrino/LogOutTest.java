/*
 * End-to-end test of logging out. It goes from IntroActivity to LoginActivity to sign up, then
 * from MainActivity through logOut back to the intro, then logs in again. Robolectric does not
 * start activities itself, so each hop is caught with LoginTestSupport.awaitStarted and built from
 * that intent.
 */
package com.welrino.welrino;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.welrino.welrino.intro.LoginActivity;
import com.welrino.welrino.intro.SignInFragment;
import com.welrino.welrino.onboarding.IntroActivity;
import com.welrino.welrino.utils.PrefsHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LogOutTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** Types into the page (0 sign up, 1 log in) and taps its button; returns the MainActivity intent. */
    static Intent submit(LoginActivity login, int page, String email, String password, String shot) throws Exception {
        // Page 0 takes the SignInFragment's view and any other page takes a fragment that is not
        // one. The last match wins, and with no match form stays null and the next line throws.
        View form = null;
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof SignInFragment == (page == 0)) form = f.getView();
        }
        ((EditText) form.findViewById(page == 0 ? R.id.signInEmail : R.id.signUpEmail)).setText(email);
        ((EditText) form.findViewById(page == 0 ? R.id.signInPassword : R.id.signUpPassword)).setText(password);
        Screens.shoot(login, shot);
        form.findViewById(R.id.btn_action).performClick();
        // Returns once the click's network call has ended and MainActivity was started.
        return LoginTestSupport.awaitStarted(login, MainActivity.class);
    }

    @Test
    public void signUpLogOutAndLogInAgain() throws Exception {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // This intro button starts LoginActivity, caught on the next line.
        intro.findViewById(R.id.signInWelriNo).performClick();
        LoginActivity signUp = Robolectric.buildActivity(LoginActivity.class,
                LoginTestSupport.awaitStarted(intro, LoginActivity.class)).setup().get();
        Intent toMain = submit(signUp, 0, "new@example.com", "secret1", "signup");
        assertEquals("new@example.com", PrefsHelper.getEncryptedStringPref(signUp, "user_email", null));
        assertNotNull(PrefsHelper.getEncryptedStringPref(signUp, "user_token", null));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        main.logOut();
        IntroActivity back = Robolectric.buildActivity(IntroActivity.class,
                LoginTestSupport.awaitStarted(main, IntroActivity.class)).setup().get();
        // logOut must both finish MainActivity and clear the stored token.
        assertTrue(main.isFinishing());
        assertNull(PrefsHelper.getEncryptedStringPref(main, "user_token", null));
        Screens.shoot(back, "after-logout");

        // The intro's other button opens LoginActivity again, whose login page (1) is used here.
        back.findViewById(R.id.dontExperienceHint).performClick();
        LoginActivity logIn = Robolectric.buildActivity(LoginActivity.class,
                LoginTestSupport.awaitStarted(back, LoginActivity.class)).setup().get();
        submit(logIn, 1, "new@example.com", "secret1", "login");
        assertNotNull(PrefsHelper.getEncryptedStringPref(logIn, "user_token", null));
    }
}
