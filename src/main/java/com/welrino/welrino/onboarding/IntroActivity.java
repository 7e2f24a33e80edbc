/*
 * Launcher screen. onCreate adds the welcome fragment and starts the GCM and device-registration
 * chain, whose response reaches onDeviceRegistered on the main thread to decide on an update
 * dialog. The LoadingView methods toggle the progress view found in onCreate, so they must not run
 * before it. Sign-in results are forwarded to whatever fragment fills the container.
 */
package com.welrino.welrino.onboarding;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.View;

import com.welrino.welrino.R;
import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.data.DataManager;
import com.welrino.welrino.data.VersionChecker;
import com.welrino.welrino.data.api_models.RegisterDeviceRequest;
import com.welrino.welrino.data.api_models.RegisterDeviceResponse;
import com.welrino.welrino.data.services.GcmRegistrationOnSubscribe;
import com.welrino.welrino.data.services.RegisterDeviceAction;
import com.welrino.welrino.intro.BaseEventActivity;
import com.welrino.welrino.intro.LoadingView;
import com.welrino.welrino.intro.WelcomeFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Launcher: hosts WelcomeFragment; a successful login's LoginSuccessEvent opens MainActivity.
 */
public class IntroActivity extends BaseEventActivity implements LoadingView {
    private View progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        progress = findViewById(R.id.intro_progress);
        // Only on a fresh start: after recreation the fragment manager restores the fragment, and
        // adding it again would put a second one in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.intro_container, WelcomeFragment.newInstance()).commit();
        }
        // At launch: register with GCM, then the device (push token, app version), then check the version.
        GcmRegistrationOnSubscribe.create(this)
                .flatMap(registered -> DataManager.getOnboardingService(this).registerDevice(new RegisterDeviceRequest(this)))
                .doOnNext(RegisterDeviceAction.create(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeviceRegistered, WelriNoApp.errorConsumer);
    }

    /**
     * Runs on the main thread because of observeOn. checkVersionUpdate's first flag decides
     * whether a dialog is shown, and its second flag marks the update as required.
     */
    void onDeviceRegistered(RegisterDeviceResponse response) {
        Pair<Boolean, Boolean> update = VersionChecker.checkVersionUpdate(response, this);
        if (update.first) {
            // Example: (true, true) shows update_required, cannot be cancelled, and OK finishes
            // the activity; (true, false) shows update_available, can be cancelled, and OK only
            // dismisses; a false first flag shows nothing.
            new AlertDialog.Builder(this).setMessage(update.second ? R.string.update_required : R.string.update_available)
                    .setCancelable(!update.second)
                    .setPositiveButton(R.string.ok, update.second ? (dialog, which) -> finish() : null).show();
        }
    }

    @Override
    public void setProgressVisible(boolean value) {
        // GONE rather than INVISIBLE, so the hidden progress view takes no layout space.
        progress.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideProgress() {
        setProgressVisible(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sign-in results come to the activity that started them; the fragment hands them on.
        Fragment welcome = getSupportFragmentManager().findFragmentById(R.id.intro_container);
        // Null when the container is empty, for example while the first add has not run yet.
        if (welcome != null) {
            welcome.onActivityResult(requestCode, resultCode, data);
        }
    }
}
