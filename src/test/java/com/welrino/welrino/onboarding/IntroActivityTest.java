/*
 * Launches IntroActivity and checks the welcome screen: the three sign-in buttons are shown and
 * have click listeners, and the progress view is GONE.
 */
package com.welrino.welrino.onboarding;

import android.view.View;
import android.widget.Button;

import com.welrino.welrino.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    @Test
    public void launcherShowsTheWelcomeButtons() {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        for (int id : new int[] {R.id.signInGoogle, R.id.signInFacebook, R.id.signInWelriNo}) {
            Button button = (Button) activity.findViewById(id);
            // isShown is true only when the button and all its ancestors are visible and the
            // button is attached to a window.
            assertTrue(button.isShown());
            assertTrue(button.hasOnClickListeners());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.intro_progress).getVisibility());
    }
}
