/*
 * Shows a screen that tells the user how to add trips, with instructions, the user's stored email
 * in bold, and a fixed trips address that can be copied. initViews must run before setupViews,
 * because setupViews uses the views it looks up. Taps on the address text and on the copy button
 * both reach copyAddress through small listener classes. The toolbar's back arrow finishes the
 * activity through BackClickListener.
 */
package com.welrino.welrino.views;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.welrino.welrino.R;
import com.welrino.welrino.analytics.AnalyticsEvents;
import com.welrino.welrino.utils.PrefsHelper;

public class AddTripActivity extends AppCompatActivity {

    private Button copyButton;
    private TextView addressText;
    private TextView instructionsText;
    private TextView emailText;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.add_trip_activity);
        this.initViews();
        this.setupViews();
        AnalyticsEvents.viewAddATrip();
    }

    private void initViews() {
        this.instructionsText = (TextView) this.findViewById(R.id.instructions_text);
        this.emailText = (TextView) this.findViewById(R.id.email_address_text);
        this.addressText = (TextView) this.findViewById(R.id.copy_address_text);
        this.copyButton = (Button) this.findViewById(R.id.copy_address_button);
        this.toolbar = (Toolbar) this.findViewById(R.id.toolbar_setup);

    }

    private void setupViews() {

        String instructions = this.getResources().getString(R.string.add_trip_instructions);
        this.instructionsText.setText(instructions);

        // The email is read through PrefsHelper with an empty default, so if no email is stored
        // the bold tags wrap nothing.
        String email = "<b>" + PrefsHelper.getEncryptedStringPref(this, "user_email", "") + "</b>";

        // The bold markup goes in as a format argument and is then rendered by Html.fromHtml, so
        // the email shows in bold inside the localized sentence.
        String emailInstruction = getResources().getString(R.string.add_trip_email, email);

        emailText.setText(Html.fromHtml(emailInstruction));

        this.addressText.setOnClickListener(new CopyAddressListener(this));
        this.copyButton.setOnClickListener(new CopyAddressButtonListener(this));


        // The toolbar is installed as the action bar first, so the getSupportActionBar calls that
        // follow act on it.
        this.setSupportActionBar(toolbar);
        toolbar.setTitle(getString(R.string.add_trips));
        this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
    }


    /**
     * Package-private so the copy listeners can call it; it puts the trips address string on the
     * system clipboard as labelled plain text, shows a short toast and records the analytics
     * event.
     */
    final void copyAddress() {
        ClipboardManager clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        String tripAddress = getString(R.string.trips_address);
        ClipData clipData = ClipData.newPlainText("WelriNo trips address", tripAddress);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(this, "Copied", Toast.LENGTH_SHORT).show();
        AnalyticsEvents.tapCopyToClipboard();
    }

}
