/*
 * Robolectric tests of band alarms that read what reached the band from SimBand settings:
 * "vp.alarms" for a type 2 band and "ido.alarms" for a type 0 band. The edit helper drives
 * AlarmEditActivity and returns its result intent. That result is fed back with receiveResult to
 * AlarmActivity or to the band tab's activity, and idling the looper then lets the band writes
 * run. The row helper lays out the list so that its rows exist. The tests check the 12-hour text
 * in the list, the rule that an alarm needs a day, single storage in AppPreference, and that a
 * switch flipped with the band away does not reach the band.
 */
package com.dravavik.bledemo.dravavik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evmero.protocol.model.settings.Alarm2Setting;
import com.ido.ble.protocol.model.Alarm;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import bandsim.SimBand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Band alarms on a connected VP band (type 2): add, list, edit, switch off; on an IDO band (type 0) a switch flipped with the band away stays off the band. */
@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {
    /**
     * The application context, set before each test once the VP band is signed in and connected.
     */
    private Context context;

    @Before
    public void connectedVpBand() {
        context = RuntimeEnvironment.getApplication();
        BandTestSupport.signedInWithConnectedBand(context, 2);
    }

    /** Picks the time, taps the given days and saves through the action bar's tick. */
    private static Intent edit(Intent open, int hour, int minute, int... days) {
        // The time is passed straight to onTimeSet with a null picker. The day ids are clicked as
        // toggles, and the tick saves the alarm.
        AlarmEditActivity edit = Robolectric.buildActivity(AlarmEditActivity.class, open).setup().get();
        edit.onTimeSet(null, hour, minute);
        for (int day : days) edit.findViewById(day).performClick();
        edit.getSupportActionBar().getCustomView().findViewById(R.id.iv_filter).performClick(); // the tick
        // Null when the editor set no result, as when no day was chosen.
        return Shadows.shadowOf(edit).getResultIntent();
    }

    private static View row(ListView list, int position) {
        // A ListView creates row views only during layout, so an exact 1080x1920 measure and
        // layout are needed first; position 0 is the first visible row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    @Test
    public void addListEditAndSwitchOffAnAlarm() {
        AlarmActivity alarms = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        alarms.findViewById(R.id.btn_schedulealarm).performClick();
        // The editor intent that the schedule button started; receiveResult hands the edited alarm
        // back to the list as RESULT_OK.
        Intent open = Shadows.shadowOf(alarms).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(alarms).receiveResult(open, Activity.RESULT_OK, edit(open, 7, 30, R.id.toggle_mon, R.id.toggle_wed));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        List<Alarm2Setting> onBand = (List<Alarm2Setting>) SimBand.get().getSetting("vp.alarms");
        assertEquals(1, onBand.size());
        assertEquals(7, onBand.get(0).getAlarmHour());
        assertEquals(30, onBand.get(0).getAlarmMinute());
        View first = row((ListView) alarms.findViewById(R.id.alarm_list), 0);
        // 7:30 is listed in 12-hour form as "07:30 AM", and 21:05 later appears as "09:05 PM".
        assertEquals("07:30 AM", ((TextView) first.findViewById(R.id.alarm_time)).getText().toString());
        assertEquals("Repeat : Mon, Wed", ((TextView) first.findViewById(R.id.repeatDays)).getText().toString());

        // tap the row, move it to 21:05
        first.findViewById(R.id.main_layout).performClick();
        open = Shadows.shadowOf(alarms).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(alarms).receiveResult(open, Activity.RESULT_OK, edit(open, 21, 5));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        onBand = (List<Alarm2Setting>) SimBand.get().getSetting("vp.alarms");
        // Still one alarm: editing the tapped row replaces it instead of adding a second one.
        assertEquals(1, onBand.size());
        assertEquals(21, onBand.get(0).getAlarmHour());
        first = row((ListView) alarms.findViewById(R.id.alarm_list), 0);
        assertEquals("09:05 PM", ((TextView) first.findViewById(R.id.alarm_time)).getText().toString());

        ((android.widget.CompoundButton) first.findViewById(R.id.recycler_item_sb)).setChecked(false);
        // No idle is needed here, because the band's copy is checked straight after the switch is
        // flipped.
        assertFalse(((List<Alarm2Setting>) SimBand.get().getSetting("vp.alarms")).get(0).isOpen());
    }

    @Test
    public void firstAlarmFromTheBandTabIsKeptAndAnAlarmNeedsADay() {
        // With no alarm saved yet, band tab row 1 opens the editor directly; once one is saved,
        // the same row opens the list.
        Intent open = BandTestSupport.tapBandRow(1);
        assertEquals(AlarmEditActivity.class.getName(), open.getComponent().getClassName());
        // Saving with no day selected gives no result and shows the toast checked next.
        assertNull("no day chosen: not saved", edit(open, 6, 0));
        assertEquals("Select the day/days to activate the reminder.", ShadowToast.getTextOfLatestToast());

        // the band tab gets the editor's result, sends the alarm to the band and then opens the list
        Shadows.shadowOf(WristMainItemListFragmentLatest.getInstance().getActivity())
                .receiveResult(open, Activity.RESULT_OK, edit(open, 18, 45, R.id.toggle_fri));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        List<Alarm2Setting> onBand = (List<Alarm2Setting>) SimBand.get().getSetting("vp.alarms");
        assertEquals(1, onBand.size());
        assertEquals(18, onBand.get(0).getAlarmHour());
        assertEquals(45, onBand.get(0).getAlarmMinute());
        open = BandTestSupport.tapBandRow(1);
        assertEquals(AlarmActivity.class.getName(), open.getComponent().getClassName());
        AlarmActivity alarms = Robolectric.buildActivity(AlarmActivity.class, open).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View first = row((ListView) alarms.findViewById(R.id.alarm_list), 0);
        assertEquals("06:45 PM", ((TextView) first.findViewById(R.id.alarm_time)).getText().toString());
        assertEquals("Repeat : Fri", ((TextView) first.findViewById(R.id.repeatDays)).getText().toString());
    }

    @Test
    public void idoAlarmFromTheBandTabIsStoredOnce() throws Exception {
        // The private static appPreference field is cleared through reflection, so getInstance
        // builds a fresh instance in this test.
        java.lang.reflect.Field store = AppPreference.class.getDeclaredField("appPreference");
        store.setAccessible(true);
        store.set(null, null); // the app's preference singleton outlives one test
        BandTestSupport.signedInWithConnectedBand(context, 0);
        Intent open = BandTestSupport.tapBandRow(1);
        Shadows.shadowOf(WristMainItemListFragmentLatest.getInstance().getActivity())
                .receiveResult(open, Activity.RESULT_OK, edit(open, 7, 15, R.id.toggle_tue));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // A single save from the band tab must leave exactly one stored alarm.
        assertEquals(1, AppPreference.getInstance(context).getAlarms().size());
    }

    @Test
    public void idoAlarmSwitchedOffWithTheBandAwayStaysOnOnTheBand() {
        BandTestSupport.signedInWithConnectedBand(context, 0);
        AlarmActivity alarms = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        alarms.findViewById(R.id.btn_schedulealarm).performClick();
        Intent open = Shadows.shadowOf(alarms).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(alarms).receiveResult(open, Activity.RESULT_OK, edit(open, 6, 45, R.id.toggle_sat));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The band is disconnected before the switch is flipped, so the band still holds the alarm
        // as it was sent.
        SimBand.get().disconnect();
        ((android.widget.CompoundButton) row((ListView) alarms.findViewById(R.id.alarm_list), 0).findViewById(R.id.recycler_item_sb)).setChecked(false);
        List<Alarm> onBand = (List<Alarm>) SimBand.get().getSetting("ido.alarms");
        assertEquals(6, onBand.get(0).getAlarmHour());
        // The band's copy keeps its hour and is still switched on.
        assertTrue(onBand.get(0).getOn_off());
    }
}
