package com.pelverel.base;

import com.pelverel.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: the app as Android starts it, under Robolectric, then Unity's first call;
 * the main looper runs on for the splash. Its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        TestApp.start();
        // Five seconds of looper time, longer than the 3000 ms splash timeout.
        TestApp.idleFor(5000);
    }
}
