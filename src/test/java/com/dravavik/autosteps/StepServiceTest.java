package com.dravavik.autosteps;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.dravavik.WristMainItemListFragmentLatest;
import com.dravavik.water.WaterCardTest;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.TimeZone;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** With "no device" chosen, the phone's accelerometer counts steps into AutoStepsTable and the dashboard shows them. */
@RunWith(RobolectricTestRunner.class)
public class StepServiceTest {
    private Context context;
    private ShadowSensorManager sensors;
    private Sensor accelerometer;

    @Before
    public void noDevice() {
        context = WaterCardTest.signIn();
        sensors = Shadows.shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
    }

    /** The phone swinging: one reading every 110 ms (the detector takes one a 100 ms), between 0 and 2 g on one axis. */
    private void walk(int readings) throws InterruptedException {
        for (int i = 0; i < readings; i++) {
            Thread.sleep(110);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[]{0, 0, i % 2 == 0 ? 0 : 19.6f}).setTimestamp(i).build());
        }
    }

    private static int stored(Context context) {
        return new AutoStepsImpl(context).getAutoStepsDetailByDate(Utils.getTodayInitialDate(System.currentTimeMillis()) / 1000).getAutoStepsNumber();
    }

    @Test
    public void stepsCountedByThePhoneAreStoredAndShown() throws InterruptedException {
        Robolectric.buildActivity(MainWristActivity.class).setup();
        Intent started = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(StepService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(StepService.class, started).create().startCommand(0, 1);
        walk(20); // ten swings: the first sets the detector's scale, nine count
        assertEquals(9, stored(context));
        Robolectric.buildActivity(MainWristActivity.class).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TextView steps = WristMainItemListFragmentLatest.getInstance().getView().findViewById(R.id.tvSteps);
        assertEquals("9", steps.getText().toString());
    }

    /** The phone counts on past midnight (the zone moves the clock a day on): the new day's row starts from its own steps. */
    @Test
    public void stepsAfterMidnightGoToTheNewDayAlone() throws InterruptedException {
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT-12:00"));
            Robolectric.buildService(StepService.class).create();
            walk(6);
            assertEquals(2, stored(context));
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+14:00"));
            walk(6);
            assertEquals(3, stored(context));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** Two days of one month, their rows stored at different times of day, are listed as that one month with both days. */
    @Test
    public void daysOfOneMonthAreListedAsOneMonth() {
        AutoStepsImpl dao = new AutoStepsImpl(context);
        java.util.Calendar time = java.util.Calendar.getInstance();
        int[][] dayHourSteps = {{10, 8, 1200}, {12, 21, 3400}};
        for (int[] d : dayHourSteps) {
            time.set(2026, java.util.Calendar.MARCH, d[0], d[1], 30, 0);
            AutoStepsEntity.AutoEntity day = new AutoStepsEntity().new AutoEntity();
            day.setDate(String.valueOf(time.getTimeInMillis() / 1000));
            day.setAutoStepsNumber(d[2]);
            dao.insertAutoSteps(day, false);
        }
        java.util.ArrayList<AutoStepsEntity> months = dao.getAllStepsLogs();
        assertEquals(1, months.size());
        assertEquals(2, months.get(0).getWaterEntity().size());
    }

    /** Two phone steps counted on the dashboard, then the user leaves it: its upload service runs to the syncer's end. */
    private void countTwoStepsAndLeaveDashboard() throws InterruptedException {
        org.robolectric.android.controller.ActivityController<MainWristActivity> dashboard = Robolectric.buildActivity(MainWristActivity.class).setup();
        Robolectric.buildService(StepService.class).create();
        walk(6);
        assertEquals(2, stored(context));
        com.dravavik.bledemo.dravavik.LoadingScreen.isSyncCompleted = false;
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearStartedServices();
        dashboard.pause().stop();
        Intent sync = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(com.dravavik.userlogin.SyncingService.class, sync).create().handleIntent();
        for (int i = 0; i < 400 && !com.dravavik.bledemo.dravavik.LoadingScreen.isSyncCompleted; i++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(com.dravavik.bledemo.dravavik.LoadingScreen.isSyncCompleted);
    }

    /** The uploaded count comes back from getAutoSteps, asked for as the step screens ask (day in seconds). */
    @Test
    public void phoneStepsGoToTheServerAndComeBack() throws Exception {
        AppServer server = AppServer.start(0);
        System.setProperty("app.server", "http://127.0.0.1:" + server.port());
        try {
            countTwoStepsAndLeaveDashboard();
            assertTrue(new com.dravavik.dao.AppSyncImpl(context).isSynced(23));
            long day = Utils.getTodayInitialDate(System.currentTimeMillis()) / 1000;
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/v3.0/getAutoSteps").openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(("{\"email\":\"ann@fit.example\",\"start_date\":" + day + ",\"end_date\":" + (day + 86100) + "}").getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(answer, answer.startsWith("{\"response\":[{\"date\":\"" + day + "\",\"steps\":2,")); // VolleyClient hands on "response"
            }
        } finally {
            System.clearProperty("app.server");
            server.stop();
        }
    }

    /** With no network the day stays queued for the next upload. */
    @Test
    public void withoutNetworkPhoneStepsStayQueued() throws InterruptedException {
        countTwoStepsAndLeaveDashboard();
        assertFalse(new com.dravavik.dao.AppSyncImpl(context).isSynced(23));
    }

    /** With the band connected the band counts, and the phone's counter is not started. */
    @Test
    public void aConnectedBandLeavesThePhoneCounterOff() {
        new com.dravavik.bledemo.dravavik.FitSharedPrefreces(context).setMevoBandConnected(true);
        Robolectric.buildActivity(MainWristActivity.class).setup();
        for (Intent i; (i = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            assertNotEquals(StepService.class.getName(), i.getComponent().getClassName());
        }
    }
}
