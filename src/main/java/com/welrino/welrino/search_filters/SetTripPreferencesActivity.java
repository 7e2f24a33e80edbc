/*
 * Lets the user edit an itinerary's search preferences (airline scope, date difference, and stops
 * and schedule per leg) and sends them to the server on leaving. onCreate gets the itinerary from
 * the intent, the local store or a results fetch. Every path that yields one ends in
 * populateViews, which finds the views, builds one stops row and one schedule row per leg, checks
 * the stored choices and only then attaches listeners. The listener classes call back into the
 * on…Changed methods, which write straight into the itinerary and report to analytics. Back and
 * the toolbar up arrow both lead to savePreferences.
 */
package com.welrino.welrino.search_filters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welrino.welrino.WelriNoApp;
import com.welrino.welrino.MainActivity;
import com.welrino.welrino.R;
import com.welrino.welrino.analytics.AnalyticsEvents;
import com.welrino.welrino.analytics.PreferenceType;
import com.welrino.welrino.data.DataManager;
import com.welrino.welrino.data.api_models.ResultsItineraryResponse;
import com.welrino.welrino.data.api_models.UpdateItineraryPrefsRequest;
import com.welrino.welrino.models.FlightItinerary;
import com.welrino.welrino.models.Leg;
import com.welrino.welrino.models.PreferencesLeg;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import java.util.ArrayList;

public class SetTripPreferencesActivity extends AppCompatActivity {

    /**
     * When true, the parcelled itinerary is shown as is, and saving only shows a dialog before
     * finishing.
     */
    private boolean isDemo;
    /**
     * Edited in place by the set…Pref methods and read back by savePreferences, so it holds the
     * user's choices. It stays null until onCreate or setItinerary supplies it.
     */
    FlightItinerary itinerary;
    private boolean cameFromPush;

    private RadioGroup airlineGroup;
    private RadioGroup datesGroup;

    private RadioButton sameAirlinesButton;
    private RadioButton sameAlliancesButton;
    private RadioButton anyAirlineButton;

    private RadioButton dateDiffButton0;
    private RadioButton dateDiffButton1;
    private RadioButton dateDiffButton2;
    private RadioButton dateDiffButton3;

    CircleProgressBar progressBar;
    private LinearLayout stopsContainer;
    private LinearLayout scheduleContainer;
    /**
     * Blocks a second update request while one is pending. savePreferences sets it, and in this
     * class only onStart sets it back to false.
     */
    private boolean isSaving;

    // The application context, used by the static error toast shown from the update callback
    private static Context staticContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_set_preferences);
        AnalyticsEvents.viewSetPreferences();

        Intent intent = getIntent();

        isDemo = false;

        if (intent != null) {

            // A parcelled itinerary takes priority, and itin_id is read only when flight_itinerary
            // is absent.
            if (intent.hasExtra("flight_itinerary")) {
                itinerary = intent.getParcelableExtra("flight_itinerary");
            } else if (intent.hasExtra("itin_id")) {
                if (intent.getStringExtra("itin_id") != null) {
                    itinerary = FlightItinerary.queryByUniqueId(getIntent().getStringExtra("itin_id"));
                }
            }

            cameFromPush = intent.getBooleanExtra("came_from_push", false);
            isDemo = intent.getBooleanExtra("is_demo", false);
        }

        // Demo itineraries are shown exactly as parcelled, with no store lookup.
        if (isDemo) {
            populateViews();
        }

        if (itinerary != null && !isDemo) {
            // Swaps the parcelled copy for the stored record with the same unique_id, so edits
            // start from stored values. populateViews needs the result to be non-null.
            itinerary = FlightItinerary.queryByUniqueId(itinerary.unique_id);
            populateViews();
        } else if (intent.hasExtra("itin_id")) {
            String itineraryId = intent.getStringExtra("itin_id");

            DataManager.getInstance(this).fetchResults(this, itineraryId, "true")
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(ResultsItineraryAction.create(this),
                            ItineraryErrorAction.create(this, itineraryId));
        }

        // Runs regardless of how the itinerary was obtained, and its callback only logs.
        if (cameFromPush) {
            String pushId = intent.getStringExtra("push_id");

            DataManager.getWelriNoService(this).notifyPushOpened(pushId, new PushOpenedCallback(this, pushId));
        }

    }


    /**
     * Success path of the results fetch. It converts the response and fills the screen through
     * setItinerary.
     */
    void setItineraryFromResponse(ResultsItineraryResponse response) {
        setItinerary(response.getFlightItineraryFromResultsReponse());
    }


    /**
     * Error path of the results fetch. It logs the id and message, shows a short toast and opens
     * MainActivity.
     */
    void showResultsError(String itineraryId, Throwable cause) {
        WelriNoApp.logError(String.format("%s %s %s %s", "Could not get results for itinerary:" , itineraryId, "error message:", cause.getMessage()));
        Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        startActivity(new Intent(this, MainActivity.class));
    }

    private void populateViews() {

        // findViews must run first. It assigns the containers, groups and buttons that addLegViews
        // and selectCurrentPrefs use, and it reads the itinerary to choose the airline label.
        findViews();

        // showUpdateError uses it; the application context keeps no screen alive.
        staticContext = getApplicationContext();

        addLegViews();

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.set_preferences_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(ToolbarNavigationClickListener.create(this));
        }

        // Choices are checked before any group listener is attached, so restoring stored values
        // fires no change handler and sends no analytics event.
        selectCurrentPrefs();

        // Ids are captured in the listener and handed back to onAirlineChanged for comparison.
        final int sameAirlinesId = sameAirlinesButton.getId();
        final int sameAlliancesId = sameAlliancesButton.getId();
        final int anyAirlineId = anyAirlineButton.getId();

        airlineGroup.setOnCheckedChangeListener(AirlineCheckedListener.create(this, sameAirlinesId, sameAlliancesId, anyAirlineId));

        final int dateDiffId0 = dateDiffButton0.getId();
        final int dateDiffId1 = dateDiffButton1.getId();
        final int dateDiffId2 = dateDiffButton2.getId();
        final int dateDiffId3 = dateDiffButton3.getId();

        datesGroup.setOnCheckedChangeListener(DatesDiffCheckedListener.create(this, dateDiffId0, dateDiffId1, dateDiffId2,
                dateDiffId3));

    }


    void onNavigationClicked(final View v) {
        // The up arrow takes the same save path as back.
        savePreferences();
    }

    /**
     * Maps the checked id to the airline key. An unmatched id, such as -1 from a cleared group, is
     * only logged and leaves the itinerary unchanged.
     */
    final void onAirlineChanged(int sameAirlinesId, int sameAlliancesId, int anyAirlineId, RadioGroup airlineGroup, int checkedId) {
        if (checkedId == sameAirlinesId) {
            setAirlinePref("same_airlines");
        } else if (checkedId == sameAlliancesId) {
            setAirlinePref("same_alliances");
        } else if (checkedId == anyAirlineId) {
            setAirlinePref("any_airline");
        } else {
            WelriNoApp.logError("Unknown airline choice!");
        }
    }

    final void onDatesDiffChanged
            (int dateDiffId0, int dateDiffId1, int dateDiffId2, int dateDiffId3, RadioGroup datesGroup, int checkedId) {
        // The button's position is the stored value: button 0 gives 0, and button 3 gives 3.
        if (checkedId == dateDiffId0) {
            setDatesDiffPref(0);
        } else if (checkedId == dateDiffId1) {
            setDatesDiffPref(1);
        } else if (checkedId == dateDiffId2) {
            setDatesDiffPref(2);
        } else if (checkedId == dateDiffId3) {
            setDatesDiffPref(3);
        } else {
            WelriNoApp.logError("Unknown dates diff choice!");
        }
    }

    private void findViews() {
        stopsContainer = (LinearLayout) findViewById(R.id.stops_container);
        scheduleContainer = (LinearLayout) findViewById(R.id.schedule_container);

        airlineGroup = (RadioGroup) findViewById(R.id.airline_group);
        datesGroup = (RadioGroup) findViewById(R.id.dates_group);

        sameAirlinesButton = (RadioButton) findViewById(R.id.same_airlines_button);
        // If every named segment shares the first segment's airline, the button reads as
        // our-airline-only. Otherwise it reads as same-airlines.
        final String labelText = hasMultipleAirlines() ? getString(R.string.same_airlines) :
                getString(R.string.our_airline_only);
        sameAirlinesButton.setText(labelText);

        sameAlliancesButton = (RadioButton) findViewById(R.id.same_alliances_button);

        anyAirlineButton = (RadioButton) findViewById(R.id.any_airline_button);

        dateDiffButton0 = (RadioButton) findViewById(R.id.nopref_button);
        dateDiffButton1 = (RadioButton) findViewById(R.id.same_dates_button);
        dateDiffButton2 = (RadioButton) findViewById(R.id.one_day_diff_button);
        dateDiffButton3 = (RadioButton) findViewById(R.id.two_days_diff_button);

        progressBar = (CircleProgressBar) findViewById(R.id.progress_bar);
        progressBar.setColorSchemeResources(R.color.greenPrimary);
    }

    private void addLegViews() {
        // Builds rows in legs order. Each row's listener carries leg.index so that later changes
        // reach that leg.
        for (Leg leg : itinerary.legList.legs) {
            final int legIndex = leg.index;
            RelativeLayout stopsOptionsLayout =
                    (RelativeLayout) getLayoutInflater().inflate(R.layout.stops_options_layout, null);

            TextView airportsCodesTextView = (TextView) stopsOptionsLayout.findViewById(R.id.flight_label);

            // Runs from the first segment's departure code to the last segment's arrival code. For
            // example, segments A to B and B to C give "A - C". A leg needs at least one segment.
            final String path = String.format("%s - %s", leg.segments.get(0).departure_airport.airport_code,
                    leg.segments.get(leg.segments.size() - 1).arrival_airport.airport_code);
            airportsCodesTextView.setText(path);

            // These lookups are scoped to this inflated layout, so the ids repeated in every leg's
            // row resolve to this leg's buttons.
            RadioButton sameButton = (RadioButton) stopsOptionsLayout.findViewById(R.id.same_stops_button);
            final int sameId = sameButton.getId();

            RadioButton oneStopDiffButton = (RadioButton) stopsOptionsLayout.findViewById(R.id.one_stop_diff_button);
            final int oneStopDiffId = oneStopDiffButton.getId();

            RadioButton twoStopsDiffButton = (RadioButton) stopsOptionsLayout.findViewById(R.id.two_stops_diff_button);
            final int twoStopsDiffId = twoStopsDiffButton.getId();

            final int stopsDiffPref = leg.stops_diff_pref;

            // Values 0, 1 and 2 check the matching button. Any other value is logged and leaves
            // the row with nothing checked.
            if (stopsDiffPref == 0) {
                sameButton.setChecked(true);
            } else if (stopsDiffPref == 1) {
                oneStopDiffButton.setChecked(true);
            } else if (stopsDiffPref == 2) {
                twoStopsDiffButton.setChecked(true);
            } else {
                String errorMessage = "Stops prefs log is out of bound. Itin id: " + itinerary.unique_id;
                WelriNoApp.logError(errorMessage);
            }

            // The listener is attached only after the initial check, so that check is not reported
            // as a change.
            stopsContainer.addView(stopsOptionsLayout);
            RadioGroup stopsOptionsRadioGroup =
                    (RadioGroup) stopsOptionsLayout.findViewById(R.id.stops_radio_group);

            stopsOptionsRadioGroup.setOnCheckedChangeListener(StopsCheckedListener.create(this, sameId, legIndex, oneStopDiffId,
                    twoStopsDiffId));

            RelativeLayout scheduleLayout =
                    (RelativeLayout) getLayoutInflater().inflate(R.layout.schedule_options_layout, null);

            TextView leglabelView = (TextView) scheduleLayout.findViewById(R.id.flight_label);
            leglabelView.setText(path);

            scheduleContainer.addView(scheduleLayout);
            // The schedule layout reuses the stops ids for its group and buttons. These lookups
            // run against scheduleLayout, not the stops row.
            RadioGroup scheduleOptionsRadioGroup =
                    (RadioGroup) scheduleLayout.findViewById(R.id.stops_radio_group);

            RadioButton sameScheduleButton = (RadioButton) scheduleLayout.findViewById(R.id.same_stops_button);
            RadioButton twoHoursDiffButton = (RadioButton) scheduleLayout.findViewById(R.id.one_stop_diff_button);
            RadioButton fourHoursDiffButton = (RadioButton) scheduleLayout.findViewById(R.id.two_stops_diff_button);

            final int scheduleDiffPref = leg.scheduling_diff_pref;

            // Any value other than 120 or 240 selects the last option
            if (scheduleDiffPref == 120) {
                sameScheduleButton.setChecked(true);
            } else if (scheduleDiffPref == 240) {
                twoHoursDiffButton.setChecked(true);
            } else {
                fourHoursDiffButton.setChecked(true);
            }

            final int sameScheduleId = sameScheduleButton.getId();
            final int twoHoursDiffId = twoHoursDiffButton.getId();
            final int fourHoursDiffId = fourHoursDiffButton.getId();

            scheduleOptionsRadioGroup.setOnCheckedChangeListener(ScheduleCheckedListener.create(this, sameScheduleId, legIndex,
                    twoHoursDiffId, fourHoursDiffId));
        }
    }

    /**
     * Writes 0, 1 or 2 to the leg. An unmatched id is ignored without logging, unlike in the
     * airline and dates handlers.
     */
    final void onStopsChanged(int sameId, int legIndex, int oneStopDiffId, int twoStopsDiffId,
                              RadioGroup stopsOptionsRadioGroup, int checkedId) {
        if (checkedId == sameId) {
            setStopsPref(0, legIndex);
        } else if (checkedId == oneStopDiffId) {
            setStopsPref(1, legIndex);
        } else if (checkedId == twoStopsDiffId) {
            setStopsPref(2, legIndex);
        }
    }

    /**
     * Writes 120, 240 or 1440, the same values addLegViews reads when restoring checks. For
     * example, the middle button stores 240.
     */
    final void onScheduleChanged(int sameScheduleId, int legIndex, int twoHoursDiffId, int fourHoursDiffId,
                                 RadioGroup scheduleOptionsRadioGroup, int checkedId) {
        if (checkedId == sameScheduleId) {
            setSchedulingPref(120, legIndex);
        } else if (checkedId == twoHoursDiffId) {
            setSchedulingPref(240, legIndex);
        } else if (checkedId == fourHoursDiffId) {
            setSchedulingPref(1440, legIndex);
        }
    }

    private void selectCurrentPrefs() {
        // airline_pref must be non-null for the string switch. An unmatched value leaves all three
        // airline buttons unchecked.
        switch (itinerary.airline_pref) {
            case "same_airlines":
                sameAirlinesButton.setChecked(true);
                break;
            case "same_alliances":
                sameAlliancesButton.setChecked(true);
                break;
            case "any_airline":
                anyAirlineButton.setChecked(true);
                break;
        }

        RadioButton[] dateDiffButtons =
                new RadioButton[]{dateDiffButton0, dateDiffButton1, dateDiffButton2, dateDiffButton3};

        // dates_diff_pref doubles as the array index, so it must be 0 to 3. For example, 2 checks
        // the one-day-difference button.
        dateDiffButtons[itinerary.dates_diff_pref].setChecked(true);

    }

    @Override public void onStart() {
        super.onStart();
        // Allows saving again each time the screen becomes visible.
        isSaving = false;
        // Not found yet while a pushed trip is still being fetched (populateViews finds it).
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    private void savePreferences() {
        // Demo edits stay in memory only. Nothing is sent, and the dialog closes the screen on any
        // button.
        if (isDemo) {
            new MaterialDialog.Builder(this)
                    .title(R.string.saved_changes)
                    .content(R.string.flight_still_in_search)
                    .positiveText(R.string.ok)
                    .onAny(FinishDialogCallback.create(this))
                    .build().show();
            return;
        }

        // Back while the trip is still being fetched: there is nothing to save yet.
        if (itinerary == null) {
            finish();
            return;
        }

        // Repeated back or up presses while a request is pending do nothing.
        if (isSaving) {
            return;
        }
        isSaving = true;
        progressBar.setVisibility(View.VISIBLE);
        AnalyticsEvents.tapBackSetPreferences();

        ArrayList<PreferencesLeg> preferencesLegs = new ArrayList<>();

        // Every leg is sent, changed or not, with its index and its current stops and schedule
        // values.
        for (Leg leg : itinerary.legList.legs) {
            preferencesLegs.add(new PreferencesLeg(leg.index, leg.stops_diff_pref, leg.scheduling_diff_pref));
        }

        UpdateItineraryPrefsRequest updateItineraryPrefsRequest =
                new UpdateItineraryPrefsRequest(itinerary.unique_id,
                        new UpdateItineraryPrefsRequest.UpdateItineraryPrefs(itinerary.airline_pref,
                                itinerary.dates_diff_pref, preferencesLegs));

        // This method does not finish the activity. The response goes to UpdateItineraryCallback.
        DataManager.getWelriNoService(this).updateItineraryPreferences(updateItineraryPrefsRequest,
                new UpdateItineraryCallback(this));


    }

    /**
     * Closes the screen whichever button was pressed.
     */
    void finishOnDialog(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        this.finish();
    }

    /**
     * Returns true at the first segment whose airline name differs from the first segment's. For
     * example, names X, X, Y return true at the third. A null first name is logged and gives
     * false. Later null names are logged and skipped.
     */
    private boolean hasMultipleAirlines() {
        String firstAirline = itinerary.legs().get(0).segments.get(0).airline.name;
        if (firstAirline == null) {
            String message = "airline is null in itinerary id: " + itinerary.unique_id + " leg index: " + "0" +
                    " segment: " + "0";
            WelriNoApp.logError(message);
        } else {
            for (Leg leg : itinerary.legs()) {
                for (int i = 0; i < leg.segments.size(); i++) {
                    String airline = leg.segments.get(i).airline.name;
                    if (airline == null) {
                        String message = "airline is null in itinerary id: " + itinerary.unique_id + " leg index: " +
                                leg.index + " segment: " + i;
                        WelriNoApp.logError(message);
                        continue;
                    }

                    if (!airline.equals(firstAirline)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    private void setDatesDiffPref(int datesDiffPref) {
        // The old value is read before overwriting so that analytics receives both.
        int oldPref = itinerary.dates_diff_pref;
        itinerary.dates_diff_pref = datesDiffPref;
        trackPreferenceChange(PreferenceType.Dates, datesDiffPref, oldPref);
    }

    private void setAirlinePref(String airlinePref) {
        String oldPref = itinerary.airline_pref;
        itinerary.airline_pref = airlinePref;

        // Airline changes are reported as display labels, not raw keys.
        trackPreferenceChange(PreferenceType.Airline, airlinePrefLabel(airlinePref), airlinePrefLabel(oldPref));
    }

    private void setStopsPref(int stopsDiffPref, int legIndex) {
        // legIndex is used as a list position in legs(), so each leg's index must equal its
        // position.
        int oldPref = itinerary.legs().get(legIndex).stops_diff_pref;
        itinerary.legs().get(legIndex).stops_diff_pref = stopsDiffPref;
        trackPreferenceChange(PreferenceType.Stops, stopsDiffPref, oldPref);
    }

    private void setSchedulingPref(int schedulingDiffPref, int legIndex) {
        int oldPref = itinerary.legs().get(legIndex).scheduling_diff_pref;
        itinerary.legs().get(legIndex).scheduling_diff_pref = schedulingDiffPref;
        trackPreferenceChange(PreferenceType.Schedule, schedulingDiffPref, oldPref);
    }

    /**
     * Must be called only after populateViews has set staticContext.
     */
    public static void showUpdateError() {

        final CharSequence text = "Could not update itinerary preferences";
        final int duration = Toast.LENGTH_LONG;

        Toast toast = Toast.makeText(staticContext, text, duration);
        toast.show();
    }

    /**
     * The parameters take new before old, but AnalyticsEvents receives old then new. Callers must
     * keep the new-first order.
     */
    private void trackPreferenceChange(PreferenceType preferenceType, Object newPreferenceValue, Object oldPreferenceValue) {
        AnalyticsEvents.trackChangePreferences(preferenceType, oldPreferenceValue, newPreferenceValue, itinerary);
    }

    private String airlinePrefLabel(String pref) {

        // A key outside the three known ones falls through and returns null.
        switch (pref) {
            case "same_airlines":
                return getResources().getString(R.string.same_airlines);
            case "same_alliances":
                return getResources().getString(R.string.same_alliance);
            case "any_airline":
                return getResources().getString(R.string.any_airline);
            default:
                break;
        }

        return null;
    }

    @Override public void onBackPressed() {
        // Skips super, so back never closes the screen directly. savePreferences decides whether
        // to finish.
        savePreferences();
    }

    public void setItinerary(FlightItinerary flightItinerary) {
        this.itinerary = flightItinerary;
        // Each call runs the full populateViews setup, including adding leg rows to the
        // containers.
        populateViews();
    }
}
