package com.welrino.welrino;

import com.welrino.welrino.onboarding.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: runs the launcher through the real WelriNoApp, writes
 * target/screens/start.png and prints the texts the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Screens.shoot(Robolectric.buildActivity(IntroActivity.class).setup().get(), "start");
    }
}
