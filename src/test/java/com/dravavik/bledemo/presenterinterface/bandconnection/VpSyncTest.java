package com.dravavik.bledemo.presenterinterface.bandconnection;

import android.os.Looper;
import android.view.View;

import com.dravavik.bledemo.data.viewData.ViewData;
import com.dravavik.bledemo.dravavik.MevoCalendar2;
import com.dravavik.bledemo.dravavik.ModuleAnalyzer;
import com.dravavik.dao.BandDaoImpl;
import com.dravavik.dao.SportsDataImpl;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.junit.Test;
import org.robolectric.Shadows;

import java.time.Duration;

import bandsim.SimBand;

import static org.junit.Assert.assertEquals;

/** The sync on a VP band (type 2). */
public class VpSyncTest extends SyncDashboardTest {
    /** VP band (type 2): after the sync button's sync the day page shows the band's total of today and the dashboard reads its last night's sleep, five-minute steps and half-hour heart rates. */
    @Test
    public void vpBandSyncStoresSleepStepsAndHeart() throws InterruptedException {
        long today = SimBand.get().getSteps().get(0).time;
        SimBand.get().addHeartRate(today, 77);
        SimBand.get().addSleep(today - 2 * 3600000L, 300, SimBand.SLEEP_LIGHT);   // 22:30 to 03:30
        SimBand.get().addSteps(today - 12 * 3600000L, 2000, 1500, 80);   // yesterday 12:30
        View page = dashboard(2, "HBand V6");
        page.findViewById(R.id.refresh_id).performClick();
        for (int i = 0; i < 500 && ViewData.getHeartDetail(today, app, "", 0, 0, 0).isEmpty(); i++) {
            Thread.sleep(40);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals("3456", text(page, R.id.tvSteps));   // the band's total of today
        assertEquals("77", ViewData.getHeartDetail(today, app, "", 0, 0, 0).get(0).getHeartData());
        assertEquals(18000, new ModuleAnalyzer(app).getAllWristSleepsDaily(today).get(0).getLightSleeTime());
        assertEquals("3456", new SportsDataImpl(app).getAllBandLogs().get(0).getSteps());   // its five minutes in SportsWristTable
        // Yesterday's page sums yesterday's five-minute rows into that day's total.
        page.findViewById(R.id.ivLeft).performClick();
        // The day's row may be stored before the band's five-minute rows are summed into it.
        for (int i = 0; i < 250 && (new BandDaoImpl(app).getWristDetailByDate(MevoCalendar2.getInitialTime(today - 86400000L, 1, 0, "Graph")) == null
                || !"2000".equals(new BandDaoImpl(app).getWristDetailByDate(MevoCalendar2.getInitialTime(today - 86400000L, 1, 0, "Graph")).getSteps())); i++) {
            Thread.sleep(60);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals("2000", new BandDaoImpl(app).getWristDetailByDate(MevoCalendar2.getInitialTime(today - 86400000L, 1, 0, "Graph")).getSteps());
    }
}
