/*
 * Robolectric end-to-end test of the Mevo_Reminders screen against a local AppServer. The server's
 * address reaches the app through the "app.server" system property; @Before registers the user Ria
 * and @After clears the property and stops the server. The test signs in, reaches the reminders
 * through the dashboard's Drinks tab, switches three reminders on and sets two intervals through
 * the dialog's wheels. It checks the scheduled alarms and fires them, expecting one notification
 * each. It then switches coffee off and leaves the screen so the settings upload, and waits for
 * the server to hold them. Finally it simulates a new install, signs in again and expects the same
 * settings and alarms back.
 */
package com.dravavik.reminder;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;

import com.demo.spinnerwheel.AbstractWheel;

import com.dravavik.bledemo.dravavik.LoadingScreen;
import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.dravavik.tabView.TabListFragment;
import com.dravavik.userlogin.AppSyncerTest;
import com.dravavik.userlogin.SignUpActivityTest;
import com.dravavik.water.NewMainCaloriesTrackerGWNew;
import com.dravavik.water.WaterCardTest;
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
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Reminders switched on are scheduled an interval (set in the screen's dialog) ahead, each raised as its own notification, sent to the server and brought back at the next sign-in. */
@RunWith(RobolectricTestRunner.class)
public class WaterReminderTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName()
                + "/" + R.raw.alarmsound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Port 0 lets the system pick a free port, which server.port() then reports.
        server = AppServer.start(0);
        System.setProperty("app.server", "http://127.0.0.1:" + server.port());
        SignUpActivityTest.post(server.port(), "registration", "{\"action\":\"registration\",\"email\":\"ria@fit.example\",\"password\":\"pw\",\"firstname\":\"Ria\"}");
    }

    @After
    public void stopServer() {
        System.clearProperty("app.server");
        server.stop();
    }

    /**
     * POSTs Ria's email as JSON to /api/v3.0/<name> (setDoOutput makes HttpURLConnection send a
     * POST) and returns the reply body as a UTF-8 string.
     */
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

    /**
     * Polls up to 200 times, each time after a 25 ms sleep and a looper idle. It returns the last
     * reply whether or not that reply contains text.
     */
    private String waitFor(String name, String text) throws Exception {
        String got = "";
        for (int i = 0; i < 200 && !got.contains(text); i++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            got = api(name);
        }
        return got;
    }

    /** Signs in on the login screen, opens the app on the dashboard, taps its Drinks tab (which loads the reminder settings) and the tab's reminder button. */
    private ActivityController<Mevo_Reminders> signInAndOpenReminders(Context app) throws Exception {
        assertNotNull(SignUpActivityTest.submit("Login", "Ria", "ria@fit.example", "pw"));
        MainWristActivity home = WaterCardTest.follow(Robolectric.buildActivity(LoadingScreen.class).setup().get(), MainWristActivity.class);
        // Tab index 3 is Drinks, in the order Home, LifeStyle, Health, Drinks.
        TabLayout tabs = TabListFragment.getInstance().getView().findViewById(mig.mebase.handler.R.id.tabs);
        ((View) tabs.getTabAt(3).getCustomView().getParent()).performClick();   // Home, LifeStyle, Health, Drinks
        // Opening the Drinks tab loads the reminder settings on another thread, so the loop waits
        // until ReminderTracker holds a list.
        for (int i = 0; i < 200 && new ReminderTracker(app).getReminderList().isEmpty(); i++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        NewMainCaloriesTrackerGWNew.getInstance().getView().findViewById(R.id.id_reminder).performClick();
        // The reminder button starts Mevo_Reminders; its intent is reused to build the screen so
        // any extras it carries are kept.
        Intent asked = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Mevo_Reminders.class.getName(), asked.getComponent().getClassName());
        return Robolectric.buildActivity(Mevo_Reminders.class, asked).setup();
    }

    /** Taps the card's interval row, as the user does, turns the dialog's wheels to h:m and presses OK. */
    private void setInterval(View card, int h, int m) {
        // Touches at (1, 1) inside the row, down then up 50 ms later, as a finger tap would.
        View row = card.findViewById(R.id.calchangetime);
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));   // the ripple ends, the dialog opens
        // The interval dialog is the most recently shown dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AbstractWheel) dialog.findViewById(R.id.hour)).setCurrentItem(h, true);
        ((AbstractWheel) dialog.findViewById(R.id.mins)).setCurrentItem(m, true);
        // The wheels only move the selection; OK is what applies it to the card.
        dialog.findViewById(mig.mebase.handler.R.id.txtOk).performClick();
    }

    @Test
    public void remindersAreRaisedAndComeBackAtSignIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<Mevo_Reminders> c = signInAndOpenReminders(app);   // a new user gets the defaults, all off
        Mevo_Reminders screen = c.get();
        // green tea is the weather_* controls.
        screen.water_selector.setChecked(true);
        screen.weather_selector.setChecked(true);
        screen.coffee_selector.setChecked(true);
        // 1:45 is 105 minutes, the value checked in the alarm time and on the server.
        setInterval(screen.water_main_layout, 1, 45);
        setInterval(screen.weather_main_layout, 2, 30);   // green tea
        assertEquals("Every 1:45 hour", screen.watertime_main.getText().toString());
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        List<ScheduledAlarm> alarms = Shadows.shadowOf(am).getScheduledAlarms();
        // Three alarms, one per switched-on reminder.
        assertEquals(3, alarms.size());
        // 105 × 60 × 1000 = 6,300,000 ms ahead of now. getNextScheduledAlarm returns the earliest
        // alarm, which must fall within 2 minutes of that.
        long inAnInterval = System.currentTimeMillis() + 105 * 60 * 1000L;
        assertTrue(Math.abs(Shadows.shadowOf(am).getNextScheduledAlarm().getTriggerAtMs() - inAnInterval) < 2 * 60 * 1000L);
        // at their times the alarms raise the water, green tea and coffee reminders, each its own
        for (ScheduledAlarm alarm : alarms) {
            // send() fires each alarm's PendingIntent as if its time had come.
            alarm.operation.send();
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Three notifications, one for each of the ids WATER, GREENTEA and COFFEE.
        assertEquals(3, Shadows.shadowOf(nm).getAllNotifications().size());
        assertEquals(app.getString(R.string.reminder_water), Shadows.shadowOf(nm).getNotification(ReminderTracker.WATER).extras.getString(Notification.EXTRA_TEXT));
        assertEquals(app.getString(R.string.reminder_greentea), Shadows.shadowOf(nm).getNotification(ReminderTracker.GREENTEA).extras.getString(Notification.EXTRA_TEXT));
        assertEquals(app.getString(R.string.reminder_coffee), Shadows.shadowOf(nm).getNotification(ReminderTracker.COFFEE).extras.getString(Notification.EXTRA_TEXT));
        screen.coffee_selector.setChecked(false);
        // Pausing, stopping and destroying the screen makes it send the changed settings, coffee
        // now off.
        c.pause().stop().destroy();   // leaving the screen sends the settings
        // The wait ends once the server's reminder data shows water's 105-minute duration.
        waitFor("getUserReminderData", "\"duration\":105");
        // a new install (its alarms gone too); at the next sign-in the settings come back from the server
        AppSyncerTest.newInstall(app);
        // Cancels every remaining alarm, since a new install starts with none.
        for (ScheduledAlarm alarm : Shadows.shadowOf(am).getScheduledAlarms()) am.cancel(alarm.operation);
        screen = signInAndOpenReminders(app).get();
        // Coffee stays off, as it was last saved.
        assertTrue(screen.water_selector.isChecked() && screen.weather_selector.isChecked() && !screen.coffee_selector.isChecked());
        assertEquals("Every 1:45 hour", screen.watertime_main.getText().toString());
        assertEquals("Every 2:30 hours", screen.weathertime_main.getText().toString());
        // Only the two switched-on reminders are scheduled again.
        assertEquals(2, Shadows.shadowOf(am).getScheduledAlarms().size());   // coffee, off, has none
    }
}
