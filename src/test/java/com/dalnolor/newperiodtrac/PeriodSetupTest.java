/*
 * Robolectric tests of the period tracker, run against a local AppServer with one signed-in email.
 * The main test walks home, cycle setup, tracker, reminders and ovulation reminder. It drags the
 * cycle wheel, checks the stored lengths and the next period date, polls the server until the
 * period detail has arrived, then schedules an ovulation alarm, fires it and reads the
 * notification. The other tests cover the tracker before setup, its day count, a period reminder
 * and its receiver, the push flags sent after switching reminders off, and a sleep reminder sent
 * to a simulated band.
 */
package com.dalnolor.newperiodtrac;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import com.dravavik.userlogin.UserDetailEntity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import appserver.AppServer;
import bandsim.SimBand;

/** The period setup walk stores the last period and the lengths, and the tracker shows the next period. */
@RunWith(RobolectricTestRunner.class)
public class PeriodSetupTest {
    private AppServer server;

    @Before
    public void startServer() {
        // the host's spinners report a selection only when it changes, as Android's do
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        server = AppServer.start(0);
        System.setProperty("app.server", "http://127.0.0.1:" + server.port());
        // api sends this email and sentPushFlag looks up this email, so all three places must use
        // the same address.
        UserDetailEntity.getInstance(RuntimeEnvironment.getApplication()).setEmail("pia@fit.example", "test");
    }

    @After
    public void stopServer() {
        System.clearProperty("app.server");
        server.stop();
    }

    /**
     * Posts a fixed JSON body holding the test email to /api/v3.0/ plus name and returns the reply
     * parsed as a JSON object; setDoOutput makes the request a POST. An HTTP error status makes
     * getInputStream throw, and a reply that is not a JSON object makes getAsJsonObject throw.
     */
    private JsonObject api(String name) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/v3.0/" + name).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"email\":\"pia@fit.example\"}".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * Takes the next intent that from started, asserts that it targets expected, and builds and
     * sets up that activity with the same intent, so the new screen sees its extras. If nothing
     * was started, next is null and getComponent throws.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void setupWalkShowsNextPeriod() throws Exception {
        Activity home = Robolectric.buildActivity(PeriodHomeActivityNew.class).setup().get();
        home.findViewById(R.id.layout_trackperiod).performClick();
        AppCompatActivity cycle = follow(home, PeriodTrackCycleActivity.class);
        // The looper is idled after each step so that work each tap posts runs before the next
        // tap.
        ShadowLooper.idleMainLooper();
        cycle.findViewById(R.id.layout_done).performClick();   // last period: today
        ShadowLooper.idleMainLooper();
        cycle.findViewById(R.id.nextButton).performClick();    // period length from the wheel
        ShadowLooper.idleMainLooper();
        // the cycle wheel dragged up five of its seven rows, from 26 past its second 26 to 30
        io.blackbox_vision.wheelview.view.WheelView wheel = cycle.findViewById(R.id.loop_view);
        // All three events share the down time t and have event times 50 ms apart, so the wheel
        // reads them as one drag.
        long t = android.os.SystemClock.uptimeMillis();
        // The wheel shows seven rows, so height/7 is one row, and the drag starts at the wheel's
        // middle. For example, with a 700 px wheel, y is 350 and up is 550, so the move ends at
        // -200, above the view's top.
        float y = wheel.getHeight() / 2f, up = 5.5f * wheel.getHeight() / 7;
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 10, y - up, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 10, y - up, 0));
        // The selection is compared as the text "30", not as a number.
        assertEquals("30", wheel.getCurrentItems(0));
        cycle.findViewById(R.id.doneButton).performClick();    // cycle length from the wheel
        ShadowLooper.idleMainLooper();
        SettingSharedData stored = new SettingSharedData(cycle);
        // the untouched period wheel saves the 6 days it shows, the dragged cycle wheel the 30 it shows
        assertEquals(6, stored.getLengthBPeriod());
        assertEquals(30, stored.getTotalmenstrual());
        // Done on the cycle screen must start the tracker.
        Activity tracker = follow(cycle, PeriodTrackNewActivity.class);
        // today is the period's first day; the next one starts a cycle length later
        java.util.Calendar next = java.util.Calendar.getInstance();
        // Expected next date: today plus the stored cycle length (30 days), formatted as
        // dd/MMM/yyyy, the pattern the stored value is compared in.
        next.add(java.util.Calendar.DATE, stored.getTotalmenstrual());
        assertEquals(new java.text.SimpleDateFormat("dd/MMM/yyyy").format(next.getTime()), stored.getNextdateOfperiod());
        assertEquals("Day 1", ((TextView) tracker.findViewById(R.id.tvstartdate)).getText().toString());
        // The tracker must have saved a local period row under the stored last period date.
        assertTrue(new DalnoLorImpl(tracker).isPeriodDetailExist(stored.getLastPeriodDate()));
        JsonObject sent = null;
        // Polls the server up to 200 times, 25 ms apart, idling the main looper each time, until
        // the period detail mentions PeriodTotalLength. sent keeps the last reply so that it can
        // be shown in the failure message.
        for (int i = 0; i < 200 && (sent == null || !sent.toString().contains("PeriodTotalLength")); i++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            sent = api("getDalnoLorDetail");
        }
        // The value sent must equal the stored cycle length, 30.
        assertTrue(sent.toString(), sent.toString().contains("\"PeriodTotalLength\":" + stored.getTotalmenstrual()));
        // The ovulation reminder saved from the tracker's reminders is set the chosen day (1 by default) before the tracker's ovulation date and raised with its message
        tracker.findViewById(R.id.layout_reminder).performClick();
        Activity reminders = follow(tracker, PeriodReminderSetNew.class);
        reminders.findViewById(R.id.ovulation_card).performClick();
        SetReminderOvelution ovulation = follow(reminders, SetReminderOvelution.class);
        // reminder_selector_periodStart is set directly on the field rather than tapped.
        ovulation.reminder_selector_periodStart.setChecked(true);
        ovulation.findViewById(R.id.layout_time).performClick();
        // The latest dialog is the time picker; 19:40 is applied with its positive button.
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateTime(19, 40);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ovulation.txtMessage.setText("Ovulation is near");
        // Clicking the navigation_home menu item is the step that saves and schedules the reminder
        // here.
        Shadows.shadowOf(ovulation).clickMenuItem(R.id.navigation_home);
        android.app.AlarmManager am = (android.app.AlarmManager) ovulation.getSystemService(android.content.Context.ALARM_SERVICE);
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = Shadows.shadowOf(am).getNextScheduledAlarm();
        java.util.Calendar dayBefore = java.util.Calendar.getInstance();
        // The ovulation date is stored as dd/MM/yyyy, unlike the period date's dd/MMM/yyyy, so it
        // is parsed with that pattern. One day is then taken off for the default reminder day.
        dayBefore.setTime(new java.text.SimpleDateFormat("dd/MM/yyyy").parse(stored.getNextdateOfOvulation()));
        dayBefore.add(java.util.Calendar.DATE, -1);
        // Both sides are formatted in the default time zone, so the check compares the calendar
        // day and the 19:40 that the picker set.
        assertEquals(new java.text.SimpleDateFormat("dd/MM/yyyy").format(dayBefore.getTime()) + " 19:40", new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm").format(alarm.getTriggerAtMs()));
        // Sending the alarm's PendingIntent delivers it as the system would at trigger time;
        // idling lets the receiver post its notification.
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        // Reads the notification posted with id 24 and inflates its custom content view with apply
        // to read the message text.
        android.app.Notification shown = Shadows.shadowOf((android.app.NotificationManager) ovulation.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getNotification(24);
        assertEquals("Ovulation is near", ((TextView) shown.contentView.apply(ovulation, null).findViewById(R.id.text)).getText().toString());
    }

    /** The tracker opened before any setup opens the setup and stores no period. */
    @Test
    public void trackerBeforeSetupStoresNothing() {
        // With nothing set up, the tracker must start the setup home screen instead.
        Activity tracker = Robolectric.buildActivity(PeriodTrackNewActivity.class).setup().get();
        assertEquals(PeriodHomeActivityNew.class.getName(), Shadows.shadowOf(tracker).getNextStartedActivity().getComponent().getClassName());
        // Checks that no period row exists under the key "NA".
        assertTrue(!new DalnoLorImpl(tracker).isPeriodDetailExist("NA"));
    }

    /** On the last day of the period window the tracker shows that day's number. */
    @Test
    public void trackerCountsTheLastDayOfThePeriod() {
        SettingSharedData stored = new SettingSharedData(RuntimeEnvironment.getApplication());
        java.util.Calendar last = java.util.Calendar.getInstance();
        // Day 1 was five days ago, so counting from 1, today is day 6, the number asserted below.
        last.add(java.util.Calendar.DATE, -5);
        stored.setLastPeriodDate(new java.text.SimpleDateFormat("dd/MM/yyyy").format(last.getTime()));
        stored.setLengthBPeriod(5);
        stored.setTotalmenstrual(28);
        Activity tracker = Robolectric.buildActivity(PeriodTrackNewActivity.class).setup().get();
        assertEquals("Day 6", ((TextView) tracker.findViewById(R.id.tvstartdate)).getText().toString());
    }

    /** A period reminder saved from the tracker's reminders is scheduled the chosen day (1 by default) before the next period and raised with its message. */
    @Test
    public void periodReminderIsScheduledForNextPeriodAndRaised() {
        SettingSharedData stored = new SettingSharedData(RuntimeEnvironment.getApplication());
        stored.setNextdateOfperiod("13/Jan/2027");   // as the tracker stores it
        Activity reminders = Robolectric.buildActivity(PeriodReminderSetNew.class).setup().get();
        reminders.findViewById(R.id.period_card).performClick();
        ReminderActivity reminder = follow(reminders, ReminderActivity.class);
        reminder.reminder_selector_periodStart.setChecked(true);
        reminder.txtMessage.setText("Period due soon");
        Shadows.shadowOf(reminder).clickMenuItem(R.id.navigation_home);
        assertTrue(stored.getReminderForuser());
        android.app.AlarmManager am = (android.app.AlarmManager) reminder.getSystemService(android.content.Context.ALARM_SERVICE);
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = Shadows.shadowOf(am).getNextScheduledAlarm();
        java.util.Calendar due = java.util.Calendar.getInstance();
        due.setTimeInMillis(alarm.getTriggerAtMs());
        // Only the day and the month are checked. With the default of one day before 13 January,
        // the alarm must fall on 12 January.
        assertEquals(12, due.get(java.util.Calendar.DAY_OF_MONTH));
        assertEquals(java.util.Calendar.JANUARY, due.get(java.util.Calendar.MONTH));
        // the host plays the ringtone the receiver starts
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        // Calls the receiver directly with the intent saved inside the alarm's PendingIntent
        // instead of sending it.
        new RemindMeAlarm().onReceive(reminder, Shadows.shadowOf(alarm.operation).getSavedIntent());
        android.app.NotificationManager nm = (android.app.NotificationManager) reminder.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // This notification has id 23, and its message is read from EXTRA_TEXT rather than from a
        // content view.
        assertEquals("Period due soon", Shadows.shadowOf(nm).getNotification(23).extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
    }

    /** Both reminders switched off are sent switched off when the reminder screen shows again. */
    @Test
    public void remindersSwitchedOffAreSentOff() throws Exception {
        SettingSharedData stored = new SettingSharedData(RuntimeEnvironment.getApplication());
        // Both reminders start switched on, so the configuration sent when the screen first shows
        // carries IsPeriodPushEnable as true.
        stored.setReminderForuser(true);
        stored.setReminderOvulation(true);
        org.robolectric.android.controller.ActivityController<PeriodReminderSetNew> screen = Robolectric.buildActivity(PeriodReminderSetNew.class).setup();
        assertEquals("true", sentPushFlag("IsPeriodPushEnable", "true"));
        screen.get().period_switch.setChecked(false);
        screen.get().ovulation_switch.setChecked(false);
        // Moving through pause and stop, then restart, start and resume, shows the screen again,
        // and the new configuration must carry both switches as off.
        screen.pause().stop().restart().start().resume();   // back from another screen
        assertEquals("false", sentPushFlag("IsPeriodPushEnable", "false"));
        assertEquals("false", sentPushFlag("IsOvulationPushEnable", "false"));
    }

    /** The flag the server holds in the push configuration it was last sent, waited for up to 5 s until it reads want. */
    @SuppressWarnings("unchecked")
    private String sentPushFlag(String key, String want) throws Exception {
        // Reads the server's private store field by reflection, then the pushConfig map inside it,
        // keyed by email.
        java.lang.reflect.Field storeField = AppServer.class.getDeclaredField("store");
        storeField.setAccessible(true);
        Object store = storeField.get(server);
        java.lang.reflect.Field configs = store.getClass().getDeclaredField("pushConfig");
        configs.setAccessible(true);
        String flag = null;
        // Polls up to 200 times, 25 ms apart, until the flag equals want. It returns the last
        // value read, or null if no configuration arrived for the email, so a timeout shows up as
        // a failed equals in the caller.
        for (int i = 0; i < 200 && !want.equals(flag); i++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // Reads the map while holding the store's monitor, so code that synchronizes on the
            // same store cannot change it during the read.
            synchronized (store) {
                JsonObject sent = ((java.util.Map<String, JsonObject>) configs.get(store)).get("pia@fit.example");
                // If a configuration lacks key, sent.get returns null and getAsString throws.
                flag = sent == null ? null : sent.get(key).getAsString();
            }
        }
        return flag;
    }

    /** The sleep reminder raised while the band is connected reaches the band with its message. */
    @Test
    public void sleepReminderReachesTheConnectedBand() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        com.dravavik.bledemo.dravavik.BandTestSupport.signedInWithConnectedBand(context, 0);
        new SettingSharedData(context).setsleepMessageDesc("Time to sleep");
        // Clears the band's last message first, so the read below sees only what this receiver
        // sent.
        SimBand.get().putSetting("ido.last_message", null);
        // Calls the sleep receiver directly with its alarm action instead of waiting for an alarm.
        new RemindMeAlarmSleep().onReceive(context, new Intent(context, RemindMeAlarmSleep.class).setAction("com.name.package.ACTION_FOR_ALARM_sleep"));
        com.ido.ble.protocol.model.NewMessageInfo sent = (com.ido.ble.protocol.model.NewMessageInfo) SimBand.get().getSetting("ido.last_message");
        // A missing message reads as null and fails the equality check instead of throwing.
        assertEquals("Time to sleep", sent == null ? null : sent.content);
    }
}
