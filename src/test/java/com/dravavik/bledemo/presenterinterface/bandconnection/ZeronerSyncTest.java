package com.dravavik.bledemo.presenterinterface.bandconnection;

import android.content.ComponentName;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.dravavik.StepsFrag;
import com.dravavik.bledemo.data.viewData.ViewData;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.HeartDetailDaily;
import com.dravavik.bledemo.dravavik.WristMainItemListFragmentLatest;
import com.dravavik.tabView.TabListFragment;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.zeroner.blemidautumn.bluetooth.impl.BleService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import bandsim.SimBand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The sync on a Zeroner Bold band (type 4): the sync button's sync stores the band's records through LitePal and hands them to the dashboard, which stores the
 *  day page's row, sleep and heart readings; the sync end redraws the day page, its heart card opens the readings and its steps card the synced steps.
 *  A pull-to-refresh syncs again: the night grown since counts once, and the day before shows its own total. */
public class ZeronerSyncTest extends SyncDashboardTest {
    @Test
    public void boldSyncButtonStoresStepsSleepAndHeart() {
        long today = SimBand.get().getSteps().get(0).time;   // 00:30
        int[] day = SimBand.ymd(today);
        SimBand.get().addHeartRate(today, 71);
        SimBand.get().addHeartRate(today + 20 * 60000L, 64);   // 00:50, the newest
        SimBand.get().addSleep(today - 2 * 3600000L, 240, SimBand.SLEEP_DEEP);   // 22:30 to 02:30
        SimBand.get().addSteps(today - 12 * 3600000L, 2000, 1500, 80);   // yesterday 12:30
        new FitSharedPrefreces(app).setBoldDevice(true);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);   // the dashboard's stores, in turn before the sync end
        // the host runs the SDK's BleService that the app binds
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleService.class),
                Robolectric.buildService(BleService.class).create().get().onBind(null));
        View page = dashboard(4, "Bold 4455");
        assertTrue(SimBand.get().isConnected());   // linked by the app's own connect
        page.findViewById(R.id.refresh_id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("Sync Over", text(page, R.id.sync_progress));
        assertEquals(71, (int) ViewData.getHeartDetail("Bold 4455", day[0], day[1], day[2]).get(30));
        assertEquals(240, ViewData.getSleepDataBarChart(app, "Bold 4455", day[0], day[1], day[2]).get(0).getDeepSleepTime());
        assertEquals("64 bpm", text(page, R.id.tv_card_heart_rate));
        assertEquals("3456", text(page, R.id.tvSteps));
        assertEquals("1.5", text(page, R.id.tvDistance));   // 2400 m in miles, the band's unit
        assertEquals("120", text(page, R.id.tvCalories));
        assertEquals("4 hr 0 min", text(page, R.id.tvSleep));
        page.findViewById(R.id.card_heartrate).performClick();
        View heart = Robolectric.buildActivity(HeartDetailDaily.class, Shadows.shadowOf(app).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("71bpm", text(heart, R.id.tvmaxhrValue));
        assertEquals("64bpm", text(heart, R.id.tvminhrValue));
        page.findViewById(R.id.ll_card_step).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View steps = ((StepsFrag) TabListFragment.viewPager.getAdapter().instantiateItem(TabListFragment.viewPager, 1)).getView();
        assertEquals("3456", text(steps, R.id.tvSteps));
        SimBand.get().addSleep(today + 2 * 3600000L, 60, SimBand.SLEEP_LIGHT);   // the night goes on to 03:30
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(WristMainItemListFragmentLatest.pullToRefresh, "mListener").onRefresh();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("5 hr 0 min", text(page, R.id.tvSleep));
        page.findViewById(R.id.ivLeft).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2000", text(WristMainItemListFragmentLatest.getInstance().getView(), R.id.tvSteps));
    }
}
