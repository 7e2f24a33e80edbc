/*
 * Checks that fetchResults, called with "false" as its last argument, returns results without
 * itinerary details, against the backend that ServerRule starts.
 */
package com.welrino.welrino.data;

import com.welrino.welrino.LoginTestSupport;
import com.welrino.welrino.ServerRule;
import com.welrino.welrino.data.api_models.ResultsItineraryResponse;
import com.welrino.welrino.onboarding.IntroActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void resultsAskedForWithoutTheItineraryArrive() throws Exception {
        IntroActivity intro = LoginTestSupport.signUp("results@example.com");
        // toBlocking().single() blocks the test thread until the observable emits, and fails if it
        // emits no item or more than one.
        ResultsItineraryResponse response = DataManager.getInstance(intro).fetchResults(intro, "itin-cdg", "false")
                .toBlocking().single();
        assertNull(response.itinerary_details);
        // The count of 2 comes from what the trips fixture holds for itin-cdg.
        assertEquals(2, response.results.size());
    }
}
