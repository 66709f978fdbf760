package com.dravavik.bledemo.presenterinterface.bandconnection;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.caltenex.ble.conn.bean.CRPFutureWeatherInfo;
import com.caltenex.ble.conn.bean.CRPTodayWeatherInfo;
import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.dravavik.WristMainItemListFragmentLatest;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.example.pagerprompt.HomeLauncherDia;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import appserver.AppServer;
import bandsim.SimBand;

import static org.junit.Assert.assertEquals;

/** A paired CRP band syncs its records into the band tables and the day page, and gets the weather. */
public class BandSyncTest extends SyncDashboardTest {
    /** With the steps the band hands its day of heart rates and its latest blood pressure and SpO2; they are stored and shown, the blood pressure once the user has agreed to its readings. */
    @Test
    public void crpBandSyncShowsTodaysStepsOnDayPage() {
        SimBand.get().addBloodPressure(System.currentTimeMillis(), 121, 79);
        SimBand.get().addSpo2(System.currentTimeMillis(), 97);
        View page = dashboard(5, "EvnoMex Space");
        assertEquals("0/0mmHg", text(page, R.id.tv_blood_pressure));
        // Activate opens the consent and calibration pages; their readings come back as the result
        page.findViewById(R.id.tv_live_mode_bp).performClick();
        ShadowActivity dash = Shadows.shadowOf(WristMainItemListFragmentLatest.getInstance().getActivity());
        ShadowActivity.IntentForResult asked = dash.getNextStartedActivityForResult();
        assertEquals(HomeLauncherDia.class.getName(), asked.intent.getComponent().getClassName());
        dash.receiveResult(asked.intent, 300, new Intent().putExtra("systilic", "120").putExtra("diastolic", "85"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        page = WristMainItemListFragmentLatest.getInstance().getView();   // the dashboard shows its pages anew
        SimBand.get().addHeartRate(System.currentTimeMillis(), 68);
        page.findViewById(R.id.refresh_id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.INVISIBLE, page.findViewById(R.id.textviewtrouble).getVisibility());
        assertEquals("3456", text(page, R.id.tvSteps));
        assertEquals("120", text(page, R.id.tvCalories));
        assertEquals("1.5Miles", text(page, R.id.tv_card_distance));   // 2400 m; a CRP band's unit is miles until set to km
        assertEquals("97%", text(page, R.id.tv_blood_oxygen));
        assertEquals("121/79mmHg", text(page, R.id.tv_blood_pressure));
        assertEquals("68bpm", text(page, R.id.tv_card_heart_rate));
    }

    /** The day page's sync button fetches the band's new steps; with the band gone it fetches nothing, and once it links again the dashboard syncs by itself. */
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

        SimBand.get().addHeartRate(System.currentTimeMillis(), 64);
        ((BleApplication) app).connect(SimBand.get().getMac());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("4956", text(page, R.id.tvSteps));
        assertEquals("64bpm", text(page, R.id.tv_card_heart_rate));   // the heart rows the band hands after its steps
    }

    /** The dashboard fetches the weather from the server and sends it to a CRP band. */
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

    /** A CRP band's time format reads back in the form setTimeMode takes: 0 the 24-hour clock, 1 the 12-hour one. */
    @Test
    public void crpTimeModeReadsBackAsSet() {
        dashboard(5, "EvnoMex Space");
        BandConnectionStatusImpl status = new BandConnectionStatusImpl(app, 5);
        status.setTimeMode(0);
        assertEquals(0, status.getTimeMode());
        status.setTimeMode(1);
        assertEquals(1, status.getTimeMode());
    }
}
