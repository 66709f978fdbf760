/*
 * Tests Google Fit step handling. The first test stores a signed-in profile and the Fit choice,
 * and registers media info for the alarm sound. It adds a step counter sensor and starts the
 * dashboard. After subscribing it feeds cumulative counter readings, taps refresh, and polls the
 * database until today's row exists before checking the stored count and the shown text. The
 * second test inserts two per-day rows and sums a range query over them.
 */
package com.ixretra.common;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.dravavik.bledemo.dravavik.WristMainItemListFragmentLatest;
import com.dravavik.bledemo.dravavik.Utils;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.google.gson.Gson;
import com.syrofen.activities.ProfileDetailsResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.junit.Assert.assertEquals;

/** With Google Fit chosen, the phone's steps recorded by Fit reach GoogleFitStepsTable and the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitStepsTest {

    @Test
    public void refreshBringsTodaysFitStepsToDashboard() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric's MediaPlayer shadow needs media info for a data source before it can be
        // used; this one gives the alarm sound 1000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName()
                + "/" + R.raw.alarmsound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ProfileDetailsResponse profile = new ProfileDetailsResponse();
        profile.email = "gil@fit.example";
        profile.setFirstname("Gil");
        // The profile serialized as JSON is stored as the signed-in user.
        new AppSharedData(context).setMeUserDetail(new Gson().toJson(profile), "test");
        new AppSharedData(context).setLoggedIn(true);
        new FitSharedPrefreces(context).setGoogle_login(true);
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = Shadows.shadowOf(sensors);
        // The sensor must be added to the shadow manager before the app can look up a step
        // counter.
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowSensors.addSensor(counter);

        MainWristActivity dashboard = Robolectric.buildActivity(MainWristActivity.class).setup().get();
        // Runs work posted during startup, for three seconds of looper time.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        dashboard.subscribe();   // what the dashboard does once the user grants Fit access (the sign-in stand-in asks nothing)
        // The readings are cumulative, so the expected steps are last minus first: 6234 - 5000 =
        // 1234.
        for (float total : new float[]{5000, 5400, 6234}) {   // the phone's counter since boot
            // Delivers each event to the listeners registered for this counter.
            shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{total}).build(), counter);
        }
        View page = WristMainItemListFragmentLatest.getInstance().getView();
        // performClick() does not wait for the refreshed row to be stored, so the loop below waits
        // for it.
        page.findViewById(R.id.refresh_id).performClick();
        GoogleFit_Api fit = new GoogleFit_Api(context);
        // Today's start as computed by Utils is the key the row lookup uses.
        long today = Utils.getTodayInitialDate(System.currentTimeMillis());
        // Polls for up to 200 rounds of 25 ms of real time, about five seconds. Each round drains
        // the main looper, and the loop stops once isAutoStepsExist returns nonzero.
        for (int i = 0; i < 200 && fit.isAutoStepsExist(today) == 0; i++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle lets main-thread updates posted after the row appeared reach the TextView.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1234, new AppSharedData(context).getGoogleFitCount());
        // trim() drops spacing around the number in the view text.
        assertEquals("1234", ((TextView) page.findViewById(R.id.tvSteps)).getText().toString().trim());
    }

    /** The yearly charts sum the per-day rows of each month. */
    @Test
    public void perDayRowsOfARangeCountEachDayOnce() {
        GoogleFit_Api fit = new GoogleFit_Api(RuntimeEnvironment.getApplication());
        for (int day = 0; day < 2; day++) {
            GoogleFitEntity.GoogleEntity row = new GoogleFitEntity().new GoogleEntity();
            // Dates are epoch seconds stored as strings, one day (86400 s) apart.
            row.setDate(String.valueOf(1700000000L + day * 86400L));
            row.setGoogleStepsNumber(1000 * (day + 1));
            fit.insertAutoSteps(row, false);
        }
        int total = 0;
        // The range starts 10000 s before the first row and ends 100000 s after it, so it covers
        // the second row at +86400 s. The expected 1000 + 2000 = 3000 shows each day is counted
        // once.
        for (GoogleFitEntity.GoogleEntity day : fit.getAllAutoStepsLogsPerDay(new long[]{1699990000L, 1700100000L})) {
            total += day.getGoogleStepsNumber();
        }
        assertEquals(3000, total);
    }
}
