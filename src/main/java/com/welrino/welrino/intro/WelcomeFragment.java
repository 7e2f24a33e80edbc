/*
 * Entry-screen fragment that inflates the welcome layout, logs a view event and attaches click
 * listeners, each given this fragment, to the three sign-in buttons, the log-in hint and the
 * agreement link. It holds a WelriNoAuth instance from onCreate until onStop disposes it, and
 * fetches a fresh one in onActivityResult if the old one was already disposed. The hosting
 * activity must implement LoadingView, and notifyListener opens LoginActivity only while that
 * listener is attached.
 */
package com.welrino.welrino.intro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welrino.welrino.R;
import com.welrino.welrino.analytics.AnalyticsEvents;

/**
 * Entry screen with Google, Facebook and WelriNo sign-in buttons; it passes activity results
 * through to WelriNoAuth.
 */
public class WelcomeFragment extends Fragment implements android.support.v4.app.ActivityCompat.OnRequestPermissionsResultCallback {
    private Button googleButton;
    private Button facebookButton;
    private Button emailButton;
    private LoadingView listener;
    WelriNoAuth introManager;
    View rootView;

    private Boolean initialized = false;

    public static WelcomeFragment newInstance() {
        return new WelcomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is non-null in onCreate because the fragment is already attached by then.
        introManager = WelriNoAuth.getInstance(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AnalyticsEvents.viewSocialSignIn();
        rootView = inflater.inflate(R.layout.welcome_fragment_layout, container, false);
        bindViews(rootView);
        // bindViews must run first, since setupListeners dereferences the button fields it
        // assigns.
        setupListeners(rootView);
        return rootView;
    }

    private void bindViews(@NonNull View view) {
        emailButton = (Button) view.findViewById(R.id.signInWelriNo);
        facebookButton = (Button) view.findViewById(R.id.signInFacebook);
        googleButton = (Button) view.findViewById(R.id.signInGoogle);
    }

    private void setupListeners(@NonNull View view) {
        googleButton.setOnClickListener(new GoogleSignInClickListener(this));
        facebookButton.setOnClickListener(new FacebookLoginClickListener(this));
        emailButton.setOnClickListener(new EmailSignUpClickListener(this));

        TextView dontExpHint = (TextView) view.findViewById(R.id.dontExperienceHint);
        dontExpHint.setOnClickListener(new LogInHintClickListener(this));

        TextView agreement = (TextView) view.findViewById(R.id.agreement);
        agreement.setOnClickListener(new UserAgreementClickListener(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that is not an Activity is accepted without a cast and leaves listener null,
        // so notifyListener then does nothing.
        if (context instanceof Activity){
            Activity activity = (Activity) context;
            try {
                listener = (LoadingView) activity;
            } catch (ClassCastException e) {
                // The cast failure is rethrown with the activity named, so a host that does not
                // implement LoadingView fails as soon as the fragment attaches.
                throw new ClassCastException(activity.toString() + " must implement OnIntroInteractionListener");
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onStop() {
        // The manager is disposed whenever the fragment stops, for example when another activity
        // is launched over it, and the null marks that a new instance must be fetched.
        if (introManager != null) {
            introManager.dispose();
            introManager = null;
        }
        super.onStop();
    }

    void notifyListener(boolean openSignUpTab) {
        if (listener != null) {
            // true (email sign-up) opens the sign-up tab, false (the hint) the log-in tab.
            startActivity(new Intent(getActivity(), LoginActivity.class).putExtra(LoginActivity.sendToRegisterTabExtra, openSignUpTab));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result can arrive after onStop has cleared the manager, for example on return from a
        // launched sign-in activity, so a new instance is fetched before the result is forwarded.
        if (introManager == null) {
            introManager = WelriNoAuth.getInstance(getActivity());
        }
        introManager.onActivityResult(requestCode, resultCode, data);
    }

}
