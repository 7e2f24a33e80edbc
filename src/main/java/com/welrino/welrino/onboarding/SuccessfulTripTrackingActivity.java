/*
 * A plain Activity with one layout; the OK button's only action is finish, which returns the user
 * to the screen that started it.
 */
package com.welrino.welrino.onboarding;

import android.app.Activity;
import android.os.Bundle;

import com.welrino.welrino.R;

/**
 * One-shot screen telling the user that their first trip is now tracked; OK closes it.
 */
public class SuccessfulTripTrackingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_successful_trip_tracking);
        findViewById(R.id.trip_tracked_ok).setOnClickListener(view -> finish());
    }
}
