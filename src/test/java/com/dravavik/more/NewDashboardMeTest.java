/*
 * Robolectric tests of the Me tab and the more-apps screen, built on ServerTest, which supplies
 * app. One test signs up, opens the dashboard and switches to the Me tab. It checks the user name
 * and the three-entry menu and taps the third row by synthesized touch, expecting a Play Store
 * VIEW intent. It then logs out through the TwoButtonDialog prompt, ending at WelcomeScreenNew
 * with the login flag cleared. The other test waits for the more-apps list to be filled from the
 * server and expects two entries. Both wait through short real sleeps plus looper idles, because
 * replies arrive on other threads.
 */
package com.dravavik.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.dravavik.bledemo.dravavik.TwoButtonDialog;
import com.dravavik.bledemo.dravavik.WelcomeScreenNew;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.userlogin.SignUpActivityTest;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import appserver.ServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The Me tab, with its more-apps screen and its way to log out. */
public class NewDashboardMeTest extends ServerTest {

    /**
     * The 25 ms real sleep gives background threads time to post; idle then runs what they queued
     * on the main looper.
     */
    private static void idle() throws Exception {
        Thread.sleep(25);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen of that class the activity starts, waiting for it; others started on the way are passed over. */
    private static Intent started(Activity from, Class<?> screen) throws Exception {
        // At most 200 rounds, and only an empty round idles, so the wait is about 5 s. Intents for
        // other classes are consumed and dropped, so a later call cannot find them.
        for (int i = 0; i < 200; i++) {
            Intent next = Shadows.shadowOf(from).getNextStartedActivity();
            if (next == null) idle();
            else if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) return next;
        }
        // null when the screen was not started within the wait.
        return null;
    }

    @Test
    public void meTabShowsUserAndLogsOutWithoutABandThroughItsPrompt() throws Exception {
        assertNotNull(SignUpActivityTest.submit("Sign Up", "Kim", "kim@fit.example", "pw10"));
        // Registers the alarm sound's resource URI with ShadowMediaPlayer (1000 ms long, no
        // preparation delay), so playing it on the dashboard does not fail.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName()
                + "/" + R.raw.alarmsound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Activity dash = Robolectric.buildActivity(MainWristActivity.class).setup().get();
        // Three seconds of looper time for the dashboard's startup work.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        dash.findViewById(R.id.tabLayout5).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        NewDashboardMe me = NewDashboardMe.getInstance();
        assertEquals("Kim", ((TextView) me.getView().findViewById(R.id.username)).getText().toString());
        RecyclerView menu = me.getView().findViewById(R.id.menu);
        assertEquals(3, menu.getAdapter().getItemCount());
        // A RecyclerView has no child views until it is measured and laid out; 480×800 fits all
        // three rows.
        menu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 480, 800);
        View rate = menu.getChildAt(2); // "rate us" opens the app's store page
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms later, one pixel inside the row's top-left corner, make a tap the
        // row's click handling sees.
        menu.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, rate.getLeft() + 1, rate.getTop() + 1, 0));
        menu.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, rate.getLeft() + 1, rate.getTop() + 1, 0));
        Intent store;
        // Skips started intents until one has ACTION_VIEW. If none was started, store becomes null
        // and the loop throws NullPointerException.
        do store = Shadows.shadowOf(dash).getNextStartedActivity(); while (!Intent.ACTION_VIEW.equals(store.getAction()));
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id="));

        me.getView().findViewById(R.id.logout).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent ask = started(dash, TwoButtonDialog.class);
        assertEquals("Do you want to logout from the app?", ask.getStringExtra("message"));
        // A RESULT_OK reply is the user confirming the prompt.
        Shadows.shadowOf(dash).receiveResult(ask, Activity.RESULT_OK, new Intent());
        assertNotNull(started(dash, WelcomeScreenNew.class));
        // A fresh AppSharedData reads the stored login state after logout.
        assertFalse(new AppSharedData(app).isLoggedIn());
    }

    @Test
    public void moreAppsListsTheAppsTheServerOffers() throws Exception {
        Activity more = Robolectric.buildActivity(MoreAppFromPLaystore.class).setup().get();
        RecyclerView list = more.findViewById(R.id.meal_recycler_view);
        // The adapter is set only once the server's reply arrives, so the loop waits up to 200
        // idles for it.
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) idle();
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
