/*
 * Drives the exercise screens with a signed-in user kept in shared data and a local AppServer
 * reached through app.server. Static helpers poll the main looper, lay a view out at a fixed size,
 * tap it with a down/up pair and collect views of one type from a tree. The tests use them to pick
 * a body part by tapping coordinates on the body map, follow each started intent from screen to
 * screen, and check the cardio list's filtering and the exercise logged in the database.
 */
package com.valnetor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;

/** An exercise logged from the strength body map, with its minutes and calories. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseLogTest {
    private AppServer server;
    private Context context;

    @Before
    public void signedIn() {
        context = RuntimeEnvironment.getApplication();
        server = AppServer.start(0);
        System.setProperty("app.server", "http://127.0.0.1:" + server.port());
        // A minimal profile with no custom fields plus the logged-in flag, so the screens start as
        // for a signed-in user.
        new AppSharedData(context).setMeUserDetail("{\"email\":\"ex@fit.example\",\"firstname\":\"Ex\",\"custom\":[]}", "SignUpDetail");
        new AppSharedData(context).setLoggedIn(true);
    }

    @After
    public void stop() {
        System.clearProperty("app.server");
        server.stop();
    }

    /**
     * Up to 200 rounds of 25 ms, idling the main looper each round; it returns quietly on timeout
     * and leaves the failure to the next assertion.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Exact measure specs give the view a known size, so tap coordinates land where expected; a
     * view never laid out has zero size.
     */
    static void layout(View v, int w, int h) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
    }

    /**
     * Down and up at the same point 50 ms apart, well inside a long-press delay, so it counts as a
     * tap.
     */
    static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Depth-first with a parent before its children, so index 0 is the first match in layout
     * order; the given list is filled and returned.
     */
    static <T extends View> ArrayList<T> views(View root, Class<T> type, ArrayList<T> out) {
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) views(((ViewGroup) root).getChildAt(i), type, out);
        return out;
    }

    @Test
    public void strengthExerciseOfABodyPartIsLoggedWithMinutesAndCalories() throws Exception {
        Activity main = Robolectric.buildActivity(ExerciseMain.class,
                new Intent(context, ExerciseMain.class).putExtra("fromwhere", "cardio")).setup().get();
        // The first ListView under the pager is the cardio list.
        ListView cardio = views(main.findViewById(R.id.exercise_pager), ListView.class, new ArrayList<>()).get(0);
        waitFor(() -> cardio.getAdapter().getCount() > 0);
        assertEquals(2, cardio.getAdapter().getCount()); // the cardio page: Jumping Jacks, Running

        View body = main.findViewById(R.id.front_pos_male);
        layout(body, 400, 800);
        // The tap falls at 0.63 x 400 = 252 and 0.25 x 800 = 200 on the laid-out body.
        tap(body, 0.63f * 400, 0.25f * 800); // Chest on the male front
        Intent partIntent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("Chest", partIntent.getStringExtra("bodypart"));
        Activity part = Robolectric.buildActivity(ExerciseStrengthDetailActivity.class, partIntent).setup().get();
        RecyclerView list = part.findViewById(R.id.rvExercise);
        waitFor(() -> list.getAdapter() != null);
        // Laying the list out at 480 x 2000 binds its first row so its view holder can be found.
        layout(list, 480, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Push Up", ((TextView) row.findViewById(R.id.tvWorkoutTitle)).getText().toString());
        assertEquals("3 Set, 10 reps", ((TextView) row.findViewById(R.id.tvWorkoutTime)).getText().toString());
        row.findViewById(R.id.rlExercise).performClick();

        Activity detail = Robolectric.buildActivity(RecentExerciseDetail.class, Shadows.shadowOf(part).getNextStartedActivity()).setup().get();
        ArrayList<EditText> fields = views(detail.getWindow().getDecorView(), EditText.class, new ArrayList<>());
        // The second EditText holds the calories, prefilled from the exercise; the first holds the
        // minutes.
        assertEquals("7", fields.get(1).getText().toString()); // calories from the exercise
        View add = views(detail.getWindow().getDecorView(), android.widget.Button.class, new ArrayList<>()).get(0);
        add.performClick(); // no minutes yet
        assertEquals("Please enter the duration and calories", ShadowToast.getTextOfLatestToast());
        // A window of one minute either side of now, in seconds, so only exercises logged during
        // this test are found.
        long[] today = {System.currentTimeMillis() / 1000 - 60, System.currentTimeMillis() / 1000 + 60};
        // The refused click saved nothing.
        assertEquals(0, new ExerciseDaoImpl(context).getAddedExercise(today, ExerciseDaoImpl.TYPE_ADDED_EXERCISE).size());
        fields.get(0).setText("20");
        add.performClick();
        ArrayList<ExerciseDetail> logged = new ExerciseDaoImpl(context).getAddedExercise(today, ExerciseDaoImpl.TYPE_ADDED_EXERCISE);
        assertEquals("Push Up", logged.get(0).getExerName());
        assertEquals("20", logged.get(0).getDuration());
        assertEquals("7", logged.get(0).getCalories());
    }

    @Test
    public void deletingTheSearchLetterAfterATabSwitchShowsAllCardioExercises() throws Exception {
        Activity main = Robolectric.buildActivity(ExerciseMain.class,
                new Intent(context, ExerciseMain.class).putExtra("fromwhere", "cardio")).setup().get();
        ListView cardio = views(main.findViewById(R.id.exercise_pager), ListView.class, new ArrayList<>()).get(0);
        waitFor(() -> cardio.getAdapter().getCount() > 0);
        ((ViewPager) main.findViewById(R.id.exercise_pager)).setCurrentItem(0); // to the list, search box empty
        EditText search = main.findViewById(R.id.search_box_food);
        // One letter narrows the two cardio entries to one; deleting it must bring both back.
        search.setText("r");
        waitFor(() -> cardio.getAdapter().getCount() == 1);
        search.setText("");
        waitFor(() -> cardio.getAdapter().getCount() == 2);
        assertEquals(2, cardio.getAdapter().getCount());
    }

    @Test
    public void rotateAfterChangingTheBodyShowsItsBack() throws Exception {
        Activity main = Robolectric.buildActivity(ExerciseMain.class,
                new Intent(context, ExerciseMain.class).putExtra("fromwhere", "cardio")).setup().get();
        main.findViewById(R.id.ivRotate).performClick(); // male back
        main.findViewById(R.id.switch_compat).performClick(); // female front
        // Rotating again after the switch must show the female back, where 0.61 x 400 = 244 and
        // 0.60 x 800 = 480 hit Hamstrings.
        main.findViewById(R.id.ivRotate).performClick();
        View body = main.findViewById(R.id.front_pos_male);
        layout(body, 400, 800);
        tap(body, 0.61f * 400, 0.60f * 800); // Hamstrings on the female back, Quads on her front
        assertEquals("Hamstrings", Shadows.shadowOf(main).getNextStartedActivity().getStringExtra("bodypart"));
    }
}
