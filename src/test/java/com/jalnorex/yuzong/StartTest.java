/*
 * Starts the app from its launcher intent on a fresh AppRun and checks that it ends on
 * OnLoginActivity. The screen's visible texts are printed for inspection.
 */
package com.jalnorex.yuzong;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jalnorex.yuzong.activity.OnLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start: a launcher tap on a new install, printing the screen it reaches. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final AppRun run = new AppRun();

    @Before
    public void setUp() throws Exception {
        run.start();
    }

    @After
    public void tearDown() {
        // Tears down the screens and the server so no state carries into later tests.
        run.stop();
    }

    @Test
    public void launcherStartReachesTheLoginScreenForANewUser() throws Exception {
        Activity screen = run.launch();
        System.out.println("SCREEN: " + AppRun.describe(screen));
        assertTrue(screen instanceof OnLoginActivity);
    }
}
