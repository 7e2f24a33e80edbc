package com.welrino.welrino.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.welrino.welrino.R;
import com.welrino.welrino.intro.BaseEventActivity;
import com.welrino.welrino.intro.LoadingView;
import com.welrino.welrino.intro.WelcomeFragment;

/**
 * Launcher: hosts WelcomeFragment; a successful login's IntroBase event opens MainActivity.
 */
public class IntroActivity extends BaseEventActivity implements LoadingView {
    private View progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        progress = findViewById(R.id.intro_progress);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.intro_container, WelcomeFragment.newInstance()).commit();
        }
    }

    @Override
    public void setProgressVisible(boolean value) {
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
        if (welcome != null) {
            welcome.onActivityResult(requestCode, resultCode, data);
        }
    }
}
