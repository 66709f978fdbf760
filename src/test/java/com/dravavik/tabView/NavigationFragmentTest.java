/*
 * Tests logging out from the side menu against the server set up by ServerTest. It signs up
 * through the sign-up helper, stores a band type, a band address and one day of steps, opens the
 * dashboard, then taps log out and confirms. It then checks that the dashboard started the welcome
 * screen and is finishing. It also checks that the login flag, user id, band type and step rows
 * are cleared, and that a freshly built loading screen goes to welcome too.
 */
package com.dravavik.tabView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.LoadingScreen;
import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.dravavik.bledemo.dravavik.WelcomeScreenNew;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.dao.BandDaoImpl;
import com.dravavik.dao.BandSyncDataEntity;
import com.dravavik.userlogin.SignUpActivityTest;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.syrofen.activities.MeUserSDKMevo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import appserver.ServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Log out from the side menu. */
public class NavigationFragmentTest extends ServerTest {

    @Test
    public void logoutClearsLoginAndDataAndNextStartShowsWelcome() throws Exception {
        // A non-null result means sign-up went through, so an account exists before logging out.
        assertNotNull(SignUpActivityTest.submit("Sign Up", "Hal", "hal@fit.example", "pw8"));
        PrefUtil.save(app, "band_type", 5);
        PrefUtil.save(app, "com.zeroner.app.ACTION_DEVICE_ADDRESS", "AA:BB:CC:DD:EE:02");
        BandSyncDataEntity day = new BandSyncDataEntity();
        // The step date is epoch seconds as a string.
        day.setStepDate(String.valueOf(System.currentTimeMillis() / 1000));
        day.setSteps("500");
        new BandDaoImpl(app).insertBandEntity(day, false);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName()
                + "/" + R.raw.alarmsound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Activity dash = Robolectric.buildActivity(MainWristActivity.class).setup().get();
        // Three seconds of virtual time let the dashboard and its fragments finish setup, so
        // NavigationFragment.getInstance has a view.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        NavigationFragment.getInstance().getView().findViewById(R.id.ll_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm button's id is looked up by name in the app's package rather than through R.
        confirm.findViewById(app.getResources().getIdentifier("confirm_button", "id", app.getPackageName())).performClick();
        Intent next = null;
        // Polls up to 200 times at 25 ms (about 5 s) so work finishing off the main thread can
        // post back. A start without a component, or for another screen than welcome, is dropped
        // and polling goes on.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            next = Shadows.shadowOf(dash).getNextStartedActivity();
            if (next != null && (next.getComponent() == null || !WelcomeScreenNew.class.getName().equals(next.getComponent().getClassName()))) next = null;
        }
        assertNotNull(next);
        assertTrue(dash.isFinishing());
        assertFalse(new AppSharedData(app).isLoggedIn());
        assertEquals("", MeUserSDKMevo.getMewardId(app));
        // -1, not the default 0 passed here, shows logout wrote a value rather than only removing
        // the key.
        assertEquals(-1, PrefUtil.getInt(app, "band_type", 0));
        assertTrue(new BandDaoImpl(app).getAllBandLogs().isEmpty());

        // A new loading screen must also route to welcome, so the cleared login holds beyond the
        // running dashboard.
        LoadingScreen start = Robolectric.buildActivity(LoadingScreen.class).setup().get();
        assertEquals(WelcomeScreenNew.class.getName(), Shadows.shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
