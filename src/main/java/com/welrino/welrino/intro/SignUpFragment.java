/*
 * Credentials form with the same validation as the sign-in form but its own layout, a
 * forgot-password link and false as the third argument to authManager.loginWithPassword. Creating
 * the view logs an analytics event. A submit hides the keyboard and shows the progress bar. It
 * then checks the email before the password and either focuses the first bad field and hides the
 * progress bar, or starts the login.
 */
package com.welrino.welrino.intro;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.R;
import com.welrino.welrino.analytics.AnalyticsEvents;
import com.welrino.welrino.onboarding.auth.ResetPasswordActivity;
import com.welrino.welrino.utils.KeyboardUtils;

public class SignUpFragment extends BaseLoginFragment {

    public static SignUpFragment newInstance() {
        return new SignUpFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This event is logged each time the view is created, including when Android recreates the
        // view, not only on a tap.
        AnalyticsEvents.tapExistingUserOnSignIn();

        View layout = inflater.inflate(R.layout.signup_fragment_layout, container, false);
        emailField = (AutoCompleteTextView) layout.findViewById(R.id.signUpEmail);
        passwordField = (EditText) layout.findViewById(R.id.signUpPassword);

        emailLayout = (TextInputLayout) layout.findViewById(R.id.signUpEmailWrapper);
        passwordLayout = (TextInputLayout) layout.findViewById(R.id.signUpPasswordWrapper);

        initViews(layout);

        TextView forgotPassword = (TextView) layout.findViewById(R.id.signUpForgotPassword);
        forgotPassword.setOnClickListener((view) -> onForgotPasswordClick(view));

        submitButton.setOnClickListener((view) -> onSignUpClick(view));

        return layout;
    }

    final void onForgotPasswordClick(View view){
        AnalyticsEvents.tapForgotOnSignIn();
        Intent resetPasswordIntent = new Intent(context, ResetPasswordActivity.class);
        startActivity(resetPasswordIntent);
    }

    final void onSignUpClick(View view){
        attemptSignUp();
    }

    private void attemptSignUp() {
        KeyboardUtils.hideKeyboard(getActivity(), passwordField);
        AnalyticsEvents.tapSignInOnSignIn();
        progressBar.setVisibility(View.VISIBLE);

        // Errors from the previous attempt on both text fields and on the email wrapper are
        // cleared before the new checks set any.
        emailField.setError(null);
        passwordField.setError(null);
        emailLayout.setError(null);

        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();

        View focusView = null;

        boolean cancel = false;
        // An empty email is reported as empty; a non-empty one that fails WelriNoApp.isValidEmail
        // gets the format message instead.
        if (TextUtils.isEmpty(email)) {
            cancel = true;
            emailLayout.setErrorEnabled(true);
            emailLayout.setError(getString(R.string.common_empty_email_error));
            focusView = emailField;
        } else if(!WelriNoApp.isValidEmail(email)){
            cancel = true;
            emailLayout.setErrorEnabled(true);
            emailLayout.setError(getString(R.string.common_incorrect_email_error));
            focusView = emailField;
        }

        // The password is checked only when the email passed, so an attempt with both fields empty
        // flags just the email.
        if (TextUtils.isEmpty(password) && !cancel) {
            cancel = true;
            passwordLayout.setErrorEnabled(true);
            passwordLayout.setError(getString(R.string.signin_empty_password_error));
            focusView = passwordField;
        }

        // focusView is always set when cancel is true, because each failing check assigns both.
        if (cancel) {
            focusView.requestFocus();
            progressBar.setVisibility(View.GONE);
        } else {
            // Within the login call, the only difference from the sign-in form is this false,
            // where the sign-in form passes true; the progress bar stays visible on this path.
            authManager.loginWithPassword(email, password, false);
        }
    }
}
