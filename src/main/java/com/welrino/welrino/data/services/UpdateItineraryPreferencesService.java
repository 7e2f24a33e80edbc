/*
 * A GCM task that rebuilds itinerary preference changes from its task parameters. The tag holds
 * the itinerary's unique ID. The extras hold an airline preference, a dates difference and three
 * parallel integer lists, which are joined by index into PreferencesLeg objects for an
 * UpdateItineraryPrefsRequest.
 */
package com.welrino.welrino.data.services;

import android.os.Bundle;

import com.welrino.welrino.data.api_models.UpdateItineraryPrefsRequest;
import com.welrino.welrino.models.FlightItinerary;
import com.welrino.welrino.models.PreferencesLeg;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;

import java.util.ArrayList;

public class UpdateItineraryPreferencesService extends GcmTaskService {
    @Override
    public int onRunTask(TaskParams taskParams) {
        String uniqueItinId = taskParams.getTag();
        FlightItinerary.queryByUniqueId(uniqueItinId);

        ArrayList<PreferencesLeg> legs = new ArrayList<>();
        Bundle extras = taskParams.getExtras();

        String airlinePref = extras.getString("airline_pref");
        // Bundle.getInt yields 0 when dates_diff_pref is missing.
        int datesDiffPref = extras.getInt("dates_diff_pref");
        ArrayList<Integer> legsIndices = extras.getIntegerArrayList("legs_indices");
        ArrayList<Integer> numOfStops = extras.getIntegerArrayList("num_of_legs");
        // For example, legs_indices [0, 1], num_of_legs [1, 0] and schedule_diff_pref [2, 3] give
        // PreferencesLeg(0, 1, 2) and PreferencesLeg(1, 0, 3).
        ArrayList<Integer> scheduleDiffPrefs = extras.getIntegerArrayList("schedule_diff_pref");

        // All three lists must be present and as long as legs_indices, or this loop throws.
        for (int i = 0; i < legsIndices.size(); i++)
            legs.add(new PreferencesLeg(legsIndices.get(i), numOfStops.get(i), scheduleDiffPrefs.get(i)));

        new UpdateItineraryPrefsRequest(uniqueItinId,
                new UpdateItineraryPrefsRequest.UpdateItineraryPrefs(airlinePref, datesDiffPref, legs));

        return 0;
    }
}
