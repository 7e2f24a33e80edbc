/*
 * Sign-in form fragment that inflates the sign-in layout, passes its email and password fields and
 * their wrappers to the shared initViews setup, and wires the submit button and the agreement
 * link. A submit hides the keyboard, shows the progress bar and validates the input in
 * attemptSignIn. Input that passes every check goes to authManager.loginWithPassword with true as
 * its third argument. If a check fails, the progress bar is hidden again and the field that failed
 * gets focus.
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
import com.welrino.welrino.UserAgreementActivity;
import com.welrino.welrino.analytics.AnalyticsEvents;
import com.welrino.welrino.utils.KeyboardUtils;

public class SignInFragment extends BaseLoginFragment {

    public static SignInFragment newInstance() {
        return new SignInFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.signin_fragment_layout, container, false);

        emailField = (AutoCompleteTextView) layout.findViewById(R.id.signInEmail);
        passwordField = (EditText) layout.findViewById(R.id.signInPassword);

        emailLayout = (TextInputLayout) layout.findViewById(R.id.signInEmailWrapper);
        passwordLayout = (TextInputLayout) layout.findViewById(R.id.signInPasswordWrapper);
        initViews(layout);

        // The submit button is wired only after initViews(layout) has run; this method never
        // assigns submitButton itself.
        submitButton.setOnClickListener((view) -> onSignInClick(view));

        TextView agreement = (TextView) layout.findViewById(R.id.signInAgreement);
        agreement.setOnClickListener((view) -> onAgreementClick(view));

        return layout;
    }

    final void onSignInClick(View view){
        AnalyticsEvents.tapNewUserOnSignIn();
        attemptSignIn();
    }

    final void onAgreementClick(View view) {
        AnalyticsEvents.tapUserAgreementOnSignIn();
        Intent agreementIntent = new Intent(getActivity(), UserAgreementActivity.class);
        startActivity(agreementIntent);
    }

    private void attemptSignIn() {
        KeyboardUtils.hideKeyboard(getActivity(), passwordField);
        AnalyticsEvents.tapRegisterOnSignIn();
        progressBar.setVisibility(View.VISIBLE);

        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();

        View focusView = null;

        boolean cancel = false;
        // Email checks run first: an empty email gets the empty message, and a non-empty one that
        // fails WelriNoApp.isValidEmail gets the format message, so only one of the two can show.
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

        // The password is checked only when the email passed, so at most one field shows an error
        // per attempt; with both fields empty, only the email is marked.
        if (TextUtils.isEmpty(password) && !cancel) {
            cancel = true;
            passwordLayout.setErrorEnabled(true);
            passwordLayout.setError(getString(R.string.signin_empty_password_error));
            focusView = passwordField;
        }

        // focusView is never null here, because every branch that sets cancel also sets it.
        if (cancel) {
            focusView.requestFocus();
            progressBar.setVisibility(View.GONE);
        } else {
            // The progress bar is not hidden on this path by this method.
            authManager.loginWithPassword(email, password, true);
        }
    }
}
