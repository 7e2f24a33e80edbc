/*
 * Runs the request half of a password reset. The entered email is checked locally, then sent
 * through the onboarding service with this activity as the Retrofit callback. On success the form
 * cross-fades to a confirmation panel that repeats the email. On failure the spinner is hidden and
 * the error logged, and for API errors only, a toast chosen by error code is shown. The login link
 * goes back to IntroActivity and finishes this screen.
 */
package com.welrino.welrino.onboarding.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.R;
import com.welrino.welrino.analytics.AnalyticsEvents;
import com.welrino.welrino.data.DataManager;
import com.welrino.welrino.data.api_models.ApiError;
import com.welrino.welrino.data.api_models.ResetPasswordRequest;
import com.welrino.welrino.data.api_models.ResetPasswordResponse;
import com.welrino.welrino.onboarding.IntroActivity;
import com.welrino.welrino.utils.KeyboardUtils;
import com.welrino.welrino.utils.ViewAnimationHelper;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Acting as its own Callback, the activity receives the reply in success and failure, which update
 * its views directly.
 */
public class ResetPasswordActivity extends AppCompatActivity implements Callback<ResetPasswordResponse> {


    private RelativeLayout formLayout;
    private RelativeLayout successLayout;
    private AutoCompleteTextView emailField;
    private TextView emailSummary;
    TextInputLayout emailLayout;
    private CircleProgressBar progressBar;
    private TextView submitButton;
    private TextView loginLink;

    /**
     * Both are constant variables, final with constant initializers, which lets failure use them
     * as switch case labels.
     */
    private final int accountNotFoundCode = 1005;
    private final int invalidEmailCode = 1001;
    /**
     * Set and cleared within the same onLoginClicked call.
     */
    private boolean navigating = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        // bindListeners attaches handlers to the views that bindViews looks up, so this order
        // matters.
        bindViews();
        bindListeners();

        AnalyticsEvents.viewResetPassword();
    }

    private void bindViews() {
        formLayout = (RelativeLayout) findViewById(R.id.reset_pw_form);
        successLayout = (RelativeLayout) findViewById(R.id.reset_pw_success);
        emailField = (AutoCompleteTextView) findViewById(R.id.reset_pw_email);
        emailSummary = (TextView) findViewById(R.id.reset_pw_email_text);
        emailLayout = (TextInputLayout)findViewById(R.id.reset_pw_email_layout);
        progressBar = (CircleProgressBar) findViewById(R.id.reset_pw_progress);
        progressBar.setColorSchemeResources(R.color.progress_tint_color);
        submitButton = (TextView) findViewById(R.id.reset_pw_submit);
        loginLink = (TextView) findViewById(R.id.reset_pw_login_button);
    }

    private void onSubmitClicked(View view) {
        submitEmail();
    }

    private void bindListeners() {
        submitButton.setOnClickListener(view -> onSubmitClicked(view));

        loginLink.setOnClickListener(view -> onLoginClicked(view));

        emailField.addTextChangedListener(new EmailWatcher(this));
    }

    private void onLoginClicked(View view) {
        if (!navigating) {
            navigating = true;
            Intent intent = new Intent(view.getContext(), IntroActivity.class);
            startActivity(intent);
            finish();
            navigating = false;
        }
    }

    /**
     * Emptiness is tested before format, so an empty field shows the required message rather than
     * the invalid one; either failure focuses the field and sends nothing.
     */
    public void submitEmail() {
        KeyboardUtils.hideKeyboard(this, emailField);
        boolean cancel = false;
        View focusView = null;

        // Store values at the time of the reset attempt.
        String email = emailField.getText().toString();

        if (TextUtils.isEmpty(email)) {
            cancel = true;
            emailLayout.setErrorEnabled(true);
            emailLayout.setError(getString(R.string.message_email_required));
            focusView = emailField;
        } else if (!WelriNoApp.isValidEmail(email)) {
            cancel = true;
            emailLayout.setErrorEnabled(true);
            emailLayout.setError(getString(R.string.message_invalid_email));
            focusView = emailField;
        }

        if (cancel) {
            // There was an error; don't send the request and focus the
            // form field with an error.
            focusView.requestFocus();
        } else {
            // The spinner stays up until success or failure hides it.
            progressBar.setVisibility(View.VISIBLE);
            DataManager.getOnboardingService(this).resetPassword(new ResetPasswordRequest(email), this);
        }
    }

    @Override
    public void success(ResetPasswordResponse resetPasswordResponse, Response response) {
        onResetSuccess(resetPasswordResponse, response);
    }

    /**
     * The summary copies whatever the email field holds now, which matches the address sent unless
     * it was edited while the request was pending. The cross-fade uses the platform short
     * animation time.
     */
    public void onResetSuccess(ResetPasswordResponse response, Response rawResponse) {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        WelriNoApp.logInfo("Reset password success");
        ViewAnimationHelper.crossFade(successLayout, formLayout, shortAnimTime, null);
        emailSummary.setText(emailField.getText());
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void failure(RetrofitError error) {
        // Hidden first so the spinner clears on every failure, whether or not a toast follows.
        progressBar.setVisibility(View.GONE);
        WelriNoApp.logError(""+error.getMessage());
        // Only failures whose cause is an ApiError show a toast; network or conversion failures
        // are only logged.
        if (error.getCause() instanceof ApiError) {
            String message;
            // accountNotFoundCode gives the account-not-found message; invalidEmailCode and any
            // other code give the invalid-email message.
            switch (((ApiError) error.getCause()).error_code) {
                case accountNotFoundCode:
                    message = getString(R.string.message_account_not_found);
                    break;
                case invalidEmailCode:
                    message = getString(R.string.message_invalid_email);
                    break;
                default:
                    message = getString(R.string.message_invalid_email);
            }
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }
}
