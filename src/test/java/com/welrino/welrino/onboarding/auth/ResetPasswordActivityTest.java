/*
 * Robolectric tests drive the password-reset flow end to end against the server that ServerRule
 * runs for each test. The first test logs in to keep a token, asks for a reset for an unknown and
 * then a known address, follows the server's link into ConfirmPasswordActivity, and checks that a
 * later login with the new password stores a different token. The second test holds the server's
 * monitor while submitting and leaving the confirm screen, then submits again from the resumed
 * screen. confirm() builds a confirm screen from a link with both password fields already filled.
 */
package com.welrino.welrino.onboarding.auth;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.welrino.welrino.LoginTestSupport;
import com.welrino.welrino.R;
import com.welrino.welrino.Screens;
import com.welrino.welrino.ServerRule;
import com.welrino.welrino.intro.WelriNoAuth;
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

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResetPasswordActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Delivers the link as a VIEW intent, the way the system hands it over, and runs setup so the
     * views exist before the two fields are filled with the same text; a later click on
     * confirm_password_button then sends that password with the link's token.
     */
    private static ConfirmPasswordActivity confirm(String link, String password) {
        ConfirmPasswordActivity activity = Robolectric.buildActivity(ConfirmPasswordActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        ((EditText) activity.findViewById(R.id.confirm_password_value)).setText(password);
        ((EditText) activity.findViewById(R.id.confirm_password_confirm_value)).setText(password);
        return activity;
    }

    @Test
    public void requestAndConfirmLetTheNewPasswordLogIn() throws Exception {
        String email = "forgot@example.com";
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        WelriNoAuth auth = WelriNoAuth.getInstance(reset);
        // The token this login stores is kept in oldToken, so the last step can tell that the
        // login with the new password stored a different one.
        auth.loginWithPassword(email, "oldpass", true);
        // The login answers off the main thread, so the encrypted pref is polled until a token is
        // present before it is read.
        LoginTestSupport.await(() -> PrefsHelper.getEncryptedStringPref(reset, "user_token", null) != null);
        String oldToken = PrefsHelper.getEncryptedStringPref(reset, "user_token", null);

        EditText emailField = (EditText) reset.findViewById(R.id.reset_pw_email);
        // The unknown address must bring the account-not-found toast before the real address is
        // tried; the same field and button serve both attempts.
        emailField.setText("nobody@example.com");
        reset.findViewById(R.id.reset_pw_submit).performClick();
        LoginTestSupport.await(() -> reset.getString(R.string.message_account_not_found).equals(ShadowToast.getTextOfLatestToast()));
        emailField.setText(email);
        reset.findViewById(R.id.reset_pw_submit).performClick();
        // A sent request is shown by reset_pw_success turning visible, not by a toast.
        LoginTestSupport.await(() -> reset.findViewById(R.id.reset_pw_success).getVisibility() == View.VISIBLE);
        Screens.shoot(reset, "reset-sent");

        // The link the server's mail stand-in prints opens the confirm screen.
        String link = "welrino://resetpw?token=" + rule.server.resetToken(email);
        // Resolving the VIEW intent through the package manager checks that the manifest routes
        // this link to ConfirmPasswordActivity; the screen built afterwards would open even if it
        // did not.
        assertEquals(ConfirmPasswordActivity.class.getName(), reset.getPackageManager()
                .resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), 0).activityInfo.name);
        // A token the server refuses must give the too-old message; this runs before the fresh
        // link, so the fresh token is still unused when it is submitted.
        ConfirmPasswordActivity stale = confirm("welrino://resetpw?token=used", "newpass");
        stale.findViewById(R.id.confirm_password_button).performClick();
        LoginTestSupport.await(() -> "Your password reset code is too old. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        ConfirmPasswordActivity fresh = confirm(link, "newpass");
        Screens.shoot(fresh, "confirm-password");
        fresh.findViewById(R.id.confirm_password_button).performClick();
        // A submit the server accepts ends with IntroActivity started from the confirm screen.
        LoginTestSupport.awaitStarted(fresh, IntroActivity.class);

        auth.loginWithPassword(email, "newpass", false);
        // If the server refused the new password the stored token would stay oldToken and this
        // wait would not succeed.
        LoginTestSupport.await(() -> !oldToken.equals(PrefsHelper.getEncryptedStringPref(reset, "user_token", null)));
    }

    @Test
    public void aSubmitCutShortByLeavingCanBeSentAgain() throws Exception {
        ActivityController<ConfirmPasswordActivity> screen = Robolectric.buildActivity(ConfirmPasswordActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("welrino://resetpw?token=used"))).setup();
        ConfirmPasswordActivity activity = screen.get();
        ((EditText) activity.findViewById(R.id.confirm_password_value)).setText("newpass");
        ((EditText) activity.findViewById(R.id.confirm_password_confirm_value)).setText("newpass");
        synchronized (rule.server) { // the server answers only once the user has left
            activity.findViewById(R.id.confirm_password_button).performClick();
            screen.pause().stop();
        }
        // Starting and resuming the same controller brings back the very activity whose first
        // request was answered while it was stopped.
        screen.start().resume();
        activity.findViewById(R.id.confirm_password_button).performClick();
        // The toast shows that the second click sent a request and got its answer; if the first,
        // cut-short submit had left the screen unable to send, no toast would come.
        LoginTestSupport.await(() -> "Your password reset code is too old. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
