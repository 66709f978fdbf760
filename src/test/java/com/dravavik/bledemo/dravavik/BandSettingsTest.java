package com.dravavik.bledemo.dravavik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dravavik.bledemo.bean.banddata.model.LongSitApp;
import com.dravavik.bledemo.utils.PrefUtil;
import com.evmero.protocol.model.settings.LongSeatSetting;
import com.google.gson.Gson;
import com.syrofen.activities.ProfileDetailsResponse;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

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

import bandsim.SimBand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs 17 and 19: the band tab's settings screen and the sedentary reminder, on a connected VP band (type 2). */
@RunWith(RobolectricTestRunner.class)
public class BandSettingsTest {
    private Context context;

    @Before
    public void connectedVpBand() {
        context = RuntimeEnvironment.getApplication();
        signedInWithConnectedBand(context, 2);
    }

    /** A signed-in user whose band of the given type is paired and connected. */
    static void signedInWithConnectedBand(Context context, int bandType) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName()
                + "/" + R.raw.alarmsound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ProfileDetailsResponse profile = new ProfileDetailsResponse();
        profile.setFirstname("Ann");
        new AppSharedData(context).setMeUserDetail(new Gson().toJson(profile), "test");
        new AppSharedData(context).setLoggedIn(true);
        new FitSharedPrefreces(context).setMevoBandConnected(true);
        PrefUtil.save(context, "band_type", bandType);
        PrefUtil.save(context, "com.zeroner.app.ACTION_DEVICE_ADDRESS", SimBand.DEFAULT_MAC);
        SimBand.get().reset();
        SimBand.get().connect(null);
    }

    /** Opens the dashboard, shows the band tab and taps the row at the given position. */
    static Intent tapBandRow(int position) {
        Activity main = Robolectric.buildActivity(MainWristActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ((ViewPager) main.findViewById(mig.mebase.handler.R.id.pager)).setCurrentItem(3);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.rvDevice);
        for (int pass = 0; pass < 2; pass++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            list.scrollToPosition(position);
        }
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.clDeviceItem).performClick();
        Intent next;
        while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().startsWith("com.dravavik.bledemo.dravavik")
                    && !next.getComponent().getClassName().endsWith("MainWristActivity")) return next;
        }
        return null;
    }

    @Test
    public void settingsRowOpensSedentaryReminderAndEachTapSendsTheIntervalToTheBand() {
        Intent open = tapBandRow(4);
        assertEquals(NewBandSettingActivity.class.getName(), open.getComponent().getClassName());
        NewBandSettingActivity screen = Robolectric.buildActivity(NewBandSettingActivity.class, open).setup().get();
        TextView interval = screen.findViewById(R.id.on_offswitch);
        assertEquals("0 mins", interval.getText().toString());

        interval.performClick();
        assertEquals("30 mins", interval.getText().toString()); // type 2 steps from 15
        LongSeatSetting sent = (LongSeatSetting) SimBand.get().getSetting("vp.long_seat");
        assertEquals(30, sent.getThreshold());
        assertTrue(sent.isOpen());
        assertEquals(30, new AppSharedData(context).getLongSitdata().getInterval());

        for (int i = 0; i < 2; i++) interval.performClick(); // 45, 60, then off
        interval.performClick();
        assertEquals("OFF", interval.getText().toString());
        assertEquals(false, ((LongSeatSetting) SimBand.get().getSetting("vp.long_seat")).isOpen());
    }

    @Test
    public void sedentaryHoursAndDaysChosenAreSentAndOfferedAgain() {
        NewBandSettingActivity settings = Robolectric.buildActivity(NewBandSettingActivity.class).setup().get();
        settings.findViewById(R.id.timeswitch).performClick();
        Intent open = Shadows.shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(SedentrySettingActivity.class.getName(), open.getComponent().getClassName());

        SedentrySettingActivity hours = Robolectric.buildActivity(SedentrySettingActivity.class, open).setup().get();
        ((com.demo.spinnerwheel.AbstractWheel) hours.findViewById(R.id.value1)).setCurrentItem(1); // 9:00 on the VP band's 8-18 wheel
        hours.findViewById(R.id.toggle_sun).performClick(); // Sunday off
        hours.findViewById(mig.mebase.handler.R.id.done).performClick();
        Shadows.shadowOf(settings).receiveResult(open, Activity.RESULT_OK, Shadows.shadowOf(hours).getResultIntent());

        LongSeatSetting sent = (LongSeatSetting) SimBand.get().getSetting("vp.long_seat");
        assertEquals(9, sent.getStartHour());
        assertEquals(18, sent.getEndHour());
        assertEquals(15, sent.getThreshold());
        LongSitApp stored = new AppSharedData(context).getLongSitdata();
        assertTrue(stored.isOnOff());
        assertEquals(false, stored.getWeeks()[6]);

        // the next visit starts from what was chosen
        SedentrySettingActivity again = Robolectric.buildActivity(SedentrySettingActivity.class).setup().get();
        assertEquals(1, ((com.demo.spinnerwheel.AbstractWheel) again.findViewById(R.id.value1)).getCurrentItem());
        assertEquals(false, ((android.widget.ToggleButton) again.findViewById(R.id.toggle_sun)).isChecked());
    }

    @Test
    public void sedentaryNeedsAtLeastOneDay() {
        SedentrySettingActivity hours = Robolectric.buildActivity(SedentrySettingActivity.class).setup().get();
        for (int id : new int[]{R.id.toggle_mon, R.id.toggle_tue, R.id.toggle_wed, R.id.toggle_thu, R.id.toggle_fri,
                R.id.toggle_sat, R.id.toggle_sun}) hours.findViewById(id).performClick();
        hours.findViewById(mig.mebase.handler.R.id.done).performClick();
        assertTrue(!hours.isFinishing());
        assertEquals("", new SettingSharedData(context).getSedentaryData());
    }
}
