package com.dravavik.bledemo.presenterinterface.bandconnection;

import android.os.Looper;
import android.view.View;

import com.caltenex.ble.conn.bean.CRPFutureWeatherInfo;
import com.caltenex.ble.conn.bean.CRPTodayWeatherInfo;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.junit.Test;
import org.robolectric.Shadows;

import java.time.Duration;

import appserver.AppServer;
import bandsim.SimBand;

import static org.junit.Assert.assertEquals;

/** Jobs 9 and 22: a paired CRP band syncs its records into the band tables and the day page, and gets the weather. */
public class BandSyncTest extends SyncDashboardTest {
    /** With the steps the band hands its latest blood pressure and SpO2; both are stored and SpO2 is shown. */
    @Test
    public void crpBandSyncShowsTodaysStepsOnDayPage() {
        SimBand.get().addBloodPressure(System.currentTimeMillis(), 121, 79);
        SimBand.get().addSpo2(System.currentTimeMillis(), 97);
        new FitSharedPrefreces(app).allowBp(true);   // the user agreed to blood pressure readings
        View page = dashboard(5, "EvnoMex Space");
        assertEquals(View.INVISIBLE, page.findViewById(R.id.textviewtrouble).getVisibility());
        assertEquals("3456", text(page, R.id.tvSteps));
        assertEquals("120", text(page, R.id.tvCalories));
        assertEquals("97%", text(page, R.id.tv_blood_oxygen));
        assertEquals("121/79mmHg", text(page, R.id.tv_blood_pressure));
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
