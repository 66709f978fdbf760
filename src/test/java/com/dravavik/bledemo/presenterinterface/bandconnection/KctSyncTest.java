package com.dravavik.bledemo.presenterinterface.bandconnection;

import android.os.Looper;
import android.view.View;

import com.dravavik.bledemo.data.viewData.ViewData;
import com.dravavik.bledemo.dravavik.ModuleAnalyzer;
import com.dravavik.dao.BandSleepEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.Calendar;

import bandsim.SimBand;

import static org.junit.Assert.assertEquals;

/** The sync on a KCT band (type 1). */
public class KctSyncTest extends SyncDashboardTest {
    /** KCT answers per hour; the app sums the hours with its own stride and calorie rules (170 cm, 60 kg).
     *  After the steps it asks for the last two days' sleep and heart rates and stores them. */
    @Test
    public void kctBandSyncStoresStepsSleepAndHeart() throws InterruptedException {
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
        for (int i = 0; i < 100 && (ViewData.getHeartDetail(t, app, "", 0, 0, 0).size() < 2 || !"3456".equals(text(page, R.id.tvSteps))
                || new ModuleAnalyzer(app).getAllWristSleepsDaily(t).isEmpty()); i++) {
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
}
