package com.dravavik.bledemo.presenterinterface.bandconnection;

import android.os.Looper;
import android.view.View;

import com.dravavik.bledemo.data.viewData.ViewData;
import com.dravavik.bledemo.dravavik.ModuleAnalyzer;
import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.dravavik.bledemo.dravavik.MevoCalendar2;
import com.dravavik.bledemo.dravavik.WristMainItemListFragmentLatest;
import com.dravavik.dao.BandDaoImpl;
import com.dravavik.dao.BandSyncDataEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.time.Duration;

import bandsim.SimBand;

import static org.junit.Assert.assertEquals;

/** The sync on an IDO band (type 0): the day page stores the day's total, last night's sleep and that day's heart rates from the band, and its sync button fetches the steps walked since; steps walked with the band away show only once it links and syncs again. */
public class IdoSyncTest extends SyncDashboardTest {
    @Test
    public void idoDayPageStoresStepsSleepAndHeart() throws InterruptedException {
        long today = SimBand.get().getSteps().get(0).time;   // 00:30
        SimBand.get().addSleep(today - 3 * 3600000L, 180, SimBand.SLEEP_DEEP);
        SimBand.get().addHeartRate(today, 64);
        View page = dashboard(0, "ID115 Plus");
        long[] day = MevoCalendar2.getInitialTime(today, 1, 0, "Graph");
        for (int i = 0; i < 100 && ViewData.getHeartDetail(today, app, "", 0, 0, 0).isEmpty(); i++) {
            Thread.sleep(20);   // the page stores them off the UI thread
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        BandSyncDataEntity total = new BandDaoImpl(app).getWristDetailByDate(day);
        assertEquals("3456", total.getSteps());
        assertEquals("echronics", total.getBandId());
        assertEquals(10800, new ModuleAnalyzer(app).getAllWristSleepsDaily(today).get(0).getDeepSleep());
        assertEquals("64", ViewData.getHeartDetail(today, app, "", 0, 0, 0).get(0).getHeartData());

        SimBand.get().addSteps(System.currentTimeMillis(), 642, 450, 25);   // walked since; the sync button fetches them
        page.findViewById(R.id.refresh_id).performClick();
        for (int i = 0; i < 100 && "3456".equals(new BandDaoImpl(app).getWristDetailByDate(day).getSteps()); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals("4098", new BandDaoImpl(app).getWristDetailByDate(day).getSteps());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("4098", text(WristMainItemListFragmentLatest.getInstance().getView(), R.id.tvSteps));

        // 400 steps walked with the band away (it answers no link) stay off the reopened dashboard until the band links and syncs
        SimBand.get().disconnect();
        SimBand.get().setMac("C0:11:22:33:44:99");
        SimBand.get().addSteps(System.currentTimeMillis(), 400, 280, 15);
        Robolectric.buildActivity(MainWristActivity.class).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("4098", new BandDaoImpl(app).getWristDetailByDate(day).getSteps());
        assertEquals("4098", text(WristMainItemListFragmentLatest.getInstance().getView(), R.id.tvSteps));
        SimBand.get().setMac(null);
        BandConnectionStatusImpl.connect("test");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        WristMainItemListFragmentLatest.getInstance().getView().findViewById(R.id.refresh_id).performClick();
        for (int i = 0; i < 100 && "4098".equals(new BandDaoImpl(app).getWristDetailByDate(day).getSteps()); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals("4498", new BandDaoImpl(app).getWristDetailByDate(day).getSteps());

        // 300 more walked away; when the band links again the dashboard's own sync stores them and the page shows them, no button pressed
        SimBand.get().disconnect();
        SimBand.get().addSteps(System.currentTimeMillis(), 300, 210, 10);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        BandConnectionStatusImpl.connect("test");
        for (int i = 0; i < 100 && "4498".equals(new BandDaoImpl(app).getWristDetailByDate(day).getSteps()); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals("4798", new BandDaoImpl(app).getWristDetailByDate(day).getSteps());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("4798", text(WristMainItemListFragmentLatest.getInstance().getView(), R.id.tvSteps));
    }
}
