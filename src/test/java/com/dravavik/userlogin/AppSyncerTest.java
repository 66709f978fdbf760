/*
 * Robolectric tests of the sync queue. Band rows written through the DAOs with the sync flag are
 * queued, uploaded by SyncingService to a local AppServer, and restored into a wiped install after
 * sign-in. Setup resets process-wide singletons, starts the server on a free port, points the app
 * at it through app.server, and stores a user, band type, device name and address. Each upload or
 * restore ends when LoadingScreen.isSyncCompleted turns true; waitForSyncEnd polls for that and
 * clears it again. A second test points the app at a port with no listener and checks that the
 * entry stays queued.
 */
package com.dravavik.userlogin;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.LoadingScreen;
import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.dravavik.bledemo.dravavik.WristMainItemListFragmentLatest;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.bledemo.bp.AppHalfHourBpData;
import com.dravavik.dao.AppSyncImpl;
import com.dravavik.dao.BandBPServerDaoImpl;
import com.dravavik.dao.BandDaoImpl;
import com.dravavik.dao.BandHearIwowntDaoImpl;
import com.dravavik.dao.BandSyncHeartDataEntity;
import com.dravavik.dao.BandSyncDataEntity;
import com.dravavik.dao.DaoHandler;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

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

import java.io.File;
import java.time.Duration;
import java.util.List;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Band rows (steps, heart, blood pressure) queued in Sync_Table go to the server and come back after sign-in on a new install. */
@RunWith(RobolectricTestRunner.class)
public class AppSyncerTest {
    private static final String EMAIL = "dan@fit.example";
    private AppServer server;
    private Application app;

    @Before
    public void signedInWithBand() {
        app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        DaoHandler.daoHandler = null;               // process-wide singletons outlive one test
        UserDetailEntity.setUserDetailEntity(null);
        // Reset so a completion flag left by an earlier test cannot end waitForSyncEnd at once.
        LoadingScreen.isSyncCompleted = false;
        server = AppServer.start(0);
        // The app reads its server base URL from this property; port() gives the free port picked
        // by start(0).
        System.setProperty("app.server", "http://127.0.0.1:" + server.port());
        UserDetailEntity.getInstance(app).setEmail(EMAIL, "test");
        new FitSharedPrefreces(app).setUserName(EMAIL);
        PrefUtil.save(app, "band_type", 5);
        PrefUtil.save(app, "com.zeroner.app.ACTION_DEVICE_NAME", "C500");
        PrefUtil.save(app, "com.zeroner.app.ACTION_DEVICE_ADDRESS", "AA:BB:CC:DD:EE:01");
    }

    @After
    public void stopServer() {
        System.clearProperty("app.server");
        server.stop();
    }

    /** Stores a day of band steps through the app's DAO, which queues it for sync 500 ms later. */
    private long storeSteps(String date, String steps) {
        BandSyncDataEntity day = new BandSyncDataEntity();
        day.setStepDate(date);
        day.setSteps(steps);
        day.setCalories("180");
        day.setDistance("3.1");
        // true queues the row for sync. The 1 s of virtual time idled next passes the 500 ms
        // delay, so the queue entry exists when this returns.
        long id = new BandDaoImpl(app).insertBandEntity(day, true);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return id;
    }

    /** Runs the dashboard's upload service and waits until the syncer has walked all modules. */
    private void uploadFromDashboard() throws Exception {
        // handleIntent runs the service's work on the calling thread; the sync chain it starts can
        // finish later, hence the wait that follows.
        Robolectric.buildIntentService(SyncingService.class,
                new Intent(app, SyncingService.class).putExtra("from", "DashBoard")).create().handleIntent();
        waitForSyncEnd();
    }

    private void waitForSyncEnd() throws Exception {
        // Up to 1000 polls of 25 ms, about 25 s; each poll runs pending main-looper tasks so
        // callbacks from server replies are delivered.
        for (int i = 0; i < 1000 && !LoadingScreen.isSyncCompleted; i++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("sync chain ended", LoadingScreen.isSyncCompleted);
        // Cleared so the next wait needs a new completion.
        LoadingScreen.isSyncCompleted = false;
    }

    /** A new install: empty databases and settings, no profile in memory. */
    public static void newInstall(Application app) {
        // Closes the open database before its files are deleted, and nulls the handler so the next
        // DAO opens fresh databases.
        if (DaoHandler.daoHandler != null) DaoHandler.daoHandler.close();
        DaoHandler.daoHandler = null;
        for (String db : app.databaseList()) app.deleteDatabase(db);
        // Each prefs file is cleared through its name without .xml rather than deleted, so
        // SharedPreferences instances already cached in memory are emptied too.
        for (String f : new File(app.getDataDir(), "shared_prefs").list()) {
            app.getSharedPreferences(f.replace(".xml", ""), 0).edit().clear().commit();
        }
        // Drops the in-memory profile so nothing from before the wipe survives.
        UserDetailEntity.setUserDetailEntity(null);
    }

    @Test
    public void signInOnNewInstallRestoresBackupAndDashboardShowsIt() throws Exception {
        // Registers the account on the server directly, so the later login finds it.
        SignUpActivityTest.post(server.port(), "registration", "{\"action\":\"registration\",\"email\":\"" + EMAIL
                + "\",\"password\":\"pw\",\"firstname\":\"Dan\"}");
        // Now in epoch seconds, the unit of the heart time stamp and the step dates.
        long today = System.currentTimeMillis() / 1000;
        BandSyncHeartDataEntity hour = new BandSyncHeartDataEntity(); // an hour of heart rates and a blood pressure reading
        // One hour before now.
        hour.setTime_stamp(today - 3600);
        hour.setDetail_data("[72,75]");
        new BandHearIwowntDaoImpl(app).insertHeartData(hour, true, "band");
        // Systolic 121 and diastolic 79, read back below as bphigh and bplow.
        new BandBPServerDaoImpl(app).insertBpData(new AppHalfHourBpData("", 121, 79), true, "band");
        // 86,400 seconds earlier is one day back.
        storeSteps(String.valueOf(today - 86_400), "5120"); // yesterday
        storeSteps(String.valueOf(today), "3077");
        uploadFromDashboard();
        assertTrue("queue emptied after the server's answer", new AppSyncImpl(app).isSynced(14));
        // get(0) is the newest row, today's, as the order asserted after the restore shows.
        BandSyncDataEntity counted = new BandDaoImpl(app).getAllBandLogs().get(0); // the band counts on: today is sent again
        counted.setSteps("4321");
        // true queues the change, so the second upload sends today's row again with 4321 steps.
        new BandDaoImpl(app).updateWristDetail(counted, true, "band");
        uploadFromDashboard();

        // Wipes local data, so every row checked below must come from the server.
        newInstall(app);
        assertTrue(new BandDaoImpl(app).getAllBandLogs().isEmpty());

        assertNotNull(SignUpActivityTest.submit("Login", "Dan", EMAIL, "pw"));
        // pairing the band ends on its info screen, which fetches the account's data
        PrefUtil.save(app, "band_type", 5);
        PrefUtil.save(app, "com.zeroner.app.ACTION_DEVICE_ADDRESS", "AA:BB:CC:DD:EE:01");
        // Marks the band connected before the info screen opens, as pairing leaves it.
        new FitSharedPrefreces(app).setMevoBandConnected(true);
        Robolectric.buildActivity(BandDeviceInFo.class, new Intent(app, BandDeviceInFo.class)
                .putExtra("resource", R.drawable.ido_black)).setup();
        // The restore reports its end through the same completion flag as the upload.
        waitForSyncEnd();
        List<BandSyncDataEntity> restored = new BandDaoImpl(app).getAllBandLogs();
        // Two rows, not three: today's resend with 4321 steps replaced 3077 instead of adding a
        // row.
        assertEquals(2, restored.size()); // newest first
        assertEquals("4321", restored.get(0).getSteps());
        assertEquals("5120", restored.get(1).getSteps());
        assertEquals("[72,75]", new BandHearIwowntDaoImpl(app).getAllHeartLogs().get(0).getDetail_data());
        assertEquals("121", new BandBPServerDaoImpl(app).getBPDataByID(1).getBphigh());
        assertEquals("79", new BandBPServerDaoImpl(app).getBPDataByID(1).getBplow());

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName()
                + "/" + R.raw.alarmsound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Robolectric.buildActivity(MainWristActivity.class).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The dashboard page shows the newest restored step count.
        View page = WristMainItemListFragmentLatest.getInstance().getView();
        assertEquals("4321", ((TextView) page.findViewById(R.id.tvSteps)).getText().toString().trim());
    }

    @Test
    public void queueKeepsEntriesWhenServerDoesNotAnswer() throws Exception {
        storeSteps("1765929600", "900");
        // Set after the row was stored, so the entry is already queued when the upload runs
        // against this address.
        System.setProperty("app.server", "http://127.0.0.1:1"); // nothing listens there
        uploadFromDashboard();
        assertFalse("entry stays queued without a server answer", new AppSyncImpl(app).isSynced(14));
    }
}
