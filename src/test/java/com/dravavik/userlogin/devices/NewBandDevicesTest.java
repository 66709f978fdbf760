package com.dravavik.userlogin.devices;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caltalio.WelcomeBandSetUp;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.LoadingScreen;
import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.dravavik.bledemo.dravavik.WristMainItemListFragmentLatest;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.scan.ScanBleActivity;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.homesynch.FloatingViewService;
import com.dravavik.userlogin.BandDeviceInFo;
import com.dravavik.userlogin.UserDetailEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.google.gson.Gson;
import com.syrofen.activities.ProfileDetailsResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.security.Permission;
import java.time.Duration;

import appserver.ServerTest;
import bandsim.SimBand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Pick a band model, pass the phone checks, restart into the scan, pair the simulated band, set it up, on to the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class NewBandDevicesTest extends ServerTest {
    private SecurityManager before;

    @Before
    public void phoneReady() {
        UserDetailEntity.getInstance(app).setEmail("eve@fit.example", "test");
        // a signed-in user (the dashboard also loads its alarm sound on create)
        ProfileDetailsResponse profile = new ProfileDetailsResponse();
        profile.email = "eve@fit.example";
        profile.setFirstname("Eve");
        new AppSharedData(app).setMeUserDetail(new Gson().toJson(profile), "test");
        new AppSharedData(app).setLoggedIn(true);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName()
                + "/" + R.raw.alarmsound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // DeviceCheckAll ends the process after asking for the restart; keep the test JVM alive
        before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkPermission(Permission perm, Object context) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
    }

    @After
    public void tearDown() {
        System.setSecurityManager(before);
    }

    /** Runs the main looper until the screen starts another app activity (or the time runs out). */
    private static Intent waitForStart(Activity screen, int seconds) throws Exception {
        for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end; ) {
            try {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            } catch (SecurityException exit) {
                // System.exit after the restart request
            }
            Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && !next.getComponent().getPackageName().startsWith("org.robolectric")) return next;
            Thread.sleep(20);
        }
        return null;
    }

    private static View laidOutItem(RecyclerView list, int position) {
        for (int pass = 0; pass < 2; pass++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            if (pass == 0 && list.getAdapter() != null && list.getAdapter().getItemCount() > position) list.scrollToPosition(position);
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    @Test
    public void pickSpaceBandRestartsIntoItsScanPairsSetsUpAndSyncsOnDashboard() throws Exception {
        NewBandDevices picker = Robolectric.buildActivity(NewBandDevices.class).setup().get();
        // position 0 is the header; 2 is "EvnoMex Space" (CRP protocol, band type 5)
        laidOutItem((RecyclerView) picker.findViewById(mig.mebase.handler.R.id.recyclerView), 2)
                .findViewById(R.id.decice_item_id).performClick();
        Intent check = Shadows.shadowOf(picker).getNextStartedActivity();
        assertEquals(DeviceCheckAll.class.getName(), check.getComponent().getClassName());
        assertEquals(5, Util.getBandType(app));

        // Bluetooth, location and network pass; the app asks for a restart into the launcher
        Intent restart = waitForStart(Robolectric.buildActivity(DeviceCheckAll.class, check).setup().get(), 45);
        assertNotNull("DeviceCheckAll finished its checks", restart);
        assertEquals(LoadingScreen.class.getName(), restart.getComponent().getClassName());
        assertTrue(PrefUtil.getBoolean(app, "need_call_init"));

        // the new process: the application keeps the chosen band type, and the launcher opens its scan
        ((com.dravavik.bledemo.BleApplication) app).callInitSdk(app);
        LoadingScreen.isFirst = true;
        Intent scanning = Shadows.shadowOf(Robolectric.buildActivity(LoadingScreen.class, restart).setup().get()).getNextStartedActivity();
        assertEquals(ScanBleActivity.class.getName(), scanning.getComponent().getClassName());
        assertEquals(5, scanning.getIntExtra("band_type", -1));

        // scan finds the simulated band (advertising as a Space band); tapping it pairs and opens the band info screen
        SimBand.get().setName("C500SPACE");
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(SimBand.get().getMac())).setName("C500SPACE");
        ScanBleActivity scan = Robolectric.buildActivity(ScanBleActivity.class, scanning).setup().get();
        RecyclerView found = scan.findViewById(R.id.lv_device_type);
        View band = null;
        for (int i = 0; i < 200 && band == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            band = laidOutItem(found, 0);
        }
        assertNotNull("the simulated band was found", band);
        band.performClick();
        Intent info = waitForStart(scan, 30);
        assertNotNull(info);
        assertEquals(BandDeviceInFo.class.getName(), info.getComponent().getClassName());
        assertTrue(PrefUtil.getBoolean(app, "scan_complete"));
        for (int i = 0; i < 500 && PrefUtil.getString(app, "com.zeroner.app.ACTION_DEVICE_ADDRESS").isEmpty(); i++) {
            Thread.sleep(20); // the pairing task stores name and address off the main thread
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(SimBand.DEFAULT_MAC, PrefUtil.getString(app, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
        assertEquals("EvnoMex Space", PrefUtil.getString(app, "com.zeroner.app.ACTION_DEVICE_NAME"));

        // "continue" on the band info screen opens the setup wizard; its last page opens the dashboard
        BandDeviceInFo infoScreen = Robolectric.buildActivity(BandDeviceInFo.class, info).setup().get();
        infoScreen.findViewById(R.id.id_continue).performClick();
        Intent wizard = waitForStart(infoScreen, 30);
        assertNotNull(wizard);
        assertEquals(WelcomeBandSetUp.class.getName(), wizard.getComponent().getClassName());
        WelcomeBandSetUp setUp = Robolectric.buildActivity(WelcomeBandSetUp.class, wizard).setup().get();
        setUp.findViewById(R.id.use_next).performClick();
        setUp.pager.setCurrentItem(2); // swiped on to the know-your-band page
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        setUp.findViewById(R.id.got_it).performClick();
        Intent dashboard = waitForStart(setUp, 30);
        assertNotNull(dashboard);
        assertEquals(MainWristActivity.class.getName(), dashboard.getComponent().getClassName());

        // the dashboard runs with the paired band still connected (and the service it starts); its sync shows the band's steps
        Robolectric.buildActivity(MainWristActivity.class, dashboard).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        for (Intent service; (service = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
            if (!FloatingViewService.class.getName().equals(service.getComponent().getClassName())) continue;
            Robolectric.buildService(FloatingViewService.class, service).create().startCommand(0, 1);
            break;
        }
        assertTrue(BandConnectionStatusImpl.isConnected());
        SimBand.get().addSteps(System.currentTimeMillis(), 2345, 1600, 90);
        View page = WristMainItemListFragmentLatest.getInstance().getView();
        page.findViewById(R.id.refresh_id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("2345", ((TextView) page.findViewById(R.id.tvSteps)).getText().toString().trim());

        // a later start of the app goes straight to the dashboard
        assertEquals(MainWristActivity.class.getName(), Shadows.shadowOf(Robolectric.buildActivity(LoadingScreen.class)
                .setup().get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bluetoothOffStopsChecksAndAsksToTurnItOnWithoutRestart() throws Exception {
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        PrefUtil.save(app, "band_type", 5);
        DeviceCheckAll checks = Robolectric.buildActivity(DeviceCheckAll.class,
                new Intent(app, DeviceCheckAll.class).putExtra("band_type", 5)).setup().get();
        View retry = checks.findViewById(R.id.band_search_click);
        for (int i = 0; i < 30000 && !retry.isShown(); i++) {   // the checks run on a thread of their own; its posts read the counter when they run, so drain them often
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(2);
        }
        assertTrue("checks stopped, retry offered", retry.isShown());
        Intent ask;
        do {
            ask = Shadows.shadowOf(app).getNextStartedActivity();
        } while (ask != null && !BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(ask.getAction()));
        assertNotNull("asked to turn Bluetooth on", ask);
        assertFalse(PrefUtil.getBoolean(app, "need_call_init"));
    }

    /** A permission answer granting several entries (the retry dialog asks for four) restarts the checks: one progress thread counts, not one per grant. */
    @Test
    public void permissionAnswerWithSeveralGrantsLeavesOneRunOfTheChecks() throws Exception {
        PrefUtil.save(app, "band_type", 5);
        org.robolectric.android.controller.ActivityController<DeviceCheckAll> screen = Robolectric.buildActivity(DeviceCheckAll.class,
                new Intent(app, DeviceCheckAll.class).putExtra("band_type", 5)).setup();
        screen.get().onRequestPermissionsResult(111, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH}, new int[4]);
        Thread.sleep(1000); // a replaced thread leaves its loop at its next step, 250 ms on
        int counting = progressThreads();
        screen.pause(); // ends the run
        assertEquals(1, counting);
    }

    /** Threads running DeviceCheckAll's progress loop. */
    private static int progressThreads() {
        int n = 0;
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
            for (StackTraceElement frame : stack)
                if (frame.getClassName().startsWith(DeviceCheckAll.class.getName() + "$")) { n++; break; }
        return n;
    }
}
