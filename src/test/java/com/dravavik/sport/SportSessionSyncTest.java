/*
 * Robolectric tests of workouts from a simulated band. One test adds a workout to the SimBand
 * singleton, connects the application to it, taps the band tab row that opens the sports detail
 * screen and checks the row texts, then syncs again and checks the stored count. The other counts
 * connect_state posts on the EventBus to show that a destroyed sports detail screen adds none when
 * the band drops. After each test the application disconnects and the simulated band is reset.
 */
package com.dravavik.sport;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dravavik.MessageEvent;
import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.dravavik.BandTestSupport;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.valbelia.bluetooth.KCTBluetoothManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import bandsim.SimBand;

import static org.junit.Assert.assertEquals;

/** A workout recorded on the band comes in with the dashboard's sync and is listed under the band tab's "Sports Detail". */
@RunWith(RobolectricTestRunner.class)
public class SportSessionSyncTest {
    /**
     * Cast to BleApplication in the tests and in teardown.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        ((BleApplication) app).disconnect();
        SimBand.get().reset();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void bandWorkoutIsSyncedAndListedWithDurationStepsAndCalories() {
        BandTestSupport.signedInWithConnectedBand(app, 5);
        // Today at 07:00 local time; the workout ends 45 × 60000 ms later, at 07:45, as the time
        // row below expects.
        Calendar seven = Calendar.getInstance();
        seven.set(Calendar.HOUR_OF_DAY, 7);
        seven.set(Calendar.MINUTE, 0);
        // Workout type 2 with 5200 steps and 310 kcal, which the list shows below as Running.
        SimBand.get().addSport(2, seven.getTimeInMillis(), seven.getTimeInMillis() + 45 * 60000L, 5200, 310);
        ((BleApplication) app).callInitSdk(app);
        ((BleApplication) app).connect(SimBand.get().getMac());
        // Runs the main-looper tasks posted by the SDK init and by connect before the band row is
        // tapped.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        Intent opened = BandTestSupport.tapBandRow(6); // the dashboard syncs as it opens
        assertEquals(SportDetailNewActivity.class.getName(), opened.getComponent().getClassName());
        ListView list = Robolectric.buildActivity(SportDetailNewActivity.class, opened).setup().get().findViewById(R.id.lv_sportslist);
        // A single row proves the first sync stored the workout once.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Running", text(row, R.id.txt_namesport));
        assertEquals("STime:07:00--ETime:07:45", text(row, R.id.txt_value_time));
        assertEquals("Steps:5200", text(row, R.id.txt_sportcount));
        assertEquals("Calorie:310 KCal", text(row, R.id.sportburncal_calories));

        // the next sync adds the band's new workout and keeps the first once
        SimBand.get().addSport(1, seven.getTimeInMillis() + 3600000L, seven.getTimeInMillis() + 4500000L, 2000, 90);
        BandTestSupport.tapBandRow(6);
        // Two logs, not three: the second sync added the 08:00–08:15 workout (3600000 and 4500000
        // ms after 07:00) without adding the first again.
        assertEquals(2, new ISportsDetailImp(app).getAllSportsLogs().size());
    }

    /** Counts the KCT band layer's "connect_state" posts. */
    public static class StatePosts {
        /**
         * Package-visible so the test can read it and reset it between phases.
         */
        int count;

        @Subscribe
        public void onEvent(MessageEvent event) {
            // Posts with any other key are ignored.
            if ("connect_state".equals(event.getKey())) count++;
        }
    }

    /** Once "Sports Detail" is closed on a KCT band (type 1) it no longer listens: the band dropping is posted as often as before the screen opened. */
    @Test
    public void closedSportsDetailNoLongerListensToAKctBand() {
        BandTestSupport.signedInWithConnectedBand(app, 1);
        KCTBluetoothManager.getInstance().init(app);
        StatePosts posts = new StatePosts();
        EventBus.getDefault().register(posts);
        try {
            // The first drop, with no screen open, gives the baseline count.
            SimBand.get().disconnect();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            int withoutScreen = posts.count;
            // Reconnects so there is a connection for the screen to watch and then drop again.
            SimBand.get().connect(null);
            ActivityController<SportDetailNewActivity> screen = Robolectric.buildActivity(SportDetailNewActivity.class).setup();
            // Drives the screen through its whole lifecycle to destroyed, the state in which it
            // must have stopped listening.
            screen.pause().stop().destroy();
            // Reset so only the posts from the second drop are compared with the baseline.
            posts.count = 0;
            SimBand.get().disconnect();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals(withoutScreen, posts.count);
        } finally {
            // Unregistered in finally so a failed assertion does not leave the subscriber on the
            // shared default bus for later tests.
            EventBus.getDefault().unregister(posts);
        }
    }
}
