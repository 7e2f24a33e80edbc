/*
 * Lets the user set a new password after a reset link. A token from the launching intent's data is
 * saved to preferences in onCreate. On submit both fields are checked locally, and only when they
 * pass is a confirm request sent with the saved token; the request runs on an I/O thread and its
 * result is handled on the main thread. The submitting flag blocks repeat submits while an attempt
 * is open, and failed validation, success, the logged error path and onStop clear it.
 */
package com.welrino.welrino.onboarding.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.R;
import com.welrino.welrino.data.DataManager;
import com.welrino.welrino.data.api_models.ApiError;
import com.welrino.welrino.data.api_models.ResetPasswordConfirmRequest;
import com.welrino.welrino.data.api_models.ResetPasswordResponse;
import com.welrino.welrino.onboarding.IntroActivity;
import com.welrino.welrino.utils.PrefsHelper;

import rx.Subscription;

public class ConfirmPasswordActivity extends Activity {

    private EditText passwordField;

    private EditText confirmPasswordField;

    TextInputLayout passwordLayout;
    TextInputLayout confirmPasswordLayout;

    /**
     * Handle to the pending confirm request, null until the first valid submit; onStop
     * unsubscribes it so no result reaches a stopped activity.
     */
    private Subscription resetSubscription;

    /**
     * Set by onSubmitClicked before each attempt, so a second tap during an attempt is ignored.
     */
    private boolean submitting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_password);
        // Opened from the reset link (welrino://resetpw?token=...), which carries the token.
        if (getIntent().getData() != null) PrefsHelper.setStringPref(this, "reset_pw_token", getIntent().getData().getQueryParameter("token"));

        passwordField = (EditText) findViewById(R.id.confirm_password_value);
        passwordLayout = (TextInputLayout)findViewById(R.id.confirm_password_layout);
        passwordField.addTextChangedListener(new NewPasswordWatcher(this));

        confirmPasswordField = (EditText) findViewById(R.id.confirm_password_confirm_value);
        confirmPasswordLayout = (TextInputLayout)findViewById(R.id.confirm_password_confirm_layout);
        confirmPasswordField.addTextChangedListener(new ConfirmPasswordWatcher(this));

        ((TextView)findViewById(R.id.confirm_password_button)).setOnClickListener(view -> onSubmitClicked(view));

        ((TextView)findViewById(R.id.confirm_password_cancel_button)).setOnClickListener(view -> onCancelClicked(view));
    }

    /**
     * Two quick taps send at most one attempt: the first sets submitting, and the second sees it
     * set and does nothing.
     */
    final void onSubmitClicked(View view) {
        if (!submitting) {
            submitting = true;
            attemptResetPassword();
        }
    }

    private void onCancelClicked(View view) {
        finish();
    }

    /**
     * Emptiness is checked before the match, so an empty password with an empty confirmation
     * reports only the empty-password error. Either failure focuses the offending field and clears
     * submitting so the user can retry; only a full pass sends a request.
     */
    public void attemptResetPassword() {
        View focusView = null;
        boolean doCancel = false;

        passwordLayout.setErrorEnabled(false);
        passwordLayout.setError(null);
        // Store values at the time of the reset attempt.
        String password = passwordField.getText().toString();
        // Compared to password with exact equals, so "abc" against "abc " counts as a mismatch.
        String confirmPassword = confirmPasswordField.getText().toString();

        if (TextUtils.isEmpty(password)) {
            doCancel = true;
            passwordLayout.setErrorEnabled(true);
            passwordLayout.setError(getString(R.string.message_invalid_password));
            focusView = passwordField;
        } else if (!password.equals(confirmPassword)) {
            doCancel = true;
            confirmPasswordLayout.setErrorEnabled(true);
            confirmPasswordLayout.setError(getString(R.string.message_confirm_password_not_match));
            focusView = confirmPasswordField;
        }

        if (doCancel) {
            // focusView is set in both branches that set doCancel, so it is never null here.
            focusView.requestFocus();
            this.submitting = false;
        } else {
            // If this launch carried no data, onCreate wrote nothing and the token saved by an
            // earlier launch is the one sent.
            String token = PrefsHelper.getStringPref(this, "reset_pw_token");
            try {
                // The request runs on the I/O scheduler and both callbacks on the main thread, so
                // they can start activities and show toasts.
                resetSubscription = DataManager.getOnboardingService(this).resetPasswordConfirm(new ResetPasswordConfirmRequest(password, token))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(resetPasswordResponse -> onResetSuccess(resetPasswordResponse),
                                error -> onResetError(error));
            } catch (Exception e) {
                // Exceptions thrown while building the request or subscribing are only logged
                // here; they never reach onResetError.
                e.printStackTrace();
                WelriNoApp.logError("attemptResetPassword failure" + e.getMessage());
            }

        }
    }

    /**
     * resetSubscription stays null until the first valid submit, hence the check. A request still
     * in flight is cut short here and gets no answer, so submit is enabled again.
     */
    @Override
    protected void onStop() {
        if (resetSubscription != null) {
            if (!resetSubscription.isUnsubscribed()) submitting = false;
            resetSubscription.unsubscribe();
        }
        super.onStop();
    }

    /**
     * Finishing after starting IntroActivity removes this screen from the back stack, so back does
     * not return to the form.
     */
    public void onResetSuccess(ResetPasswordResponse response) {
        submitting = false;
        WelriNoApp.logInfo("reset password success");
        Intent intent = new Intent(this, IntroActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * For an ApiError with code 1012 or 1013 a long toast is shown and the method returns before
     * the logging and flag reset below; every other error, including non-API failures, is logged
     * and re-enables submit.
     */
    public void onResetError(Throwable error) {
        if (error instanceof ApiError) {
            switch (((ApiError) error).error_code) {
                case 1012:
                case 1013:
                    Toast.makeText(this, "Your password reset code is too old. Please try again.", Toast.LENGTH_LONG).show();
                    return;
            }
        }
        WelriNoApp.logError("reset password error:"+error);
        submitting = false;
    }
}
