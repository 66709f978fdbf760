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

/** Job 33: reminders switched on are scheduled, each raised as its own notification, sent to the server and brought back at the next sign-in. */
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

    /** The dashboard loads the reminder settings at sign-in. */
    private void signIn(Context app) throws Exception {
        ReminderSynch.getReminderSynchInstance(app).doLogin("ria@fit.example", "android", "5.0");
        for (int i = 0; i < 200 && new ReminderTracker(app).getReminderList().isEmpty(); i++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void remindersAreRaisedAndComeBackAtSignIn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        signIn(app);   // a new user gets the defaults
        ActivityController<Mevo_Reminders> c = Robolectric.buildActivity(Mevo_Reminders.class,
                new Intent(app, Mevo_Reminders.class).putExtra("reminder_value", "water")).setup();
        Mevo_Reminders screen = c.get();
        assertEquals("Every 1:00 hour", screen.watertime_main.getText().toString());
        screen.water_selector.setChecked(true);
        screen.weather_selector.setChecked(true);   // green tea on, coffee left off
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        java.util.List<org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm> alarms = Shadows.shadowOf(am).getScheduledAlarms();
        assertEquals(2, alarms.size());
        long inAnHour = System.currentTimeMillis() + 60 * 60 * 1000L;
        assertTrue(Math.abs(Shadows.shadowOf(am).getNextScheduledAlarm().getTriggerAtMs() - inAnHour) < 2 * 60 * 1000L);
        // at their times the alarms raise the water and green tea reminders, each its own
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            alarm.operation.send();
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        android.app.NotificationManager nm = (android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(2, Shadows.shadowOf(nm).getAllNotifications().size());
        assertEquals(app.getString(R.string.reminder_water), Shadows.shadowOf(nm).getNotification(ReminderTracker.WATER).extras.getString(android.app.Notification.EXTRA_TEXT));
        assertEquals(app.getString(R.string.reminder_greentea), Shadows.shadowOf(nm).getNotification(ReminderTracker.GREENTEA).extras.getString(android.app.Notification.EXTRA_TEXT));
        c.pause().stop().destroy();   // leaving the screen sends the settings
        waitFor("getUserReminderData", "\"isenable\":true");
        // the app's data is cleared; at the next sign-in the settings come back from the server
        ReminderPreference.getInstance(app).clearAllPreferences();
        new ReminderTracker(app).deleteAllReminder();
        signIn(app);
        screen = Robolectric.buildActivity(Mevo_Reminders.class, c.getIntent()).setup().get();
        assertTrue(screen.water_selector.isChecked() && screen.weather_selector.isChecked() && !screen.coffee_selector.isChecked());
        assertEquals("Every 1:00 hour", screen.watertime_main.getText().toString());
    }
}
