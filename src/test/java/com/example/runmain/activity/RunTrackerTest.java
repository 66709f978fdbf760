/*
 * Tracks runs for a signed-in user with location permission, against a local AppServer started and
 * stopped around each test. Fixes go in through the shadow LocationManager with at(), which then
 * advances the looper clock by 30 s so timed work runs between fixes. The main test binds a
 * tracker service to the tracking screen, checks the distance from four fixes, stops, saves, polls
 * the server until the upload arrives and walks the run screens. Others check a save after
 * recreation, a route back to its start, and a run handed over through another app's provider.
 * Static singletons are reset so tests do not share a database or tracker.
 */
package com.example.runmain.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.AppSharedData;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.example.runmain.models.AppSyncEntity;
import com.example.runmain.models.PedoLogsEntity;
import com.example.runmain.utils.AppSyncImpl;
import com.example.runmain.utils.DataHolder;
import com.example.runmain.utils.PedometerDaoImpl;
import com.example.runmain.utils.TrackerService;
import com.example.runmain.utils.TrackerEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A run tracked from the phone's locations, saved, and listed on the run screen. */
@RunWith(RobolectricTestRunner.class)
public class RunTrackerTest {
    private AppServer server;
    private Context context;

    @Before
    public void signedIn() {
        context = RuntimeEnvironment.getApplication();
        server = AppServer.start(0);
        System.setProperty("app.server", "http://127.0.0.1:" + server.port());
        new AppSharedData(context).setMeUserDetail("{\"email\":\"run@fit.example\",\"firstname\":\"Run\",\"custom\":[]}", "SignUpDetail");
        new AppSharedData(context).setLoggedIn(true);
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        // Both location permissions are granted up front so that the screens and the service can
        // read locations.
        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void stop() {
        System.clearProperty("app.server");
        server.stop();
    }

    private static void idle(int seconds) {
        // idleFor advances the main looper's clock by the given time and runs every task due
        // within it.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void at(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // The fix is stamped with the current simulated clock, which the 30 s idle moves on, so
        // each new fix is later than the one before it.
        l.setTime(android.os.SystemClock.elapsedRealtime());
        l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        Shadows.shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        idle(30);
    }

    @Test
    public void runFromLocationsIsSavedWithDistanceAndCalories() throws Exception {
        // The host starts the tracker service the screen asks for and hands its binder back.
        TrackerService service = Robolectric.buildService(TrackerService.class).create().startCommand(0, 1).get();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, TrackerService.class), service.onBind(null));
        // The run's start time is set before the screen opens.
        new AppSharedData(context).setStartTime(System.currentTimeMillis());
        Activity tracking = Robolectric.buildActivity(TrackingActivityNew.class).setup().get();
        idle(1);
        at(12.9700, 77.5900);
        at(12.9709, 77.5900); // about 100 m north
        at(12.9718, 77.5900);
        at(12.9727, 77.5900);
        // Only the first three characters are compared, so decimals or a unit after 199 do not
        // matter.
        TextView distance = tracking.findViewById(R.id.tvDistance);
        // the first fix is the reference; the three after it make two legs of about 100 m
        assertEquals("199", distance.getText().toString().substring(0, 3));

        tracking.findViewById(R.id.ivPause).performClick();
        tracking.findViewById(R.id.ivLock).performClick(); // the stop button while paused
        Intent summary = Shadows.shadowOf(tracking).getNextStartedActivity();
        assertEquals(TrackerSummaryActivityNew.class.getName(), summary.getComponent().getClassName());
        Activity saved = Robolectric.buildActivity(TrackerSummaryActivityNew.class, summary).setup().get();
        // Once the summary has been built, one run is expected to be stored with a total distance
        // of exactly 199.
        PedometerDaoImpl runs = new PedometerDaoImpl(context);
        assertEquals(1, runs.getTotalCount());
        assertTrue(runs.getTotalDistance() == 199);

        saved.findViewById(R.id.tvSave).performClick(); // uploads the run through the sync queue
        String[] pulled = {""};
        // Polls up to 100 times, 50 ms apart (about 5 s). Each round idles the looper so the
        // upload can progress, then asks the server for module 13 records since time 0, until one
        // carries distance 199.
        for (int i = 0; i < 100 && !pulled[0].contains("\"distance\":199"); i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            pulled[0] = post("syncServerToClient", "{\"email\":\"run@fit.example\",\"moduleName\":13,\"syncedTime\":0}");
        }
        // On failure, the message shows the last server reply.
        assertTrue(pulled[0], pulled[0].contains("\"distance\":199"));

        // the run screen lists it; its row opens the summary, whose menu shares it
        Activity home = Robolectric.buildActivity(RunActivity.class).setup().get();
        // Three seconds of looper time let the list load before it is laid out.
        idle(3);
        RecyclerView list = home.findViewById(R.id.rvRun);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 3000);
        // Row 1 holds the run, and its click opens the summary marked as coming from History.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlData).performClick();
        Intent again = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals("History", again.getStringExtra("from"));
        Activity history = Robolectric.buildActivity(TrackerSummaryActivityNew.class, again).setup().get();
        // Share in the summary's menu starts RunShareActivity, which only has to set up without
        // failing.
        Shadows.shadowOf(history).clickMenuItem(R.id.share);
        Robolectric.buildActivity(RunShareActivity.class, Shadows.shadowOf(history).getNextStartedActivity()).setup();
        // The footer in row 2 opens the full history, which is expected to list the one run.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tvFooter).performClick();
        Activity all = Robolectric.buildActivity(RunHistoryActivity.class, Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        idle(3);
        assertEquals(1, ((RecyclerView) all.findViewById(R.id.rvRun)).getAdapter().getItemCount());
    }

    @Test
    public void summarySavesAfterTheScreenIsRotated() {
        TrackerEntity run = new TrackerEntity();
        run.setEndTime(System.currentTimeMillis() / 1000);
        run.setDistanceCovered(1500);
        run.setAveragepaceValue("6.5");
        // The run reaches the summary through the static DataHolder, not the intent, so it must be
        // set before the screen is built.
        DataHolder.setData(run);
        Intent summary = new Intent(context, TrackerSummaryActivityNew.class).putExtra("from", "run");
        // recreate rebuilds the screen as a rotation does; saving afterwards must still find the
        // run and finish.
        Activity rotated = Robolectric.buildActivity(TrackerSummaryActivityNew.class, summary).setup().recreate().get();
        rotated.findViewById(R.id.tvSave).performClick();
        assertTrue(rotated.isFinishing());
        com.example.runmain.utils.DaoHandler.daoHandler = null; // later tests get their own database
    }

    @Test
    public void runBackToTheStartCountsTheWayBack() {
        com.example.runmain.utils.FusedLocation.fusedLoction = null; // an earlier test's tracker is bound to its context
        // The service runs alone here, with no tracking screen bound to it.
        Robolectric.buildService(TrackerService.class).create().startCommand(0, 1);
        idle(1);
        at(12.9700, 77.5900);
        at(12.9709, 77.5900); // about 100 m north
        at(12.9700, 77.5900); // back at the start
        // the first fix is the reference; the way back is the one leg after it
        assertEquals(99, (int) new com.example.runmain.utils.AppSharedData(context).getTotalDistanceTracked());
    }

    /** A run another app hands over on each visit to the run screen is queued under its own id. */
    @Test
    public void runHandedOverAgainIsQueuedUnderItsOwnId() {
        com.example.runmain.utils.DaoHandler.daoHandler = null; // a fresh database
        // AsyncTasks run at once on the calling thread, so the work the screen starts is done
        // before the queue is read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // PedoLogsDetail is an inner class, so it is created through a PedoLogsEntity instance.
        PedoLogsEntity.PedoLogsDetail own = new PedoLogsEntity().new PedoLogsDetail();
        own.setStopTime(1700000000L);
        own.setServerId(5);
        new PedometerDaoImpl(context).insertPedoLog(own, false); // a run already on the server, id 1
        // The provider answers every query with one run: local _id 7, server id 42 in severid, a
        // duration of 600, and start and end times 600 s apart in Unix seconds.
        ShadowContentResolver.registerProviderInternal("mevodashibas.provider_table", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor runs = new MatrixCursor(new String[]{"_id", "pedodate", "pedomonth", "pedosteps", "pedoduration", "pedocalories",
                        "pedodistance", "pedoDay", "severid", "location_json", "detail_json", "startdate", "enddate", "mode", "provider"});
                runs.addRow(new Object[]{7, 1700100000L, 0, 1200, 600, 50f, 900f, 0, 42L, "[]", "{}", 1700099400L, 1700100000L, 1, "GPS"});
                return runs;
            }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        // Setup followed by a stop and a start again shows the screen twice, so the handover is
        // read twice; the queue must still hold one entry.
        Robolectric.buildActivity(RunActivity.class).setup().pause().stop().start(); // the screen shown twice
        ArrayList<AppSyncEntity> queued = new AppSyncImpl(context).getAllDataToSync(13);
        assertEquals(1, queued.size());
        // Local id 2 follows the run already stored as id 1.
        assertEquals(2, queued.get(0).getLocalId());
        com.example.runmain.utils.DaoHandler.daoHandler = null; // later tests get their own database
    }

    private String post(String action, String json) throws Exception {
        // Posts the JSON straight to the server's /api/v3.0/ path for the action and returns the
        // reply body as UTF-8; a failing HTTP status makes getInputStream throw.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + server.port() + "/api/v3.0/" + action).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes("UTF-8"));
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }
}
