package com.dravavik.reminder;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dravavik.userlogin.UserDetailEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 33: the water reminder switched on is stored, scheduled with AlarmManager and sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class WaterReminderTest {
    private AppServer server;

    @Before
    public void startServer() {
        server = AppServer.start(0);
        System.setProperty("app.server", "http://127.0.0.1:" + server.port());
        UserDetailEntity.getInstance(RuntimeEnvironment.getApplication()).setEmail("ria@fit.example", "test");
    }

    @After
    public void stopServer() {
        System.clearProperty("app.server");
        server.stop();
    }

    private String api(String name) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/v3.0/" + name).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"email\":\"ria@fit.example\"}".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private String waitFor(String name, String text) throws Exception {
        String got = "";
        for (int i = 0; i < 200 && !got.contains(text); i++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            got = api(name);
        }
        return got;
    }

    @Test
    public void waterReminderIsScheduledAndSent() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // the dashboard loads the reminder settings at sign-in: a new user gets the defaults
        ReminderSynch.getReminderSynchInstance(app).doLogin("ria@fit.example", "android", "5.0");
        waitFor("getUserReminderData", "No data found");
        for (int i = 0; i < 200 && new ReminderTracker(app).getReminderList().isEmpty(); i++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        ActivityController<Mevo_Reminders> c = Robolectric.buildActivity(Mevo_Reminders.class,
                new Intent(app, Mevo_Reminders.class).putExtra("reminder_value", "water")).setup();
        Mevo_Reminders screen = c.get();
        assertEquals("Every 1:00 hour", screen.watertime_main.getText().toString());
        screen.water_selector.setChecked(true);
        assertTrue(ReminderPreference.getInstance(app).getwaterstatus());
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = Shadows.shadowOf(am).getNextScheduledAlarm();
        long inAnHour = System.currentTimeMillis() + 60 * 60 * 1000L;
        assertTrue(Math.abs(alarm.getTriggerAtMs() - inAnHour) < 2 * 60 * 1000L);
        // at its time the alarm raises the water reminder as a notification
        alarm.operation.send();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        android.app.NotificationManager nm = (android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, Shadows.shadowOf(nm).getAllNotifications().size());
        c.pause().stop().destroy();
        String sent = waitFor("getUserReminderData", "\"isenable\":true");
        assertTrue(sent, sent.contains("\"water\":{\"time\""));
        assertTrue(sent, sent.contains("\"duration\":60"));
    }
}
