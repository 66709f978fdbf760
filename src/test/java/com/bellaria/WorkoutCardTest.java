/*
 * Robolectric tests of the dashboard's workout card fragment and of two workout screens. Each test
 * runs against a local AppServer on a free port, with a signed-in user stored in shared data. The
 * first test lets the card load from the server, polling the main looper until the first asana
 * text appears, then checks the plan list and the cache and taps the yoga block. The other three
 * tests write a two-asana response into the cache before building their view, then check what that
 * short list fills in.
 */
package com.bellaria;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.social.CacheSharedData;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.weldeVia.YogaMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The dashboard's workout card, where workouts, runs and yoga start: filled from the server, then from its cache. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutCardTest {
    private AppServer server;
    private Context context;

    @Before
    public void signedIn() {
        context = RuntimeEnvironment.getApplication();
        // Port 0 asks for any free port; server.port() then returns the port actually bound, which
        // goes into app.server.
        server = AppServer.start(0);
        System.setProperty("app.server", "http://127.0.0.1:" + server.port());
        // Stores a minimal user (an email, a first name and an empty custom list) under the
        // SignUpDetail key, then marks the session as logged in.
        new AppSharedData(context).setMeUserDetail("{\"email\":\"card@fit.example\",\"firstname\":\"C\",\"custom\":[]}", "SignUpDetail");
        new AppSharedData(context).setLoggedIn(true);
    }

    @After
    public void stop() {
        // The property is cleared before the server stops, so a later test never reads the address
        // of a stopped server.
        System.clearProperty("app.server");
        server.stop();
    }

    @Test
    public void cardShowsPlansAndAsanasAndOpensYoga() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WorkOutNewSecMainFragment card = new WorkOutNewSecMainFragment();
        // commitNow attaches the fragment synchronously, so getView is non-null on the next lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        card.setWorkOutView();
        TextView firstAsana = card.getView().findViewById(R.id.workoutcaloriesbdtxt1);
        // Polls up to 200 times, 25 ms apart (about 5 s), idling the main looper each time so work
        // posted back to it runs. It stops as soon as the first asana text is non-empty.
        for (int i = 0; i < 200 && firstAsana.getText().length() == 0; i++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Mountain Pose", firstAsana.getText().toString());
        // The plan list must hold three rows once the response has been applied.
        assertEquals(3, ((RecyclerView) card.getView().findViewById(R.id.workoutmenurecycle)).getAdapter().getItemCount());
        // After loading, the cache must hold something other than the "NA" text.
        assertTrue(!new CacheSharedData(context).getfoodWorkoutItem().equals("NA"));

        // getNextStartedActivity reads the intent Robolectric recorded for the tap, so the check
        // sees which screen would open without running it.
        card.getView().findViewById(R.id.workoutrealtive_calories).performClick();
        assertEquals(YogaMainActivity.class.getName(),
                Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** A cached workout response with only two asanas. */
    static final String TWO_ASANAS = "{\"workout\":[],\"workoutTips\":[],\"yoga\":["
            + "{\"id\":\"1\",\"name\":\"Mountain Pose\",\"thumb\":\"http://127.0.0.1/1.png\"},"
            + "{\"id\":\"2\",\"name\":\"Tree Pose\",\"thumb\":\"http://127.0.0.1/2.png\"}]}";

    /** A cached response with only two asanas fills the first two asana cards. */
    @Test
    public void cardShowsAShortAsanaList() {
        // Writes the cache before the fragment is built. Its workout and tips lists are empty and
        // its yoga list has two entries.
        new CacheSharedData(context).setfoodWorkoutItem(TWO_ASANAS);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WorkOutNewSecMainFragment card = new WorkOutNewSecMainFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        card.setWorkOutView();
        // Tree Pose is the second entry of TWO_ASANAS, so the second asana card must show it.
        assertEquals("Tree Pose", ((TextView) card.getView().findViewById(R.id.workoutcaloriesbdtxt2)).getText().toString());
    }

    /** The workout screen opened on a cached response with only two asanas: two asana cards, the third opens nothing. */
    @Test
    public void workoutScreenShowsAShortAsanaList() {
        new CacheSharedData(context).setfoodWorkoutItem(TWO_ASANAS);
        WorkOutNewSecMainActivity screen = Robolectric.buildActivity(WorkOutNewSecMainActivity.class).setup().get();
        assertEquals("Tree Pose", ((TextView) screen.findViewById(R.id.workoutcaloriesbdtxt2)).getText().toString());
        // TWO_ASANAS has no third entry, so the third asana block must start nothing; null means
        // no intent was recorded.
        screen.findViewById(R.id.workoutcaloriesbdln3).performClick();
        assertEquals(null, Shadows.shadowOf(screen).getNextStartedActivity());
    }

    /** The workout list opened on a cached response: its cardio row, which has no web image, shows its own picture. */
    @Test
    public void workoutListShowsTheCardioRow() {
        new CacheSharedData(context).setfoodWorkoutItem(TWO_ASANAS);
        WorkOutNewMainActivity screen = Robolectric.buildActivity(WorkOutNewMainActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvFood);
        // Forces a measure and a layout pass at a fixed 480 by 2000 size, so the adapter binds
        // rows and getChildAt(1) returns a row view.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // Child 1 is the cardio row; a non-null background shows that it received a picture.
        assertTrue(list.getChildAt(1).findViewById(R.id.ivFood).getBackground() != null);
    }
}
