/*
 * Drives the MainWristActivity dashboard from stored state. Setup writes a signed-in profile, the
 * login flag, a connected band and its device address to preferences. Each test then adds band
 * settings, or a day row through BandDaoImpl, before building the activity. The day page is read
 * from WristMainItemListFragmentLatest's static instance after the main looper has been advanced
 * three seconds. The tests check the shown totals, the side menu, the device tab and the firmware
 * gate on the blood pressure card.
 */
package com.dravavik.bledemo.dravavik;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.dao.BandDaoImpl;
import com.dravavik.dao.BandSyncDataEntity;
import com.dravavik.tabView.NavigationFragment;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.google.gson.Gson;
import com.syrofen.activities.ProfileDetailsResponse;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The dashboard's day page for a signed-in user with a paired band. */
@RunWith(RobolectricTestRunner.class)
public class MainWristActivityTest {
    private Context context;

    @Before
    public void signedInWithBand() {
        context = RuntimeEnvironment.getApplication();
        // the dashboard loads its alarm sound on create
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName()
                + "/" + R.raw.alarmsound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ProfileDetailsResponse profile = new ProfileDetailsResponse();
        profile.email = "ann@fit.example";
        profile.setFirstname("Ann");
        profile.setGender("Female");
        // The profile is stored as a Gson JSON string next to the login and band-connected flags,
        // so the dashboard opens as it would for a user with a paired band.
        new AppSharedData(context).setMeUserDetail(new Gson().toJson(profile), "test");
        new AppSharedData(context).setLoggedIn(true);
        new FitSharedPrefreces(context).setMevoBandConnected(true);
        PrefUtil.save(context, "com.zeroner.app.ACTION_DEVICE_ADDRESS", "AA:BB:CC:DD:EE:FF");
    }

    private void storeToday(String steps, String distanceMetres, String calories) {
        BandSyncDataEntity row = new BandSyncDataEntity();
        // The date is stored as epoch seconds written as text, taken from now, so the row counts
        // as today's.
        row.setStepDate(String.valueOf(System.currentTimeMillis() / 1000));
        row.setSteps(steps);
        row.setDistance(distanceMetres);
        row.setCalories(calories);
        row.setBandId("band");
        new BandDaoImpl(context).insertBandEntity(row, false);
    }

    private View openDayPage() {
        Robolectric.buildActivity(MainWristActivity.class).setup();
        // Advancing the paused main looper by 3 s runs any work the activity posted with delays up
        // to that long before the page is read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The page is taken from the fragment class's static getInstance rather than from the
        // activity's fragment manager.
        return WristMainItemListFragmentLatest.getInstance().getView();
    }

    /**
     * Text is trimmed so padding around a shown value does not affect the comparisons.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString().trim();
    }

    @Test
    public void dayPageShowsTodaysStepsDistanceAndCalories() {
        PrefUtil.save(context, "band_type", 5);
        PrefUtil.save(context, "com.zeroner.app.Action_bold_unit", 1); // band set to km
        storeToday("4321", "1534", "210");
        View page = openDayPage();
        assertEquals("4321", text(page, R.id.tvSteps));
        // With the km unit set, 1534 metres is 1.534 km and shows as 1.5.
        assertEquals("1.5", text(page, R.id.tvDistance));
        assertEquals("210", text(page, R.id.tvCalories));

        // on a 480x800 screen the day page's steps show, the side menu is closed, the menu button opens it
        View root = page.getRootView();
        // The root is measured and laid out at exactly 480x800 so that views get real sizes and
        // window positions to check.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        View steps = page.findViewById(R.id.tvSteps);
        int[] at = new int[2];
        steps.getLocationInWindow(at);
        // The steps view must have a height, and its bottom edge (top y plus height) must lie
        // within the 800-pixel screen.
        assertTrue(steps.getHeight() > 0 && at[1] + steps.getHeight() <= 800);
        View menu = NavigationFragment.getInstance().getView();
        // isShown is false while the view or any of its ancestors is not visible.
        assertFalse(menu.isShown());
        root.findViewById(R.id.frag_menu).performClick();
        assertTrue(menu.isShown());
    }

    /** Without a band the device tab is the plain device page. */
    @Test
    public void deviceTabWithoutABand() {
        PrefUtil.save(context, "band_type", 5);
        // The no-device flag is set together with band type 5 before the dashboard is built.
        new FitSharedPrefreces(context).setDontHaveDevice(true);
        MainWristActivity dashboard = Robolectric.buildActivity(MainWristActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        dashboard.findViewById(R.id.tabLayout4).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The adapter is asked for its item at index 3, the fourth page.
        assertTrue(dashboard.pagerAdapter.instantiateItem(dashboard.pager, 3) instanceof DeviceFragment);
    }

    /** Band type 4 (Bold) offers blood pressure only from firmware 1.0.9.10 on. */
    @Test
    public void bloodPressureCardFollowsBandFirmwareVersion() {
        PrefUtil.save(context, "band_type", 4);
        // The Bold flag together with band type 4 is the case the firmware check applies to.
        new FitSharedPrefreces(context).setBoldDevice(true);
        storeToday("1000", "700", "40");

        PrefUtil.save(context, "com.zeroner.app.Action_device_FirmwareInfo", AppConstants.BAND_LATEST_VERSION);
        View page = openDayPage();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_blood_presure).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_live_mode_bp).getVisibility());

        PrefUtil.save(context, "com.zeroner.app.Action_device_FirmwareInfo", "1.0.9.2");
        page = openDayPage();
        assertEquals(View.GONE, page.findViewById(R.id.ll_blood_presure).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_live_mode_bp).getVisibility());
    }
}
