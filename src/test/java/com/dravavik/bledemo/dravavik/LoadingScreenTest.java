/*
 * Builds the launcher activity under Robolectric and checks where it sends the user. With no
 * stored login it clears the static first-run flag, opens WelcomeScreenNew and finishes itself.
 * With the login flag set through AppSharedData it opens MainWristActivity instead.
 */
package com.dravavik.bledemo.dravavik;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import com.dravavik.bledemo.BleApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The launcher initialises the band SDK once and routes by the stored login. */
@RunWith(RobolectricTestRunner.class)
public class LoadingScreenTest {

    @Test
    public void freshInstallGoesToWelcome() {
        // Robolectric creates the manifest's application class, so BleApplication is the
        // application the launcher runs in.
        assertTrue(RuntimeEnvironment.getApplication() instanceof BleApplication);
        // Setting the static flag by hand makes the check below independent of anything that ran
        // earlier in the same process.
        LoadingScreen.isFirst = true;
        LoadingScreen screen = Robolectric.buildActivity(LoadingScreen.class).setup().get();
        assertFalse(LoadingScreen.isFirst);
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(WelcomeScreenNew.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loggedInUserGoesToDashboard() {
        new AppSharedData(RuntimeEnvironment.getApplication()).setLoggedIn(true);
        LoadingScreen screen = Robolectric.buildActivity(LoadingScreen.class).setup().get();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(MainWristActivity.class.getName(), next.getComponent().getClassName());
    }
}
