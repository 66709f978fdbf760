/*
 * Robolectric tests of the yoga screens, run against a local AppServer started fresh for each test
 * on a free port. The setup points the app at that server through the "app.server" system
 * property, stores a signed-in user in AppSharedData, and prepares the app folder. Screens load
 * their data in the background, so each test polls with waitFor, which also runs the main looper.
 * The tests cover the asana list, the detail screen and its video download, the full-screen
 * player, offline reuse of a loaded asana, and back-press cancelling a download.
 */
package com.weldeVia;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.function.BooleanSupplier;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Yoga asanas listed from the server, one shown with its video. */
@RunWith(RobolectricTestRunner.class)
public class YogaTest {
    private AppServer server;
    private Context context;

    @Before
    public void signedIn() {
        context = RuntimeEnvironment.getApplication();
        // Port 0 lets the operating system choose a free port; server.port() reads the port it
        // actually got.
        server = AppServer.start(0);
        // Set before any activity is built, so every screen created in a test already sees this
        // server's address.
        System.setProperty("app.server", "http://127.0.0.1:" + server.port());
        new AppSharedData(context).setMeUserDetail("{\"email\":\"yo@fit.example\",\"firstname\":\"Yo\",\"custom\":[]}", "SignUpDetail");
        new AppSharedData(context).setLoggedIn(true);
        new com.dravavik.bledemo.dravavik.FileReadWrite(context); // the app folder, as the share screens make it
    }

    @After
    public void stop() {
        // Cleared before the server stops, so the address of a stopped server does not leak into
        // the next test.
        System.clearProperty("app.server");
        server.stop();
    }

    /**
     * Polls at most 200 times, 25 ms apart, which is about 5 seconds. On timeout it returns
     * quietly, so the assertion after it is what reports the failure.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // Runs callbacks that background work posted to the main thread; without it, results
            // would never reach the views.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listOpensAsanaWithItsVideo() throws Exception {
        YogaMainActivity main = Robolectric.buildActivity(YogaMainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.lv_expandable);
        // The list fills asynchronously, so the test waits for a non-empty adapter before counting
        // its items.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
        AasnaMain fragment = (AasnaMain) main.getSupportFragmentManager().findFragmentById(R.id.yogaFragment);
        // The test reads the fragment's field directly rather than the view, so only the loaded
        // data is checked.
        assertEquals("Tree Pose", fragment.exerciseList.get(1).getName());

        AasnaDetail detail = Robolectric.buildActivity(AasnaDetail.class, new Intent(main, AasnaDetail.class)
                .putExtra("jsonObj", "{\"yogaid\":1,\"email\":\"yo@fit.example\"}")).setup().get();
        TextView name = detail.findViewById(R.id.tv_poseName);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("Mountain Pose", name.getText().toString());
        // The download has ended once finishAsynch is false and file is set.
        waitFor(() -> !detail.finishAsynch && detail.file != null);
        assertTrue(detail.file.getName().endsWith("yoga1.mp4"));
        detail.findViewById(R.id.iv_fullScreen).performClick();
        Intent full = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(YogaFullVideoMode.class.getName(), full.getComponent().getClassName());
        // The full-screen intent carries the server media path, not the downloaded file.
        assertTrue(full.getStringExtra("path").endsWith("/media/yoga1.mp4"));
    }

    /** Opened for a video not yet on the phone, the full-screen player plays it once it is downloaded. */
    @Test
    public void fullScreenPlaysTheVideoOnceDownloaded() throws Exception {
        YogaFullVideoMode full = Robolectric.buildActivity(YogaFullVideoMode.class, new Intent(context, YogaFullVideoMode.class)
                .putExtra("path", "http://127.0.0.1:" + server.port() + "/media/yoga1.mp4")).setup().get();
        org.robolectric.shadows.ShadowVideoView video = Shadows.shadowOf((android.widget.VideoView) full.findViewById(R.id.myVideoView));
        // The player may be given either a path or a URI, so the wait accepts either one.
        waitFor(() -> video.getVideoPath() != null || video.getVideoURIString() != null);
        assertTrue("plays " + video.getVideoURIString(), String.valueOf(video.getVideoURIString()).endsWith("/WorkoutVideo/yoga1.mp4"));
    }

    @Test
    public void offlineShowsTheCachedAsana() throws Exception {
        String json = "{\"yogaid\":2,\"email\":\"yo@fit.example\"}";
        AasnaDetail online = Robolectric.buildActivity(AasnaDetail.class,
                new Intent(context, AasnaDetail.class).putExtra("jsonObj", json)).setup().get();
        waitFor(() -> ((TextView) online.findViewById(R.id.tv_poseName)).getText().length() > 0);
        // A null active network makes the next screen behave as if the phone were offline.
        Shadows.shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AasnaDetail offline = Robolectric.buildActivity(AasnaDetail.class,
                new Intent(context, AasnaDetail.class).putExtra("jsonObj", json)).setup().get();
        // There is no waitFor here: the offline screen must show yogaid 2 at once, from what the
        // online screen above already loaded.
        assertEquals("Tree Pose", ((TextView) offline.findViewById(R.id.tv_poseName)).getText().toString());
    }

    @Test
    public void backWithDontShowSetCancelsTheRunningDownload() throws Exception {
        // The dont-show flag is stored before the screen is built, so the screen reads it from the
        // start.
        new AppSharedData(context).setYogaDontShow(true);
        ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService()); // the download stays running
        AasnaDetail detail = Robolectric.buildActivity(AasnaDetail.class, new Intent(context, AasnaDetail.class)
                .putExtra("jsonObj", "{\"yogaid\":1,\"email\":\"yo@fit.example\"}")).setup().get();
        // With the executor paused, finishAsynch stays true because the download task never
        // reaches its end.
        waitFor(() -> detail.finishAsynch);
        detail.findViewById(mig.mebase.handler.R.id.iv_back).performClick();
        assertTrue(detail.isFinishing());
        assertTrue(detail.downloadService.isCancelled());
    }
}
