/*
 * Runs UpdateItineraryPreferencesService's task directly, with itin-bcn as the task tag and a
 * bundle of preferences as extras, and expects the result 0.
 */
package com.welrino.welrino.data.services;

import android.os.Bundle;

import com.google.android.gms.gcm.TaskParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UpdateItineraryPreferencesServiceTest {
    @Test
    public void preferencesOfTheSecondLegOnly() {
        Bundle extras = new Bundle();
        extras.putString("airline_pref", "LY");
        extras.putInt("dates_diff_pref", 1);
        // Each list holds a single entry, and legs_indices names leg 1, which the test name calls
        // the second leg.
        extras.putIntegerArrayList("legs_indices", new ArrayList<>(Collections.singletonList(1)));
        extras.putIntegerArrayList("num_of_legs", new ArrayList<>(Collections.singletonList(0)));
        extras.putIntegerArrayList("schedule_diff_pref", new ArrayList<>(Collections.singletonList(2)));
        assertEquals(0, Robolectric.setupService(UpdateItineraryPreferencesService.class)
                .onRunTask(new TaskParams("itin-bcn", extras)));
    }
}
