/*
 * Checks the band settings screen and its sedentary reminder under Robolectric, against a
 * simulated band. Each test signs in with a connected band through BandTestSupport, opens the
 * dashboard's band tab, taps a row to capture the Intent it starts, then builds that activity from
 * the Intent. A tap on the interval view is checked in three places: the view's text, the setting
 * SimBand recorded under a per-band key, and the copy kept in AppSharedData. The hours-and-days
 * screen hands its result back only through an explicit receiveResult call. A test that calls
 * signedInWithConnectedBand again replaces the type-2 band set up before every test.
 */
package com.dravavik.bledemo.dravavik;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dravavik.bledemo.BleApplication;
import com.evmero.protocol.model.settings.LongSeatSetting;
import com.ido.ble.protocol.model.LongSit;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;

import bandsim.SimBand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The band tab's settings screen and the sedentary reminder, on a connected VP band (type 2) unless a test pairs another. */
@RunWith(RobolectricTestRunner.class)
public class BandSettingsTest {
    /**
     * The Robolectric application, set again before every test.
     */
    private Context context;

    @Before
    public void connectedVpBand() {
        context = RuntimeEnvironment.getApplication();
        // Type 2 is the default band; tests for other bands sign in again with their own type.
        BandTestSupport.signedInWithConnectedBand(context, 2);
    }

    @Test
    public void settingsRowOpensSedentaryReminderAndEachTapSendsTheIntervalToTheBand() {
        // Position 4 in the band tab's list is the settings row.
        Intent open = BandTestSupport.tapBandRow(4);
        assertEquals(NewBandSettingActivity.class.getName(), open.getComponent().getClassName());
        // setup() runs create, start and resume, so the views exist before they are read.
        NewBandSettingActivity screen = Robolectric.buildActivity(NewBandSettingActivity.class, open).setup().get();
        TextView interval = screen.findViewById(R.id.on_offswitch);
        assertEquals("0 mins", interval.getText().toString());

        interval.performClick();
        assertEquals("30 mins", interval.getText().toString()); // type 2 steps from 15
        // SimBand keeps the last setting sent under a key for each band protocol, so its type here
        // is the VP protocol's model.
        LongSeatSetting sent = (LongSeatSetting) SimBand.get().getSetting("vp.long_seat");
        assertEquals(30, sent.getThreshold());
        assertTrue(sent.isOpen());
        // The interval is stored on the phone as well as sent, which is what a reopened screen
        // reads.
        assertEquals(30, new AppSharedData(context).getLongSitdata().getInterval());

        for (int i = 0; i < 2; i++) interval.performClick(); // 45, 60, then off
        // The tap after 60 minutes turns the reminder off instead of stepping further.
        interval.performClick();
        assertEquals("OFF", interval.getText().toString());
        // Off reaches the band as a closed setting.
        assertEquals(false, ((LongSeatSetting) SimBand.get().getSetting("vp.long_seat")).isOpen());

        // reopened, the reminder switched off (type 2 keeps 15 minutes with it) reads as off
        interval = Robolectric.buildActivity(NewBandSettingActivity.class, open).setup().get().findViewById(R.id.on_offswitch);
        // A fresh activity from the same Intent shows the stored state, not the previous view's
        // text.
        assertEquals("0 mins", interval.getText().toString());
    }

    /** On an IDO band (type 0) the hours and days chosen reach the band, stay when the interval button turns it off, and are offered again; with the band away a change doesn't reach it. */
    @Test
    public void sedentaryHoursAndDaysChosenAreSentAndOfferedAgain() {
        // Signing in again with type 0 replaces the type-2 band and clears SimBand's recorded
        // settings.
        BandTestSupport.signedInWithConnectedBand(context, 0);
        NewBandSettingActivity settings = Robolectric.buildActivity(NewBandSettingActivity.class, BandTestSupport.tapBandRow(4)).setup().get();
        settings.findViewById(R.id.timeswitch).performClick();
        // The hours screen is started for a result, so its Intent is taken from the
        // started-for-result record.
        Intent open = Shadows.shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(SedentrySettingActivity.class.getName(), open.getComponent().getClassName());

        SedentrySettingActivity hours = Robolectric.buildActivity(SedentrySettingActivity.class, open).setup().get();
        ((com.demo.spinnerwheel.AbstractWheel) hours.findViewById(R.id.value1)).setCurrentItem(2); // 2:00 to 5:00 on the IDO band's 0-23 wheel
        ((com.demo.spinnerwheel.AbstractWheel) hours.findViewById(R.id.value2)).setCurrentItem(5);
        // Each weekday toggle starts checked, so one click clears it; the weeks array asserted
        // below confirms this.
        for (int id : new int[]{R.id.toggle_mon, R.id.toggle_tue, R.id.toggle_wed, R.id.toggle_thu, R.id.toggle_fri})
            hours.findViewById(id).performClick(); // Saturday and Sunday only
        hours.findViewById(mig.mebase.handler.R.id.done).performClick();
        // Without this hand-back the settings screen never sees the result, and nothing is sent to
        // the band.
        Shadows.shadowOf(settings).receiveResult(open, Activity.RESULT_OK, Shadows.shadowOf(hours).getResultIntent());

        LongSit sent = (LongSit) SimBand.get().getSetting("ido.long_sit");
        assertEquals(2, sent.getStartHour());
        assertEquals(5, sent.getEndHour());
        // The weeks array runs Monday first, so indices 5 and 6 are Saturday and Sunday.
        assertEquals("[false, false, false, false, false, true, true]", Arrays.toString(sent.getWeeks()));
        assertTrue(new AppSharedData(context).getLongSitdata().isOnOff());
        for (int i = 0; i < 4; i++) settings.findViewById(R.id.on_offswitch).performClick(); // 30, 45, 60, then off: the days stay
        // Turning the reminder off is sent as an off flag, while the chosen days go with it
        // unchanged.
        assertEquals(false, ((LongSit) SimBand.get().getSetting("ido.long_sit")).isOnOff());
        assertEquals("[false, false, false, false, false, true, true]", Arrays.toString(((LongSit) SimBand.get().getSetting("ido.long_sit")).getWeeks()));

        // the next visit starts from what was chosen; Monday added with the band away stays off the band
        SimBand.get().disconnect();
        settings.findViewById(R.id.timeswitch).performClick();
        open = Shadows.shadowOf(settings).getNextStartedActivityForResult().intent;
        SedentrySettingActivity again = Robolectric.buildActivity(SedentrySettingActivity.class, open).setup().get();
        // The wheel reopens at the start hour chosen before, 2.
        assertEquals(2, ((com.demo.spinnerwheel.AbstractWheel) again.findViewById(R.id.value1)).getCurrentItem());
        assertEquals(false, ((android.widget.ToggleButton) again.findViewById(R.id.toggle_mon)).isChecked());
        // This click checks Monday on the reopened screen.
        again.findViewById(R.id.toggle_mon).performClick();
        again.findViewById(mig.mebase.handler.R.id.done).performClick();
        Shadows.shadowOf(settings).receiveResult(open, Activity.RESULT_OK, Shadows.shadowOf(again).getResultIntent());
        // Because the band was disconnected, its last recorded setting still has Monday off.
        assertEquals(false, ((LongSit) SimBand.get().getSetting("ido.long_sit")).getWeeks()[0]);
    }

    @Test
    public void sedentaryNeedsAtLeastOneDay() {
        // Built with no Intent, so the screen opens with its own defaults.
        SedentrySettingActivity hours = Robolectric.buildActivity(SedentrySettingActivity.class).setup().get();
        for (int id : new int[]{R.id.toggle_mon, R.id.toggle_tue, R.id.toggle_wed, R.id.toggle_thu, R.id.toggle_fri,
                R.id.toggle_sat, R.id.toggle_sun}) hours.findViewById(id).performClick();
        hours.findViewById(mig.mebase.handler.R.id.done).performClick();
        // Done with no day checked keeps the screen open.
        assertTrue(!hours.isFinishing());
        // Nothing is stored, so the saved sedentary data stays empty.
        assertEquals("", new SettingSharedData(context).getSedentaryData());
    }

    /** The ZH band (type 3) counts the reminder in hours: one hour is shown as such when the screen opens again. */
    @Test
    public void zhBandsOneHourReminderIsShownAgain() {
        BandTestSupport.signedInWithConnectedBand(context, 3);
        BleApplication app = (BleApplication) context;
        // The real service is created so that its binder can be handed to the application's
        // bindService.
        ZhBraceletService service = Robolectric.buildService(ZhBraceletService.class).create().get();
        // Robolectric returns this binder whenever the app binds to that component.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ZhBraceletService.class), service.onBind(null));
        app.openBleService(); // as Android binds the band's service
        Intent open = BandTestSupport.tapBandRow(4);
        TextView interval = Robolectric.buildActivity(NewBandSettingActivity.class, open).setup().get().findViewById(R.id.on_offswitch);
        interval.performClick();
        // The ZH band's first step is one hour, shown with the "hours" unit.
        assertEquals("1 hours", interval.getText().toString());
        interval = Robolectric.buildActivity(NewBandSettingActivity.class, open).setup().get().findViewById(R.id.on_offswitch);
        assertEquals("1 hours", interval.getText().toString());
    }

    @Test
    public void withoutABandThePhoneTrackerRowOpensTheStepsGoal() {
        // With no band connected, row 0 of the band tab becomes the phone tracker's row.
        new FitSharedPrefreces(context).setMevoBandConnected(false);
        Intent open = BandTestSupport.tapBandRow(0);
        assertEquals(PreviewBandStepsSetting.class.getName(), open.getComponent().getClassName());
        // The steps goal screen opens with its scale view visible.
        assertTrue(Robolectric.buildActivity(PreviewBandStepsSetting.class, open).setup().get().findViewById(R.id.my_scale).isShown());
    }
}
