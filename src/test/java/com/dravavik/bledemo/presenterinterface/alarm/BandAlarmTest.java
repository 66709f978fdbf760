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

/** Job 18, the band side: an alarm saved in AlarmEditActivity reaches the connected band; switching it off does too. */
@RunWith(RobolectricTestRunner.class)
public class BandAlarmTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        ((BleApplication) app).disconnect();
        SimBand.get().reset();
    }

    private static List<CRPAlarmClockInfo> bandAlarms() {
        return SimBand.get().getSetting("crp.alarms", new ArrayList<CRPAlarmClockInfo>());
    }

    @Before
    public void crpBandConnected() {
        UserDetailEntity.getInstance(app); // the signed-in user's profile, read at start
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
        edit.onCrossIconClick();
        Shadows.shadowOf(alarms).receiveResult(add, Activity.RESULT_OK, Shadows.shadowOf(edit).getResultIntent());
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, bandAlarms().size());
        CRPAlarmClockInfo onBand = bandAlarms().get(0);
        assertEquals(time, String.format("%02d:%02d %s", (onBand.getHour() + 11) % 12 + 1, onBand.getMinute(), onBand.getHour() < 12 ? "AM" : "PM"));
        assertEquals(2, onBand.getRepeatMode()); // Monday
        assertTrue(onBand.isEnable());

        // read back from the band into the list; its switch turns the alarm off on the band
        ListView list = alarms.findViewById(R.id.alarm_list);
        View row = list.getAdapter().getView(0, null, list);
        ((SwitchCompat) row.findViewById(R.id.recycler_item_sb)).setChecked(false);
        assertEquals(1, bandAlarms().size());
        assertFalse(bandAlarms().get(0).isEnable());
    }
}
