/*
 * Checks the dashboard's sleep, heart, blood pressure and oxygen figures, their history and detail
 * screens, and sharing. Each test first writes rows through the app's DAOs, in the units the band
 * sync uses (sleep in seconds, heart readings in milliseconds). It then opens screens with
 * Robolectric and reads their formatted text or chart data. Setup and teardown clear the DAO and
 * user-profile singletons so rows do not leak between tests, and AsyncTasks run inline so database
 * loads finish before any assertion. at() builds local times relative to today, and row() binds
 * list items through the adapter without a layout pass.
 */
package com.dravavik.bledemo.dravavik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.HealthFrag;
import com.dravavik.bledemo.bp.AppHalfHourBpData;
import com.dravavik.dao.BandBloodOxygenModel;
import com.dravavik.dao.BandDaoImpl;
import com.dravavik.dao.BandHearIwowntDaoImpl;
import com.dravavik.dao.BandHeartDaoImpl;
import com.dravavik.dao.BandHeartEntity;
import com.dravavik.dao.BandSleepDaoImpl;
import com.dravavik.dao.BandSleepEntity;
import com.dravavik.dao.BandSyncHeartDataEntity;
import com.dravavik.dao.BandSyncDataEntity;
import com.dravavik.dao.DaoHandler;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.dao.SportsDataImpl;
import com.dravavik.dao.SportsDataSyncEntity;
import com.dravavik.tabView.TabListFragment;
import com.evmero.protocol.model.datas.TimeData;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.megoeventpersistence.MewardDbHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Sleep, heart rate, band history and sharing, from the dashboard of a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class HealthHistoryTest {
    /**
     * The Robolectric application, set again in the method run before every test.
     */
    private Context context;

    @Before
    public void signedInWithBand() {
        context = RuntimeEnvironment.getApplication();
        // A null handler makes the next DAO call open a fresh database instead of reusing the
        // previous test's.
        DaoHandler.daoHandler = null;
        UserDetailEntity.setUserDetailEntity(null); // the app's database singleton outlives one test
        // Registers a one-second duration for the alarm sound so ShadowMediaPlayer has media info
        // for that source when the app plays it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName()
                + "/" + R.raw.alarmsound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ProfileDetailsResponse profile = new ProfileDetailsResponse();
        profile.email = "ann@fit.example";
        profile.setFirstname("Ann");
        new AppSharedData(context).setMeUserDetail(new Gson().toJson(profile), "test");
        new AppSharedData(context).setLoggedIn(true);
        new FitSharedPrefreces(context).setMevoBandConnected(true);
        // A saved device address, together with the band type, makes the dashboard treat a band as
        // paired.
        PrefUtil.save(context, "com.zeroner.app.ACTION_DEVICE_ADDRESS", "AA:BB:CC:DD:EE:FF");
        PrefUtil.save(context, "band_type", 5);
        // AsyncTasks then run synchronously on the calling thread, so their results are in place
        // when the next line runs.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Returns today minus daysBack at the given hour and minute, with seconds and milliseconds
     * zeroed; at(1, 8, 0) is yesterday at 08:00:00.000 local time, and Calendar.add rolls over
     * month ends.
     */
    private static Calendar at(int daysBack, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -daysBack);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** As the band sync stores a night: seconds, type 5, deep and light totals in seconds. */
    private void storeNight(int daysBack, long deep, long light) {
        // The night starts at 00:30 on that day and ends deep + light seconds later: 3600 + 18000
        // = 21600 s, so 06:30.
        BandSleepEntity night = new BandSleepEntity();
        Calendar start = at(daysBack, 0, 30);
        night.setStartTime(start.getTimeInMillis() / 1000);
        night.setEndTime(start.getTimeInMillis() / 1000 + deep + light);
        night.setDeepSleep(deep);
        night.setLightSleeTime(light);
        night.setSleepType(5);
        night.setBandId("band");
        new BandSleepDaoImpl(context).insertSleepData(night, true, "connectionservice");
    }

    private void storeDay(int daysBack, String steps) {
        BandSyncDataEntity row = new BandSyncDataEntity();
        // A day row is keyed by local midnight in seconds, written as a string.
        row.setStepDate(String.valueOf(at(daysBack, 0, 0).getTimeInMillis() / 1000));
        row.setSteps(steps);
        row.setDistance("700");
        row.setCalories("40");
        row.setBandId("band");
        new BandDaoImpl(context).insertBandEntity(row, false);
    }

    /** Heart readings {days back, hour, bpm} as the band sync stores them: times in milliseconds. */
    private void storeHeart(int[][] synced) {
        ArrayList<BandHeartEntity> readings = new ArrayList<>();
        for (int[] r : synced) {
            BandHeartEntity e = new BandHeartEntity();
            // Heart times are in milliseconds, unlike the seconds used for sleep and day rows.
            String t = String.valueOf(at(r[0], r[1], 0).getTimeInMillis());
            e.setHeartDate(t);
            e.setHearttime(t);
            e.setHeartData(String.valueOf(r[2]));
            e.setBandId("band");
            readings.add(e);
        }
        new BandHeartDaoImpl(context).insertHeartData(readings, true, "connectionservice");
    }

    /**
     * Idling the main looper for three seconds lets the delayed posts that fill the dashboard run;
     * the page comes from the fragment's static instance.
     */
    private View openDayPage() {
        Robolectric.buildActivity(MainWristActivity.class).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return WristMainItemListFragmentLatest.getInstance().getView();
    }

    private static String text(View v, int id) {
        // Trims the text and collapses whitespace and line breaks into single spaces, so wrapped
        // text compares as one line.
        return ((TextView) v.findViewById(id)).getText().toString().trim().replaceAll("\\s+", " ");
    }

    private static RecyclerView.Adapter list(android.app.Activity a) {
        return ((RecyclerView) a.findViewById(R.id.rvHistory)).getAdapter();
    }

    /** The row the list shows at a position, made and bound by its adapter. */
    private static View row(RecyclerView.Adapter adapter, int position) {
        // A bare FrameLayout serves only as the inflation parent; the holder is bound directly,
        // with no RecyclerView layout.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new android.widget.FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static Intent nextStarted() {
        // Read from the application, so an activity started by any screen or fragment is caught.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @After
    public void leaveNoRowsBehind() { // the app's database and profile singletons outlive one test
        // Clearing again after the test also covers the last test in the class.
        DaoHandler.daoHandler = null;
        UserDetailEntity.setUserDetailEntity(null);
    }

    @Test
    public void lastNightOnDashboardThenHistoryAndNightDetail() {
        // last night as the band sync hands it over: woke 08:00 after 120 deep and 330 light minutes
        Calendar woke = at(0, 8, 0);
        // 120 deep + 330 light = 450 minutes, which the dashboard shows as 7h 30m.
        Robolectric.buildActivity(MainWristActivity.class).setup().get().saveBandSleep(new com.dravavik.HealthSleep(0, 0,
                woke.get(Calendar.YEAR), woke.get(Calendar.MONTH) + 1, woke.get(Calendar.DATE), 8, 0, 450, 0, 0, 0, 330, 120, 0));
        // The night before last night: 1 h deep + 5 h light, 6 h in all.
        storeNight(1, 3600, 18000);
        // The dashboard card shows last night, not the older stored night.
        assertEquals("7h 30m", text(openDayPage(), R.id.tv_card_sleep));

        SleepHistoryActivity history = Robolectric.buildActivity(SleepHistoryActivity.class).setup().get();
        RecyclerView.Adapter rows = list(history);
        // Position 1 holds today (as the next test uses) and position 2 yesterday.
        assertEquals(3, rows.getItemCount());
        View yesterday = row(rows, 2);
        // 3600 + 18000 s = 21600 s, shown as 6 hr 0 min.
        assertEquals("6 hr 0 min", text(yesterday, R.id.tvCount));
        yesterday.findViewById(R.id.clLayout).performClick();
        SleepDetailActivity detail = Robolectric.buildActivity(SleepDetailActivity.class, nextStarted()).setup().get();
        assertEquals("1 hr 0 min", text(detail.getWindow().getDecorView(), R.id.tvDeepSleepValue));
        assertEquals("5 hr 0 min", text(detail.getWindow().getDecorView(), R.id.tvLightSleepValue));
        assertEquals("6 hr 0 min", text(detail.getWindow().getDecorView(), R.id.tvSleepValue));
    }

    /** Today's row is listed with no night stored; its detail shows no sleep. */
    @Test
    public void nightlessDayOpensAnEmptyNightDetail() {
        // Today is listed at position 1 even though no night is stored for it.
        View today = row(list(Robolectric.buildActivity(SleepHistoryActivity.class).setup().get()), 1);
        today.findViewById(R.id.clLayout).performClick();
        View detail = Robolectric.buildActivity(SleepDetailActivity.class, nextStarted()).setup().get().getWindow().getDecorView();
        assertEquals("0 hr 0 min", text(detail, R.id.tvSleepValue));
        // With no night stored, the fall-asleep time shows a dash.
        assertEquals("-", text(detail, R.id.tvFallSleepValue));
    }

    @Test
    public void aNightSyncedAgainShowsItsNewTotals() {
        storeNight(0, 3600, 10800); // synced before waking up
        // Same start time as the first store, so it replaces that night's totals: 7200 + 19800 =
        // 27000 s, 7h 30m, rather than the 4h 0m first stored or the 11h 30m sum of both.
        storeNight(0, 7200, 19800); // the same night, whole
        assertEquals("7h 30m", text(openDayPage(), R.id.tv_card_sleep));
    }

    /** The health tab's sleep week: each night's whole hours, from the nights the band synced. */
    @Test
    public void sleepCardOpensTheHealthTabsSleepWeek() {
        storeNight(0, 7200, 19800);
        storeNight(1, 3600, 18000);
        openDayPage().findViewById(R.id.ll_card_sleep).performClick();
        // instantiateItem returns the pager's existing health fragment at position 2.
        View health = ((HealthFrag) TabListFragment.viewPager.getAdapter().instantiateItem(TabListFragment.viewPager, 2)).getView();
        assertEquals("7h 30m", text(health, R.id.tv_sleep_tracker));
        health.findViewById(R.id.ll_tab_weekly).performClick();
        // Weekly is picked before sleep, so the chart shows the sleep week.
        health.findViewById(R.id.ll_tab_sleep).performClick();
        ILineDataSet week = ((LineChart) health.findViewById(R.id.chart)).getData().getDataSetByIndex(0);
        float hours = 0;
        for (int i = 0; i < week.getEntryCount(); i++) hours += week.getEntryForIndex(i).getVal();
        assertEquals(7, week.getEntryCount());
        assertEquals(7f, week.getYMax(), 0f);
        // Whole hours: 7h 30m counts 7 and 6h counts 6, so the maximum is 7 and the sum is 13,
        // with the other five days at 0.
        assertEquals(13f, hours, 0f);
    }

    @Test
    public void heartCardOpensTheDaysHighsAndLows() {
        // This test uses a type-1 band instead of the type 5 set before each test.
        PrefUtil.save(context, "band_type", 1);
        // a 0 (no contact) counts in no mean, low or high; yesterday's 110 is not today's
        storeHeart(new int[][]{{1, 9, 110}, {0, 7, 0}, {0, 8, 62}, {0, 9, 88}, {0, 10, 76}});
        View page = openDayPage();
        // The card matches 76, today's latest reading at 10:00, not the mean of 75.
        assertTrue(text(page, R.id.tv_card_heart_rate).startsWith("76"));

        page.findViewById(R.id.card_heartrate).performClick();
        HeartDetailDaily detail = Robolectric.buildActivity(HeartDetailDaily.class, nextStarted()).setup().get();
        // Lets the detail screen's posted loading run before its text is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("88bpm", text(detail.getWindow().getDecorView(), R.id.tvmaxhrValue));
        assertEquals("62bpm", text(detail.getWindow().getDecorView(), R.id.tvminhrValue));
        // (62 + 88 + 76) / 3 = 75.3, shown as 75; the zero reading is not counted.
        assertEquals("75bpm", text(detail.getWindow().getDecorView(), R.id.tvmaxavghrValue));
    }

    /** An hour of Zeroner heart readings, as the band sync stores it, is found by its time through the heart DAO. */
    @Test
    public void aZeronerHeartHourIsFoundByItsTime() {
        Calendar nine = at(0, 9, 0);
        BandSyncHeartDataEntity hour = new BandSyncHeartDataEntity();
        hour.setYear(nine.get(Calendar.YEAR));
        hour.setMonth(nine.get(Calendar.MONTH) + 1);
        hour.setDay(nine.get(Calendar.DATE));
        hour.setHours(9);
        hour.setDetail_data("[72,75]");
        hour.setTime_stamp(nine.getTimeInMillis() / 1000);
        new BandHearIwowntDaoImpl(context).insertHeartData(hour, false, "band");
        // Written through one DAO and looked up through another, keyed by the hour's start in
        // seconds.
        ArrayList<BandSyncHeartDataEntity> found = new BandHeartDaoImpl(context).getHeartDataByDateIwown(nine.getTimeInMillis() / 1000);
        assertEquals(1, found.size());
        assertEquals(9, found.get(0).getHours());
        assertEquals("[72,75]", found.get(0).getDetail_data());
    }

    /** A heart reading's local id, as its insert returns it, takes the server id an upload reply gives it. */
    @Test
    public void anUploadedHeartReadingKeepsItsServerId() {
        BandHeartEntity e = new BandHeartEntity();
        String t = String.valueOf(at(0, 9, 0).getTimeInMillis());
        e.setHeartDate(t);
        e.setHearttime(t);
        e.setHeartData("72");
        e.setBandId("band");
        ArrayList<BandHeartEntity> one = new ArrayList<>();
        one.add(e);
        BandHeartDaoImpl dao = new BandHeartDaoImpl(context);
        // The insert returns the new row's local id, which is used as the key for the server-id
        // update.
        long localId = dao.insertHeartData(one, true, "connectionservice");
        // One row is changed, and the row can then be found by server id 340.
        assertEquals(1, dao.updateServerId(localId, 340));
        assertTrue(dao.isDataExists(340));
    }

    @Test
    public void heartHistoryOpensADaysReadings() {
        storeDay(1, "2500");
        storeDay(0, "4000");
        // Yesterday's two readings give the 110 high and 90 low checked below.
        storeHeart(new int[][]{{1, 9, 110}, {1, 10, 90}, {0, 9, 70}});
        RecyclerView.Adapter rows = list(Robolectric.buildActivity(com.dravavik.bledemo.hearthistory.HeartHistoryActivity.class).setup().get());
        View yesterday = null;
        // Starts at position 1 and picks the row whose day text is yesterday in dd/MM/yyyy format;
        // if no row matches, yesterday stays null and the click fails.
        for (int i = 1; i < rows.getItemCount(); i++) {
            View r = row(rows, i);
            if (text(r, R.id.tvDay).equals(new SimpleDateFormat("dd/MM/yyyy").format(at(1, 0, 0).getTime()))) yesterday = r;
        }
        yesterday.findViewById(R.id.clLayout).performClick();
        HeartDetailDaily detail = Robolectric.buildActivity(HeartDetailDaily.class, nextStarted()).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("110bpm", text(detail.getWindow().getDecorView(), R.id.tvmaxhrValue));
        assertEquals("90bpm", text(detail.getWindow().getDecorView(), R.id.tvminhrValue));
    }

    @Test
    public void bloodPressureAndOxygenOnDashboardAndHealthTab() {
        new FitSharedPrefreces(context).allowBp(true); // as the band's BP activation leaves it
        BandHeartDaoImpl dao = new BandHeartDaoImpl(context);
        dao.insertBpData(new AppHalfHourBpData(new TimeData(), 121, 79), true, "home");
        dao.insertBpData(new AppHalfHourBpData(new TimeData(), 128, 84), true, "home");
        // The repeat carries the same values as the first reading.
        dao.insertBpData(new AppHalfHourBpData(new TimeData(), 121, 79), true, "home"); // a repeat is kept once
        for (int back = 1; back >= 0; back--) {
            BandBloodOxygenModel o = new BandBloodOxygenModel();
            String t = String.valueOf(at(back, 9, 0).getTimeInMillis());
            o.setDate(t);
            o.setTime(t);
            o.setBloodOxygen(back == 0 ? "97" : "93");
            dao.insertBloodOxygenData(o);
        }
        View page = openDayPage();
        // The latest reading, 128/84, is shown.
        assertEquals("128/84mmHg", text(page, R.id.tv_blood_pressure));
        // Today's 97 is shown, not yesterday's 93.
        assertTrue(text(page, R.id.tv_blood_oxygen).startsWith("97"));

        page.findViewById(R.id.ll_blood_presure).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        HealthFrag health = (HealthFrag) TabListFragment.viewPager.getAdapter().instantiateItem(TabListFragment.viewPager, 2);
        assertEquals("128/84", text(health.getView(), R.id.tv_bp));
        assertEquals("97", text(health.getView(), R.id.tv_hr_blood_oxygen));
        LineChart chart = health.getView().findViewById(R.id.chart);
        // (121 + 128) / 2 = 124.5, charted as 124; counting the repeat would give (121 + 128 +
        // 121) / 3 = 123.3.
        assertEquals(124f, chart.getData().getDataSetByIndex(0).getYMax(), 0f); // the hour's mean
    }

    @Test
    public void shareWithoutStoragePermissionOnlyAsksForIt() {
        BandShareActivity share = Robolectric.buildActivity(BandShareActivity.class,
                new Intent(context, BandShareActivity.class).putExtra("date", "Today")).setup().get();
        // No storage permission was granted, so the share button starts only a permission request.
        share.findViewById(R.id.tv_shareView).performClick();
        assertEquals(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS, Shadows.shadowOf(share).getNextStartedActivity().getAction());
        assertEquals(null, Shadows.shadowOf(share).getNextStartedActivity()); // no chooser
    }

    @Test
    public void aShareTheTargetAppSetsNoResultForStillCompletes() throws Exception {
        // Port 0 lets the system pick a free port, and the app reads the server address from the
        // property; the finally block clears both.
        AppServer server = AppServer.start(0);
        System.setProperty("app.server", "http://127.0.0.1:" + server.port());
        try {
            // Shared storage mounted and write permission granted so the share image can be saved.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            BandShareActivity share = Robolectric.buildActivity(BandShareActivity.class,
                    new Intent(context, BandShareActivity.class).putExtra("date", "Today")).setup().get();
            share.findViewById(R.id.tv_shareView).performClick();
            // The chooser is started for a result, and its Intent is needed to hand a result back.
            Intent chooser = Shadows.shadowOf(share).getNextStartedActivityForResult().intent;
            // A cancelled result with no data is what many send targets return.
            Shadows.shadowOf(share).receiveResult(chooser, Activity.RESULT_CANCELED, null); // as a send target leaves it
            // Polls up to 50 times at 100 ms (about five seconds) for the completion event, idling
            // the main looper each round so posted work can finish.
            for (int i = 0; i < 50 && new MewardDbHandler(context).getEvent("1GKQFVC1V", "Complete").isEmpty(); i++) {
                Thread.sleep(100);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            // Exactly one completion event is recorded.
            assertEquals(1, new MewardDbHandler(context).getEvent("1GKQFVC1V", "Complete").size());
        } finally {
            System.clearProperty("app.server");
            server.stop();
        }
    }

    @Test
    public void bandHistoryListsDaysAndOpensTheHoursOfOne() {
        // Only a band type that keeps hourly steps leads to the hourly detail screen.
        PrefUtil.save(context, "band_type", 1); // a band that keeps hourly steps
        com.dravavik.bledemo.utils.Util.getBandType(context); // as the app's start reads it
        storeDay(0, "4000");
        storeDay(1, "2500");
        storeDay(2, "900");
        Calendar nine = at(1, 9, 0);
        for (int h = 0; h < 2; h++) {
            SportsDataSyncEntity hour = new SportsDataSyncEntity();
            // Two hourly rows yesterday, at 09:00 and 10:00 in milliseconds, with 1500 and 1000
            // steps.
            hour.setStepDate(String.valueOf(nine.getTimeInMillis() + h * 3600000L));
            hour.setTimestamp(String.valueOf(nine.getTimeInMillis() + h * 3600000L));
            hour.setSteps(h == 0 ? "1500" : "1000");
            hour.setBandId("band");
            new SportsDataImpl(context).insertBandEntity(hour, false);
        }
        BandHistoryActivity history = Robolectric.buildActivity(BandHistoryActivity.class,
                new Intent(context, BandHistoryActivity.class).putExtra("type", 2)).setup().get();
        RecyclerView.Adapter rows = list(history);
        String day = new SimpleDateFormat("dd/MM/yyyy").format(nine.getTime());
        // The second-to-last position holds yesterday, as the date asserted below confirms.
        View row = row(rows, rows.getItemCount() - 2);
        assertEquals("2500 steps", text(row, R.id.tvCount));
        assertEquals(day, text(row, R.id.tvDay));

        row.findViewById(R.id.clLayout).performClick();
        BandHistoryDetailActivity detail = Robolectric.buildActivity(BandHistoryDetailActivity.class, nextStarted()).setup().get();
        RecyclerView.Adapter hours = list(detail);
        // With two stored hours the detail has three items, and position 1 is 09:00's 1500.
        assertEquals(3, hours.getItemCount());
        assertEquals("1500 Steps", text(row(hours, 1), R.id.tvCount));

        // the steps header's goal button opens the goal scale; dragging it 20 units left sets 12000
        new SettingSharedData(context).setBandsGoal(10000);
        row(rows, 0).findViewById(R.id.set_step_goal).performClick();
        PreviewBandStepsSetting goal = Robolectric.buildActivity(PreviewBandStepsSetting.class,
                Shadows.shadowOf(history).getNextStartedActivity()).setup().get();
        View scale = goal.findViewById(R.id.my_scale);
        // One scale unit is 12 dp in pixels.
        float unit = 12 * context.getResources().getDisplayMetrics().density;
        scale.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 500, 10, 0));
        scale.onTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 500 - 20 * unit, 10, 0));
        // From the 10000 goal, 20 units left reach 12000, so each unit is 100 steps.
        assertEquals("12000 steps", text(goal.getWindow().getDecorView(), R.id.txt_height));
        // The new goal is saved as well as shown.
        assertEquals(12000, new SettingSharedData(context).getBandsGoal());
    }

    @Test
    public void shareDrawsTheDaysStatsIntoAnImageAndHandsItOn() {
        storeDay(0, "4321");
        // Sets shared storage as mounted so the share image can be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's shared storage
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View page = openDayPage();
        page.findViewById(R.id.ivShare).performClick();
        BandShareActivity share = Robolectric.buildActivity(BandShareActivity.class, nextStarted()).setup().get();
        assertEquals("4321", text(share.getWindow().getDecorView(), R.id.tvSteps));
        share.findViewById(R.id.tv_shareView).performClick();
        // Unlike the previous test, the chooser here is read as a plain started activity.
        Intent chooser = Shadows.shadowOf(share).getNextStartedActivity();
        // The chooser wraps the actual send Intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/BandShare/BandShare.png"));
        // The stream points at a PNG that was actually written and is not empty.
        assertTrue(new File(FileReadWrite.getFolderPath(context), "BandShare/BandShare.png").length() > 0);
    }
}
