/*
 * Drives the guided-workout screens and the workout reminders for a signed-in user, with the app
 * pointed at a local AppServer that each test starts and stops. Screens are chained by taking the
 * intent each one started (next, which also checks its class) and building it (open). waitFor
 * sleeps and idles the main looper until background loading shows up. The first test goes from the
 * plan list through two exercises to the completion screen and checks the diary and history; the
 * others set reminders per plan and check the alarms AlarmManager holds and the notification a
 * reminder raises.
 */
package com.evrevo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.AppSharedData;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;

/** A guided workout plan from the plan list through its exercises to the diary. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutPlanTest {
    private AppServer server;
    private Context context;

    @Before
    public void signedIn() {
        context = RuntimeEnvironment.getApplication();
        // The server takes a free port, and its address goes into the app.server property, which
        // stop() clears so it does not outlive the server.
        server = AppServer.start(0);
        System.setProperty("app.server", "http://127.0.0.1:" + server.port());
        // The profile JSON and the logged-in flag together make the app treat the user as signed
        // in.
        new AppSharedData(context).setMeUserDetail("{\"email\":\"wo@fit.example\",\"firstname\":\"Wo\",\"custom\":[]}", "SignUpDetail");
        new AppSharedData(context).setLoggedIn(true);
        new com.dravavik.bledemo.dravavik.FileReadWrite(context); // the app folder the videos go to
    }

    @After
    public void stop() {
        System.clearProperty("app.server");
        server.stop();
    }

    /**
     * Up to 200 rounds of a 25 ms sleep and a main-looper idle, about 5 s in all. The sleep lets
     * background threads finish, and the idle delivers what they posted. It returns quietly on
     * timeout, so the caller's next assertion reports the failure.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static Activity open(Intent intent) throws Exception {
        // The class comes from the intent's component; asSubclass throws ClassCastException if it
        // names something that is not an Activity.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    static Intent next(Activity a, Class<?> expected) {
        // Each call consumes the oldest recorded start, so calls must follow the order in which
        // the screens were started; a missing start gives a null intent and a
        // NullPointerException.
        Intent i = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    static View row(RecyclerView list, int position) {
        // A 4000 px AT_MOST height lets the list bind rows beyond the first screen; a position
        // that is not bound returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs one exercise screen of the started workout: waits for its detail, enters set 1, taps done. */
    private Activity doExercise(Intent intent, String reps) throws Exception {
        Activity detail = open(intent);
        // The detail is filled in after loading, and the set fields are used only once
        // mainScroller is visible.
        waitFor(() -> detail.findViewById(R.id.mainScroller).getVisibility() == View.VISIBLE);
        ((EditText) detail.findViewById(R.id.etSet1a)).setText(reps);
        // Done on the exercise screen starts the next screen, which the caller reads with next.
        detail.findViewById(R.id.myFAB).performClick();
        return detail;
    }

    @Test
    public void planRunsThroughItsExercisesIntoTheDiary() throws Exception {
        Activity plans = Robolectric.buildActivity(WorkoutNewMainActivity.class).setup().get();
        RecyclerView rv = plans.findViewById(R.id.rvWorkout);
        // The adapter is set only once the plans are loaded.
        waitFor(() -> rv.getAdapter() != null);
        row(rv, 1).findViewById(R.id.cvWorkout).performClick(); // BEGINNER header, then "Start Moving"
        Activity plan = open(next(plans, WorkoutPlanExercisesNew.class));
        RecyclerView exercises = plan.findViewById(R.id.rvWorkoutPlans);
        // Waits for more than one item, not merely for an adapter, before starting.
        waitFor(() -> exercises.getAdapter().getItemCount() > 1);
        plan.findViewById(R.id.tvStartWorkoutLayout).performClick();

        Activity first = doExercise(next(plan, WorkoutExerciseDetailNew.class), "12");
        assertEquals("Strength", ((TextView) first.findViewById(R.id.tv_exerciseType)).getText().toString());
        Activity between = open(next(first, WorkoutNextExercises.class));
        between.findViewById(R.id.tvStartWorkoutLayout).performClick();
        // An empty set here is expected to be saved with the exercise's own reps, 15, as the diary
        // check below shows.
        Activity second = doExercise(next(between, WorkoutExerciseDetailNew.class), "");
        Activity done = open(next(second, WorkoutCompleted.class));
        assertEquals("15", ((TextView) done.findViewById(R.id.tvNoCalories)).getText().toString());
        // Next on the completion screen writes the session to the diary read below.
        done.findViewById(R.id.tvNext).performClick();

        ArrayList<WorkoutPlan> diary = new WorkoutNewImpl(context).getAllDairyData();
        assertEquals(1, diary.size());
        assertEquals("Start Moving", diary.get(0).getPlanName());
        assertEquals("12", diary.get(0).getPlanExercises().get(0).getSet1().getReps());
        assertEquals("15", diary.get(0).getPlanExercises().get(1).getSet1().getReps()); // empty set: the exercise's reps
        RecyclerView history = Robolectric.buildActivity(WorkoutHistoryActivity.class).setup().get().findViewById(R.id.rvWorkoutHistory);
        // The newest history row is expected to carry today's date in dd/MM/yyyy.
        assertEquals(new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date()),
                ((TextView) row(history, 0).findViewById(R.id.tvDate)).getText().toString());
    }

    @Test
    public void reminderSetForAWeekdayRaisesTheWorkoutNotification() throws Exception {
        WorkoutReminderActivity screen = Robolectric.buildActivity(WorkoutReminderActivity.class,
                new Intent(context, WorkoutReminderActivity.class).putExtra("planName", "Start Moving")).setup().get();
        ((android.widget.CompoundButton) screen.findViewById(R.id.recycler_item_sb)).setChecked(true);
        ((android.widget.CompoundButton) screen.findViewById(R.id.toggle_wed)).setChecked(true);
        // Leaving through back is what saves the reminder and schedules its alarms.
        screen.onBackClick();
        android.app.AlarmManager am = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, Shadows.shadowOf(am).getScheduledAlarms().size()); // the other days stay cancelled
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = Shadows.shadowOf(am).getNextScheduledAlarm();
        java.util.Calendar when = java.util.Calendar.getInstance();
        when.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(java.util.Calendar.WEDNESDAY, when.get(java.util.Calendar.DAY_OF_WEEK));
        // With no time chosen on the screen, the alarm is expected at 15 o'clock on the chosen
        // day.
        assertEquals(15, when.get(java.util.Calendar.HOUR_OF_DAY));

        // The shadow alarm manager only records alarms, so the test hands the alarm's saved intent
        // to the receiver itself.
        new WorkoutReminderReceiver().onReceive(context, Shadows.shadowOf(alarm.operation).getSavedIntent());
        Intent start = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The service the receiver started is built here, and its onHandleIntent runs on this
        // thread, so the notification exists when it is checked.
        Robolectric.buildService(WorkoutReminderService.class, start).create().get().onHandleIntent(start);
        android.app.NotificationManager nm = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is read back by id 3, and its text names the plan.
        assertEquals("Time for Start Moving", Shadows.shadowOf(nm).getNotification(3).extras.getString(android.app.Notification.EXTRA_TEXT));
    }

    /** Sets the reminder screen of one plan: its switch, one weekday (or none), then back. */
    private void remind(String planName, boolean on, int dayToggle) {
        WorkoutReminderActivity screen = Robolectric.buildActivity(WorkoutReminderActivity.class,
                new Intent(context, WorkoutReminderActivity.class).putExtra("planName", planName)).setup().get();
        ((android.widget.CompoundButton) screen.findViewById(R.id.recycler_item_sb)).setChecked(on);
        // A dayToggle of 0 changes only the switch and leaves every day as the screen loaded it.
        if (dayToggle != 0) {
            ((android.widget.CompoundButton) screen.findViewById(dayToggle)).setChecked(true);
        }
        screen.onBackClick();
    }

    @Test
    public void eachPlanKeepsItsOwnRemindersWhenAnotherPlansAreChanged() {
        remind("Start Moving", true, R.id.toggle_wed);
        remind("Body Blast", true, R.id.toggle_thu); // Wednesday unchecked on this plan's screen
        android.app.AlarmManager am = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Two plans with one weekday each give two alarms.
        assertEquals(2, Shadows.shadowOf(am).getScheduledAlarms().size());
        remind("Body Blast", false, 0); // this plan's reminders off
        // Turning one plan's switch off removes only that plan's alarm.
        assertEquals(1, Shadows.shadowOf(am).getScheduledAlarms().size());
        Intent left = Shadows.shadowOf(Shadows.shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals("Start Moving", left.getStringExtra("planName"));
    }
}
