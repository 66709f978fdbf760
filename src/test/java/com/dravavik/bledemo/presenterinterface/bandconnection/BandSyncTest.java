package com.dravavik.bledemo.presenterinterface.bandconnection;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.caltenex.ble.conn.bean.CRPFutureWeatherInfo;
import com.caltenex.ble.conn.bean.CRPTodayWeatherInfo;
import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.dravavik.bledemo.dravavik.WristMainItemListFragmentLatest;
import com.dravavik.bledemo.data.viewData.ViewData;
import com.dravavik.bledemo.dravavik.ModuleAnalyzer;
import com.dravavik.dao.BandSleepEntity;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.homesynch.FloatingViewService;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.google.gson.Gson;
import com.syrofen.activities.ProfileDetailsResponse;
import com.valbelia.bluetooth.KCTBluetoothManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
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

import appserver.AppServer;
import bandsim.SimBand;

import static org.junit.Assert.assertEquals;

/** Jobs 9 and 22: a paired band syncs its records into the band tables and the day page, and gets the weather. */
@RunWith(RobolectricTestRunner.class)
public class BandSyncTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<FloatingViewService> service;

    @Before
    public void signedIn() {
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
        SimBand.get().addSteps(nine.getTimeInMillis(), 3456, 2400, 120);
    }

    @After
    public void tearDown() {
        if (service != null) service.destroy();
        ((BleApplication) app).disconnect();
        SimBand.get().reset();
        KCTBluetoothManager.getInstance().disConnect_a2d();
    }

    /** The band as pairing leaves it (type, name, address stored, connected, FloatingViewService running), then the dashboard. */
    private View dashboard(int type, String name) {
        PrefUtil.save(app, "band_type", type);
        PrefUtil.save(app, "scan_complete", true);
        PrefUtil.save(app, "com.zeroner.app.ACTION_DEVICE_ADDRESS", SimBand.get().getMac());
        PrefUtil.save(app, "com.zeroner.app.ACTION_DEVICE_NAME", name);
        ((BleApplication) app).callInitSdk(app);
        if (type == 5) ((BleApplication) app).connect(SimBand.get().getMac());
        else KCTBluetoothManager.getInstance().connect(SimBand.get().device());
        service = Robolectric.buildService(FloatingViewService.class).create().startCommand(0, 1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        Robolectric.buildActivity(MainWristActivity.class).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return WristMainItemListFragmentLatest.getInstance().getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString().trim();
    }

    @Test
    public void crpBandSyncShowsTodaysStepsOnDayPage() {
        View page = dashboard(5, "EvnoMex Space");
        assertEquals(View.INVISIBLE, page.findViewById(R.id.textviewtrouble).getVisibility());
        assertEquals("3456", text(page, R.id.tvSteps));
        assertEquals("120", text(page, R.id.tvCalories));
    }

    /** The day page's sync button fetches the band's new steps; with the band gone it fetches nothing. */
    @Test
    public void syncButtonFetchesNewStepsOnlyWhileConnected() {
        View page = dashboard(5, "EvnoMex Space");
        SimBand.get().addSteps(System.currentTimeMillis(), 1000, 700, 40);
        page.findViewById(R.id.refresh_id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("4456", text(page, R.id.tvSteps));

        SimBand.get().disconnect();
        SimBand.get().addSteps(System.currentTimeMillis(), 500, 350, 20);
        page.findViewById(R.id.refresh_id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("4456", text(page, R.id.tvSteps));
    }

    /** KCT answers per hour; the app sums the hours with its own stride and calorie rules (170 cm, 60 kg).
     *  After the steps it asks for the last two days' sleep and heart rates and stores them. */
    @Test
    public void kctBandSyncStoresTodaysStepsFromHourFramesThenSleepAndHeart() throws InterruptedException {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        yesterday.set(Calendar.HOUR_OF_DAY, 1);
        yesterday.set(Calendar.MINUTE, 0);
        SimBand.get().addSleep(yesterday.getTimeInMillis(), 120, SimBand.SLEEP_LIGHT);
        SimBand.get().addSleep(yesterday.getTimeInMillis() + 7200000L, 90, SimBand.SLEEP_DEEP);
        SimBand.get().addHeartRate(yesterday.getTimeInMillis() + 9 * 3600000L, 72);
        SimBand.get().addHeartRate(yesterday.getTimeInMillis() + 13 * 3600000L, 80);
        View page = dashboard(1, "Synergy");
        long t = yesterday.getTimeInMillis();
        for (int i = 0; i < 100 && ViewData.getHeartDetail(t, app, "", 0, 0, 0).size() < 2; i++) {
            Thread.sleep(20);   // the answers may still be on their way on a loaded machine
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals("3456", text(page, R.id.tvSteps));
        assertEquals("128", text(page, R.id.tvCalories));
        assertEquals("80", ViewData.getHeartDetail(t, app, "", 0, 0, 0).get(1).getHeartData());
        BandSleepEntity night = new ModuleAnalyzer(app).getAllWristSleepsDaily(t).get(0);
        assertEquals(7200, night.getLightSleeTime());
        assertEquals(5400, night.getDeepSleep());
    }

    /** Job 22: the dashboard fetches the weather from the server and sends it to a CRP band. */
    @Test
    public void serverWeatherReachesCrpBand() throws Exception {
        AppServer server = AppServer.start(0);
        System.setProperty("app.server", "http://127.0.0.1:" + server.port());
        try {
            dashboard(5, "EvnoMex Space");
            for (int i = 0; i < 100 && SimBand.get().getSetting("crp.weather_future") == null; i++) {
                Thread.sleep(50);
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
        } finally {
            System.clearProperty("app.server");
            server.stop();
        }
        // the server's weather: Sunny, 28, from 22 to 31
        CRPTodayWeatherInfo today = (CRPTodayWeatherInfo) SimBand.get().getSetting("crp.weather_today");
        assertEquals(28, today.getTemp());
        assertEquals(0, today.getWeatherId());
        CRPFutureWeatherInfo.FutureBean next = ((CRPFutureWeatherInfo) SimBand.get().getSetting("crp.weather_future")).getFuture().get(0);
        assertEquals(22, next.getLowTemperature());
        assertEquals(31, next.getHighTemperature());
    }
}
