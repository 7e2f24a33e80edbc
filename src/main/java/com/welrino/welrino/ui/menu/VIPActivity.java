/*
 * Screen that asks the user to add a phone number. The country picker fragment supplies the dial
 * and country codes, an edit text takes the local number, and tapping the title submits.
 * submitPhone prefixes the dial code, validates the result against the picked country, then either
 * sends an update request with UpdatePhoneCallback or shows an error on the input layout. Skip,
 * dismiss and toolbar back each clear the close icon and finish; only back also tracks an
 * analytics event.
 */
package com.welrino.welrino.ui.menu;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.R;
import com.welrino.welrino.analytics.AnalyticsEvents;
import com.welrino.welrino.data.DataManager;
import com.welrino.welrino.data.api_models.UpdatePhoneNumberRequest;
import com.welrino.welrino.ui.PhonesSelectionFragment;
import com.welrino.welrino.utils.PrefixedEditText;

public class VIPActivity extends AppCompatActivity {

    TextInputLayout phoneInputLayout;
    private PrefixedEditText phoneEditText;

    LinearLayout contentLayout;
    RelativeLayout headerLayout;
    RelativeLayout submitLayout;

    TextView backButton;
    private TextView skipButton;
    private TextView title;

    ImageView closeIcon;
    /**
     * Looked up through the framework fragment manager, which matches PhonesSelectionFragment's
     * android.app.Fragment base.
     */
    PhonesSelectionFragment phonesFragment;

    /**
     * delayMs is how long the close icon takes to fade out and back in once the phone is saved.
     * requestCode is not read.
     */
    final int delayMs = 300;
    private final int requestCode = 1007;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);

        setupViews();

        AnalyticsEvents.viewVipAddPhone();
    }

    private void setupViews() {

        // Views are bound first because each listener below is attached to a field that this call
        // assigns.
        this.bindViews();

        skipButton.setOnClickListener(SkipClickListener.create(this));
        phoneEditText.addTextChangedListener(new PhoneTextWatcher(this));

        title.setOnClickListener(SubmitClickListener.create(this));
        backButton.setOnClickListener(DismissClickListener.create(this));
        // The toolbar becomes the support action bar, with an empty title and a back arrow as the
        // home indicator.
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        android.support.v7.app.ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("");
        }

        // Toolbar navigation taps go to the back handler, the only exit path that records an
        // analytics event.
        mToolbar.setNavigationOnClickListener(ToolbarBackClickListener.create(this));
    }

    /**
     * Package-private so that SkipClickListener can call it.
     */
    final void onSkipClicked(View view) {
        // Resource 0 clears the close icon's image before the activity finishes.
        this.closeIcon.setImageResource(0);
        finish();
    }

    final void onSubmitClicked(View view) {
        this.submitPhone();
    }

    private void onDismissClicked(View view) {
        this.closeIcon.setImageResource(0);
        finish();
    }

    private void onBackClicked(View view) {
        AnalyticsEvents.tapBackOnVip();
        this.closeIcon.setImageResource(0);
        finish();
    }

    private void submitPhone() {

        // The number is the dial code followed directly by the edit text's content, with no plus
        // sign: dial code 44 and input 7700 give "447700".
        String phone = String.format("%s%s", phonesFragment.getDialCode(), phoneEditText.getText().toString());

        // Validation uses the picked country's code. Invalid input enables the error on the input
        // layout and sets its text instead of sending anything.
        if (WelriNoApp.isValidPhoneNumber(phone, phonesFragment.getCountryCode())) {
            // The request carries the full number, and the callback receives this activity and the
            // number to act on the result.
            DataManager.getOnboardingService(this).updatePhone(new UpdatePhoneNumberRequest(phone), new UpdatePhoneCallback(this, phone));

        } else {
            phoneInputLayout.setErrorEnabled(true);
            this.phoneInputLayout.setError(getString(R.string.phone_error));
        }
    }

    private void bindViews() {
        title = (TextView) findViewById(R.id.title);
        skipButton = (TextView) findViewById(R.id.skip_button);
        backButton = (TextView) findViewById(R.id.back_button);

        phoneInputLayout = (TextInputLayout) findViewById(R.id.phone_input_layout);
        phoneEditText = (PrefixedEditText) findViewById(R.id.phone_edit_text);

        closeIcon = ((ImageView) findViewById(R.id.close_icon));
        submitLayout = (RelativeLayout) findViewById(R.id.submit_layout);

        headerLayout = (RelativeLayout) findViewById(R.id.header_layout);

        // The cast expects the layout's phone_input_fragment to be a PhonesSelectionFragment.
        phonesFragment = (PhonesSelectionFragment) this.getFragmentManager().findFragmentById(R.id.phone_input_fragment);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
    }

    /**
     * Static bridges let listener classes in this package reach the private dismiss and back
     * handlers.
     */
    static void handleDismiss(VIPActivity activity, View view) {
        activity.onDismissClicked(view);
    }

    static void handleBack(VIPActivity activity, View view) {
        activity.onBackClicked(view);
    }
}
