/*
 * Shared setup for the food tests. The constructor starts an AppServer on a free port, points the
 * app at it through "app.server", registers the alarm sound with ShadowMediaPlayer and stores a
 * logged-in profile in AppSharedData. Tests navigate with openFoodCard, click and open, which keep
 * current on the screen whose started activities click reads next. waitFor pumps the main looper
 * between steps so server answers reach the UI. close must run after each test to clear the
 * property and stop the server.
 */
package com.quaneno;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.google.gson.Gson;
import com.syrofen.activities.ProfileDetailsResponse;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import appserver.AppServer;

/** A signed-in user, the server stand-in, and the dashboard's food card on the coach tab. */
class FoodTestSupport {
    static final String EMAIL = "ann@fit.example";
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Field initializers run before the constructor body, so port() is ready when the property is
     * set.
     */
    final AppServer server = AppServer.start(0);
    /**
     * current is the screen click reads started intents from, and dashboard keeps the last
     * dashboard openFoodCard built so tests can return to it.
     */
    Activity current, dashboard;

    FoodTestSupport() {
        System.setProperty("app.server", "http://127.0.0.1:" + server.port());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName()
                + "/" + R.raw.alarmsound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ProfileDetailsResponse profile = new ProfileDetailsResponse();
        profile.email = EMAIL;
        profile.setFirstname("Ann");
        // Storing the profile as JSON and the logged-in flag lets the app start signed in without
        // going through sign-up.
        new AppSharedData(context).setMeUserDetail(new Gson().toJson(profile), "test");
        new AppSharedData(context).setLoggedIn(true);
    }

    /** Opens the dashboard, taps the coach tab and returns the food card's view. */
    View openFoodCard() {
        AppCompatActivity dash = Robolectric.buildActivity(MainWristActivity.class).setup().get();
        current = dashboard = dash;
        // Clicking tabLayout2 switches the dashboard to the coach tab that holds the food card.
        dash.findViewById(R.id.tabLayout2).performClick();
        waitFor();
        // The flattened tree is searched because the food fragment may sit inside another
        // fragment's child manager.
        for (Fragment f : all(dash.getSupportFragmentManager().getFragments()))
            if (f instanceof QuaneNoMainFragment) return f.getView();
        throw new AssertionError("no food card");
    }

    /**
     * Flattens depth-first, each fragment followed by its children, and only fragments that are
     * added are descended into.
     */
    static java.util.List<Fragment> all(java.util.List<Fragment> list) {
        java.util.List<Fragment> out = new java.util.ArrayList<>();
        for (Fragment f : list) {
            out.add(f);
            if (f.isAdded()) out.addAll(all(f.getChildFragmentManager().getFragments()));
        }
        return out;
    }

    /** Lets the main looper run while the server answers. */
    void waitFor() {
        // 40 rounds of 100 ms looper time plus 50 ms real sleep: 4 seconds of simulated time and
        // about 2 seconds of wall time for the server thread to answer.
        for (int i = 0; i < 40; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Clicks and returns the screen the click started, if any. */
    Intent click(View v) {
        v.performClick();
        waitFor();
        Intent next;
        // Skips started intents with no component, such as implicit ones, and returns the first
        // explicit one, or null when none is left.
        while ((next = Shadows.shadowOf(current).getNextStartedActivity()) != null && next.getComponent() == null)
            ;
        return next;
    }

    Activity open(Intent next) throws Exception {
        // Builds the activity class named in the intent with that same intent, and makes it
        // current so the next click reads from it.
        current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        waitFor();
        return current;
    }

    void close() {
        System.clearProperty("app.server");
        server.stop();
    }
}
