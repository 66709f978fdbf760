/*
 * Sets up the shared state for the dashboard sync tests. Before each test, signedIn stores a
 * signed-in user and a connected-band flag, enables the Bluetooth adapter and gives the simulated
 * band 3456 steps at 00:30 today. Subclasses then call dashboard, which writes the pairing
 * preferences and connects by band type. It also starts the floating service and opens the main
 * activity. tearDown stops a pending sync, drops every link and empties the simulated band,
 * because these layers keep state across tests.
 */
package com.dravavik.bledemo.presenterinterface.bandconnection;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.dravavik.bledemo.dravavik.WristMainItemListFragmentLatest;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.homesynch.FloatingViewService;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.google.gson.Gson;
import com.syrofen.activities.ProfileDetailsResponse;
import com.valbelia.bluetooth.KCTBluetoothManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Calendar;

import bandsim.SimBand;

/** The sync tests, one class a band path (the band layers keep statics): a signed-in user whose paired band is connected, on the dashboard. */
@RunWith(RobolectricTestRunner.class)
public abstract class SyncDashboardTest {
    protected final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by dashboard; tearDown checks for null because some tests may never open the
     * dashboard.
     */
    private ServiceController<FloatingViewService> service;

    @Before
    public void signedIn() {
        // Registers the alarm sound as a 1000 ms clip with no preparation delay, so the app can
        // play it under Robolectric's shadow media player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName()
                + "/" + R.raw.alarmsound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ProfileDetailsResponse profile = new ProfileDetailsResponse();
        profile.email = "ann@fit.example";
        profile.setFirstname("Ann");
        new AppSharedData(app).setMeUserDetail(new Gson().toJson(profile), "test");
        new AppSharedData(app).setLoggedIn(true);
        new FitSharedPrefreces(app).setMevoBandConnected(true);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Calendar nine = Calendar.getInstance();
        nine.set(Calendar.HOUR_OF_DAY, 0);
        nine.set(Calendar.MINUTE, 30);
        // The baseline sample: 3456 steps, 2400 m and 120 kcal at 00:30 today; the subclasses'
        // "3456" assertions rely on it.
        SimBand.get().addSteps(nine.getTimeInMillis(), 3456, 2400, 120);
    }

    @After
    public void tearDown() {
        if (service != null) service.destroy();
        // Type 5 is used here to stop the sync; the KCT link is dropped separately below.
        new MainActivityBandDataImpl(app, null, 5).StopData();   // a sync still waiting for its answer
        ((BleApplication) app).disconnect();
        SimBand.get().reset();
        KCTBluetoothManager.getInstance().disConnect_a2d();
    }

    /** The band as pairing leaves it (type, name, address stored, connected, FloatingViewService running), then the dashboard. */
    protected View dashboard(int type, String name) {
        // The band type chosen here decides which connect path runs below and which sync the
        // dashboard performs.
        PrefUtil.save(app, "band_type", type);
        PrefUtil.save(app, "scan_complete", true);
        PrefUtil.save(app, "com.zeroner.app.ACTION_DEVICE_ADDRESS", SimBand.get().getMac());
        PrefUtil.save(app, "com.zeroner.app.ACTION_DEVICE_NAME", name);
        ((BleApplication) app).callInitSdk(app);
        if (type == 5) ((BleApplication) app).connect(SimBand.get().getMac());
        else if (type == 1) KCTBluetoothManager.getInstance().connect(SimBand.get().device());
        else BandConnectionStatusImpl.connect("test");
        service = Robolectric.buildService(FloatingViewService.class).create().startCommand(0, 1);
        // Runs the service's posted work before the activity starts, so the dashboard finds the
        // link already up.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        Robolectric.buildActivity(MainWristActivity.class).setup();
        // Three seconds of looper time lets the dashboard's first sync and its delayed redraws
        // finish.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The fragment is reached through its static getInstance, so the returned view belongs to
        // the most recently created fragment.
        return WristMainItemListFragmentLatest.getInstance().getView();
    }

    protected static String text(View page, int id) {
        // The text is trimmed so assertions ignore padding; the id must refer to a TextView.
        return ((TextView) page.findViewById(id)).getText().toString().trim();
    }
}
