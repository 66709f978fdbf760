/*
 * Abstract Robolectric base for tests that need a signed-in account and a local HTTP server.
 * Before each test it starts the server on a free port, points the app at it through the
 * app.server system property, registers the alarm sound so the shadow MediaPlayer can prepare it,
 * and stores a profile and the logged-in flag. Subclasses call openTab to build the dashboard and
 * click a tab, then next to read the activity it started. call posts JSON straight to the server,
 * and settle lets server replies reach the main looper. After each test the property is cleared
 * and the server stopped.
 */
package com.dravavik.social;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.google.gson.Gson;
import com.syrofen.activities.ProfileDetailsResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A signed-in user (ann@fit.example, synced as sign-in leaves it) with the server stand-in running; the dashboard opens on a tab. */
@RunWith(RobolectricTestRunner.class)
public abstract class SignedIn {
    /**
     * Static so the static call and settle helpers can reach it; it is replaced in every setup, so
     * it only holds the running test's server.
     */
    public static AppServer server;
    public Context context;
    public MainWristActivity home;

    @Before
    public void signedIn() {
        context = RuntimeEnvironment.getApplication();
        // Port 0 lets the server pick a free port; port() then reports the real one, used both in
        // the property and in call.
        server = AppServer.start(0);
        System.setProperty("app.server", "http://127.0.0.1:" + server.port());
        // Without registered media info the shadow MediaPlayer cannot prepare this resource; the
        // info gives it a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName()
                + "/" + R.raw.alarmsound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ProfileDetailsResponse profile = new ProfileDetailsResponse();
        profile.email = "ann@fit.example";
        profile.setFirstname("Ann");
        // The profile is stored as JSON, the form in which the app reads back the signed-in user's
        // details.
        new AppSharedData(context).setMeUserDetail(new Gson().toJson(profile), "test");
        new AppSharedData(context).setLoggedIn(true);
        new com.dravavik.userlogin.MevoMegoUserSync(context); // as sign-in does: marks the user synced
    }

    @After
    public void stop() {
        System.clearProperty("app.server");
        server.stop();
    }

    public static String call(String action, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/v3.0/" + action).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Each of the 30 rounds runs main-looper tasks due within 200 ms of virtual time, then sleeps
     * 100 ms of real time so replies on server threads can post; that is about 3 s real and 6 s
     * virtual in all.
     */
    public static void settle() throws Exception {
        for (int i = 0; i < 30; i++) { // the server answers on its own threads
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(100);
        }
    }

    /** Opens the dashboard and taps the tab bar item with the given id. */
    public void openTab(int tab) throws Exception {
        home = Robolectric.buildActivity(MainWristActivity.class).setup().get();
        settle();
        // The tab is clicked only after the first settle, so the dashboard's startup work and
        // server answers are already in place.
        home.findViewById(tab).performClick();
        settle();
    }

    public Intent next() {
        // Pops the oldest recorded activity start on the dashboard; each call consumes one, and
        // null means none is left.
        return Shadows.shadowOf(home).getNextStartedActivity();
    }
}
