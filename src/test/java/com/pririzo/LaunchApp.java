/*
 * Asserts nothing, so the test passes whenever building AppActivity through create, start and
 * resume throws nothing; its use is running the start-up and showing the log.
 */
package com.pririzo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: launches the app in Robolectric with the shipped config (GameApplication, then
 * AppActivity); -Drobolectric.logging=stdout prints the app's log. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() {
        Robolectric.buildActivity(AppActivity.class).setup();
    }
}
