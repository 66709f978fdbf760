/*
 * Tests the dashboard's graph cards and the lifestyle step chart against band rows written
 * directly through the DAO. Setup clears the database handler and user singletons and registers
 * media info for the alarm sound. It signs in and marks a type 5 band connected. It then stores
 * 3000 steps today and 2000 steps forty days earlier before starting the dashboard and running its
 * looper. Weekly figures see only today's row; yearly figures add the earlier row only when both
 * rows share a year. The singletons are cleared again after each test.
 */
package com.milatro;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.dravavik.bledemo.dravavik.WristMainItemListFragmentLatest;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.dao.BandDaoImpl;
import com.dravavik.dao.BandSyncDataEntity;
import com.dravavik.StepsFrag;
import com.dravavik.dao.DaoHandler;
import com.dravavik.tabView.TabListFragment;
import com.dravavik.userlogin.UserDetailEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.syrofen.activities.ProfileDetailsResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** The dashboard's graph button opens the step, calorie and distance cards by week, month and year. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisGraphFragmentTest {

    private static void store(Context context, Calendar day, String steps) {
        BandSyncDataEntity row = new BandSyncDataEntity();
        // The date is stored as epoch seconds in a string: milliseconds divided by 1000.
        row.setStepDate(String.valueOf(day.getTimeInMillis() / 1000));
        row.setSteps(steps);
        // Calories and distance are fixed, so only steps differ between the two rows.
        row.setCalories("40");
        row.setDistance("500");
        row.setBandId("band");
        new BandDaoImpl(context).insertBandEntity(row, false);
    }

    private static float sum(LineChart chart) {
        // Only the first data set is summed.
        ILineDataSet set = chart.getData().getDataSetByIndex(0);
        float sum = 0;
        // Summing every entry makes the total independent of how many buckets the chart uses.
        for (int i = 0; i < set.getEntryCount(); i++) sum += set.getEntryForIndex(i).getVal();
        return sum;
    }

    private Context context;
    private Calendar today, earlierThisYear;

    @Before
    public void signedInWithBandDays() {
        context = RuntimeEnvironment.getApplication();
        // Nulling the static handler lets this test start from a new handler instead of one left
        // by an earlier test.
        DaoHandler.daoHandler = null;
        UserDetailEntity.setUserDetailEntity(null);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName()
                + "/" + R.raw.alarmsound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ProfileDetailsResponse profile = new ProfileDetailsResponse();
        profile.email = "ann@fit.example";
        profile.setFirstname("Ann");
        new AppSharedData(context).setMeUserDetail(new Gson().toJson(profile), "test");
        new AppSharedData(context).setLoggedIn(true);
        new FitSharedPrefreces(context).setMevoBandConnected(true);
        PrefUtil.save(context, "com.zeroner.app.ACTION_DEVICE_ADDRESS", "AA:BB:CC:DD:EE:FF");
        PrefUtil.save(context, "band_type", 5);
        today = Calendar.getInstance();
        // Only the hour is zeroed; minutes and seconds keep the current values. For example, at
        // 14:37:12 the row is stored at 00:37:12 today.
        today.set(Calendar.HOUR_OF_DAY, 0);
        earlierThisYear = (Calendar) today.clone();
        // Forty days back always falls outside this week. Within a year's first forty days it
        // lands in the previous year.
        earlierThisYear.add(Calendar.DATE, -40);
        store(context, today, "3000");
        store(context, earlierThisYear, "2000");
        // Starting the dashboard creates the fragment instance and the static view pager that the
        // tests reach later.
        Robolectric.buildActivity(MainWristActivity.class).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private float yearTotal() {
        // 3000 + 2000 = 5000 when both rows share a year; otherwise only today's 3000 counts.
        return earlierThisYear.get(Calendar.YEAR) == today.get(Calendar.YEAR) ? 5000f : 3000f;
    }

    @After
    public void leaveNoRowsBehind() { // the app's database and profile singletons outlive one test
        DaoHandler.daoHandler = null;
        UserDetailEntity.setUserDetailEntity(null);
    }

    @Test
    public void stepCardTotalsTheWeekMonthAndYear() {
        // The click starts the graph activity. Robolectric records that intent on the application,
        // and the screen is built from it.
        WristMainItemListFragmentLatest.getInstance().getView().findViewById(R.id.new_graphview).performClick();
        NewDashboardMeNewGraphP screen = Robolectric.buildActivity(NewDashboardMeNewGraphP.class,
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ViewGroup cards = screen.findViewById(R.id.graphlayout);
        assertEquals(3, cards.getChildCount());
        // Child 0 is taken as the step card.
        View steps = cards.getChildAt(0);
        // The default range covers only today's row, so it sums to 3000.
        assertEquals(3000f, sum((LineChart) steps.findViewById(R.id.chart)), 0f);

        steps.findViewById(R.id.yearly_tab).performClick();
        assertEquals(yearTotal(), sum((LineChart) steps.findViewById(R.id.chart)), 0f);
    }

    @Test
    public void cardsAreBuiltAgainWhenTheViewIsRecreated() {
        NewDashboardMeNewGraphP screen = Robolectric.buildActivity(NewDashboardMeNewGraphP.class).setup().get();
        Fragment graphs = screen.getSupportFragmentManager().findFragmentById(R.id.graph_container);
        // Detach and attach destroy and rebuild the fragment's view but keep the fragment.
        // commitNow() applies each transaction at once, in order.
        screen.getSupportFragmentManager().beginTransaction().detach(graphs).commitNow();
        screen.getSupportFragmentManager().beginTransaction().attach(graphs).commitNow();
        // Counting cards in the new view shows they were built again for it.
        assertEquals(3, ((ViewGroup) graphs.getView().findViewById(R.id.graphlayout)).getChildCount());
    }

    /** The lifestyle tab's step chart: this week by day, this year by month, then year against year. */
    @Test
    public void lifestyleTabChartsEachRange() {
        // Page 1 of the static pager is taken as the step page.
        TabListFragment.viewPager.setCurrentItem(1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // For a fragment pager adapter, instantiateItem returns the fragment already added at that
        // position rather than a new one.
        View page = ((StepsFrag) TabListFragment.viewPager.getAdapter().instantiateItem(TabListFragment.viewPager, 1)).getView();
        page.findViewById(R.id.weekly_tab).performClick();
        assertEquals(3000f, sum((LineChart) page.findViewById(R.id.chart)), 0f);
        page.findViewById(R.id.monthly_tab).performClick();
        ILineDataSet months = ((LineChart) page.findViewById(R.id.chart)).getData().getDataSetByIndex(0);
        // There is one entry per month up to the current one; Calendar.MONTH is zero-based, so in
        // March (2) there are 3 entries.
        assertEquals(today.get(Calendar.MONTH) + 1, months.getEntryCount());
        boolean sameMonth = earlierThisYear.get(Calendar.MONTH) == today.get(Calendar.MONTH);
        assertEquals(sameMonth ? 5000f : 3000f, months.getEntryForIndex(today.get(Calendar.MONTH)).getVal(), 0f);
        page.findViewById(R.id.yearly_tab).performClick();
        // The yearly sum follows the same same-year rule as the card.
        assertEquals(yearTotal(), sum((LineChart) page.findViewById(R.id.chart)), 0f);
    }
}
