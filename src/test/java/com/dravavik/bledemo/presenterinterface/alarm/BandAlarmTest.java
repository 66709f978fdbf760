/*
 * Connects the application to SimBand as band type 5 before each test, and disconnects and resets
 * it afterwards so no alarms carry over. The test adds alarms with AlarmActivity's add button and
 * fills in AlarmEditActivity. It saves with the cross icon and hands the result back to
 * AlarmActivity through receiveResult. It then reads the alarms SimBand holds under crp.alarms and
 * checks the saved time, repeat day and switch. It also checks that an edited alarm keeps its slot
 * and that the alarm's list switch turns off only that slot.
 */
package com.dravavik.bledemo.presenterinterface.alarm;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caltenex.ble.conn.bean.CRPAlarmClockInfo;
import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.dravavik.AlarmActivity;
import com.dravavik.bledemo.dravavik.AlarmEditActivity;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.userlogin.UserDetailEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import bandsim.SimBand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The band side: alarms saved in AlarmEditActivity reach the connected band; an edit keeps the alarm's slot, and switching it off reaches the band too. */
@RunWith(RobolectricTestRunner.class)
public class BandAlarmTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        ((BleApplication) app).disconnect();
        SimBand.get().reset();
    }

    private static List<CRPAlarmClockInfo> bandAlarms() {
        // Returns an empty list when the band holds no alarms yet.
        return SimBand.get().getSetting("crp.alarms", new ArrayList<CRPAlarmClockInfo>());
    }

    @Before
    public void crpBandConnected() {
        UserDetailEntity.getInstance(app); // the signed-in user's profile, read at start
        // With Bluetooth on, band type 5 and scan_complete stored, the SDK is initialised and
        // connected to SimBand's address. Idling then runs what the connection posted to the main
        // looper.
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        PrefUtil.save(app, "band_type", 5);
        PrefUtil.save(app, "scan_complete", true);
        ((BleApplication) app).callInitSdk(app);
        ((BleApplication) app).connect(SimBand.get().getMac());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void crpBandKeepsSavedAlarmAndItsSwitchOff() {
        AlarmActivity alarms = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        alarms.findViewById(R.id.btn_schedulealarm).performClick();
        Intent add = Shadows.shadowOf(alarms).getNextStartedActivity();
        AlarmEditActivity edit = Robolectric.buildActivity(AlarmEditActivity.class, add).setup().get();
        edit.findViewById(R.id.toggle_mon).performClick();
        String time = ((TextView) edit.findViewById(R.id.alarm_time)).getText().toString();
        // The cross icon saves the alarm and sets the result intent, which receiveResult passes
        // back to the list as a RESULT_OK result.
        edit.onCrossIconClick();
        Shadows.shadowOf(alarms).receiveResult(add, Activity.RESULT_OK, Shadows.shadowOf(edit).getResultIntent());
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, bandAlarms().size());
        CRPAlarmClockInfo onBand = bandAlarms().get(0);
        // The band stores a 24-hour hour, and the formula turns it into the screen's 12-hour text.
        // For example, hour 0 gives (0+11)%12+1 = 12 AM, 12 gives 12 PM and 13 gives 1 PM.
        assertEquals(time, String.format("%02d:%02d %s", (onBand.getHour() + 11) % 12 + 1, onBand.getMinute(), onBand.getHour() < 12 ? "AM" : "PM"));
        // Ticking only Monday gives repeat mode 2.
        assertEquals(2, onBand.getRepeatMode()); // Monday
        assertTrue(onBand.isEnable());

        // a second alarm at 21:15, then the first, read back from the band into the list, moved to 10:05:
        // it keeps its slot on the band, so its switch turns it off and leaves the second on
        alarms.findViewById(R.id.btn_schedulealarm).performClick();
        add = Shadows.shadowOf(alarms).getNextStartedActivity();
        save(alarms, add, 21, 15);
        ListView list = alarms.findViewById(R.id.alarm_list);
        // Clicking the first row's main layout opens AlarmEditActivity for that alarm, which is
        // the next started activity.
        list.getAdapter().getView(0, null, list).findViewById(R.id.main_layout).performClick();
        save(alarms, Shadows.shadowOf(alarms).getNextStartedActivity(), 10, 5);
        // Rows are matched by their shown time, 10:05 AM, rather than by position.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if ("10:05 AM".equals(((TextView) row.findViewById(R.id.alarm_time)).getText().toString()))
                ((SwitchCompat) row.findViewById(R.id.recycler_item_sb)).setChecked(false);
        }
        // The band still holds two alarms, so the edit replaced the first alarm in slot 0 instead
        // of adding a third: slot 0 is now at 10 and off, slot 1 at 21 and on.
        assertEquals(2, bandAlarms().size());
        assertEquals(10, bandAlarms().get(0).getHour());
        assertFalse(bandAlarms().get(0).isEnable());
        assertEquals(21, bandAlarms().get(1).getHour());
        assertTrue(bandAlarms().get(1).isEnable());
    }

    /**
     * Opens AlarmEditActivity with the given intent and sets the time through onTimeSet, with no
     * picker shown. It also ticks Friday, saves, returns the result to the list and idles the
     * looper.
     */
    private static void save(AlarmActivity alarms, Intent open, int hour, int minute) {
        AlarmEditActivity edit = Robolectric.buildActivity(AlarmEditActivity.class, open).setup().get();
        edit.onTimeSet(null, hour, minute);
        edit.findViewById(R.id.toggle_fri).performClick();
        edit.onCrossIconClick();
        Shadows.shadowOf(alarms).receiveResult(open, Activity.RESULT_OK, Shadows.shadowOf(edit).getResultIntent());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
