package com.dravavik.bledemo.presenterinterface.bandconnection;

import android.content.ComponentName;
import android.os.Looper;
import android.view.View;

import com.dravavik.bledemo.data.viewData.ViewData;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.utils.DateUtil;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.zeroner.blemidautumn.bluetooth.impl.BleService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.time.Duration;

import bandsim.SimBand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 9 on a Zeroner Bold band (type 4): the sync button's sync stores the band's records through LitePal. */
public class ZeronerSyncTest extends SyncDashboardTest {
    @Test
    public void boldSyncButtonStoresStepsSleepAndHeart() {
        long today = SimBand.get().getSteps().get(0).time;   // 00:30
        int[] day = SimBand.ymd(today);
        SimBand.get().addHeartRate(today, 71);
        SimBand.get().addSleep(today - 2 * 3600000L, 240, SimBand.SLEEP_DEEP);   // 22:30 to 02:30
        new FitSharedPrefreces(app).setBoldDevice(true);
        // the host runs the SDK's BleService that the app binds
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleService.class),
                Robolectric.buildService(BleService.class).create().get().onBind(null));
        View page = dashboard(4, "Bold 4455");
        assertTrue(SimBand.get().isConnected());   // linked by the app's own connect
        page.findViewById(R.id.refresh_id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("Sync Over", text(page, R.id.sync_progress));
        String date = new DateUtil(day[0], day[1], day[2]).getSyyyyMMddDate();
        assertEquals("3456", ViewData.getSportData(app, date).get(0).getSteps());
        assertEquals(71, (int) ViewData.getHeartDetail("Bold 4455", day[0], day[1], day[2]).get(30));
        assertEquals(240, ViewData.getSleepDataBarChart(app, "Bold 4455", day[0], day[1], day[2]).get(0).getDeepSleepTime());
    }
}
