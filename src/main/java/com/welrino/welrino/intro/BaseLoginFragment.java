/*
 * Shared base for the login page fragments: it wires the email and password fields, offers device
 * account emails as suggestions and hides the progress bar when a login result arrives on
 * EventBus. The hosting activity must implement LoginFormCallbacks; onAttach stores it and onStart
 * subscribes a FormUpdateObserver to it, so values set from one page are copied into the other
 * page's fields. Subclasses must assign emailField and passwordField before calling initViews,
 * which uses them and then looks up progressBar and submitButton in the root view. Subscriptions
 * to EventBus and to the form state last from onStart to onStop.
 */
package com.welrino.welrino.intro;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import com.welrino.welrino.R;
import com.welrino.welrino.intro.common.ErrorDetail;
import com.welrino.welrino.intro.common.LoginSuccessEvent;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Observer;
import java.util.Set;
import java.util.regex.Pattern;

public abstract class BaseLoginFragment extends Fragment {

    protected Context context;

    protected TextInputLayout emailLayout;
    protected TextInputLayout passwordLayout;

    protected AutoCompleteTextView emailField;
    protected EditText passwordField;
    protected Button submitButton;
    protected CircleProgressBar progressBar;

    protected WelriNoAuth authManager;
    /**
     * Set in onAttach, which the fragment lifecycle runs before onStart and onStop use it.
     */
    LoginFormCallbacks formListener;

    /**
     * One instance per fragment, built with the field, so the observer removed in onStop is the
     * same object added in onStart; Observable.deleteObserver would not match a newly created one.
     */
    private Observer formObserver = new FormUpdateObserver(this);

    public BaseLoginFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the shared WelriNoAuth, which keeps the activity from its first getInstance call
        // while that activity lives.
        authManager = WelriNoAuth.getInstance(getActivity());
    }

    protected void initViews(View rootView) {
        // Must come before populateEmailSuggestions, which passes context to AccountManager.
        context = getActivity();

        populateEmailSuggestions(emailField);
        emailField.addTextChangedListener(new EmailTextWatcher(this));
        passwordField.addTextChangedListener(new PasswordTextWatcher(this));

        progressBar = (CircleProgressBar) rootView.findViewById(R.id.progress_bar);
        progressBar.setColorSchemeResources(R.color.remote_grey);
        submitButton = (Button) rootView.findViewById(R.id.btn_action);

    }



    /**
     * Both results only hide the spinner here; navigation and toasts come from BaseEventActivity's
     * handlers, which get the same events.
     */
    public void onEvent(LoginSuccessEvent event){
        progressBar.setVisibility(View.GONE);
    }

    public void onEvent(ErrorDetail errorDetail){

        progressBar.setVisibility(View.GONE);
    }


    @Override
    public void onStart() {
        super.onStart();
        de.greenrobot.event.EventBus.getDefault().register(this);
        // Joins the activity's shared FormState, so setEmail and setPassword from any page now
        // reach this page's fields.
        formListener.addObserver(formObserver);
    }

    @Override
    public void onStop() {
        if (authManager != null) {
            // dispose acts on the shared WelriNoAuth, so stopping one page affects all pages that
            // use it.
            authManager.dispose();
        }
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        formListener.removeObserver(formObserver);
        super.onStop();


    }




    protected void populateEmailSuggestions(AutoCompleteTextView emailAutoCompleteTV) {
        Pattern emailPattern = android.util.Patterns.EMAIL_ADDRESS;
        Account[] accounts = AccountManager.get(context).getAccounts();
        List<String> emailAccounts = new ArrayList<>();
        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                emailAccounts.add(account.name);
            }
        }
        Set<String> suggestionSet = new HashSet<>();
        suggestionSet.addAll(emailAccounts);
        List<String> finalSuggestions = new ArrayList<>();
        finalSuggestions.addAll(suggestionSet);

        setSuggestionAdapter(finalSuggestions, emailAutoCompleteTV);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host without LoginFormCallbacks fails here at attach time with a message, rather
            // than later with a NullPointerException in onStart.
            formListener = (LoginFormCallbacks) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement FormObserver");
        }
    }


    private void setSuggestionAdapter(final List<String> emailSuggestionList,
                                      final AutoCompleteTextView emailAutoCompleteTV) {
        ArrayAdapter<String> adapterSuggestions =
                new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line,
                        emailSuggestionList);

        emailAutoCompleteTV.setAdapter(adapterSuggestions);
    }
}
