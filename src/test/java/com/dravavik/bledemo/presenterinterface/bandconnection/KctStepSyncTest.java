/*
 * Drives a KCT band's step sync end to end without the dashboard. The test links the singleton KCT
 * manager to the simulated band and registers a listener that hands each incoming frame to the
 * shared parser. It then starts a type-1 sync and records every parsed reply. The listener must be
 * registered before the sync starts, or the reply frame would reach no parser. The assertions
 * check the hourly step, day, distance and calorie values the parser produces.
 */
package com.dravavik.bledemo.presenterinterface.bandconnection;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.valbelia.bluetooth.KCTBluetoothManager;
import com.valbelia.bluetooth.bean.BluetoothLeDevice;
import com.valbelia.bluetooth.callback.IConnectListener;
import com.valbelia.command.IReceiveListener;
import com.valbelia.command.KCTBluetoothCommand;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import bandsim.SimBand;

import static org.junit.Assert.assertEquals;

/** KCT band (type 1): the dashboard sync asks for today's steps and the app's parser reads them per hour. */
@RunWith(RobolectricTestRunner.class)
public class KctStepSyncTest {
    /**
     * Kept in a field so tearDown can unregister it; the manager is a singleton, so a listener
     * left registered would still receive frames in later tests.
     */
    private IConnectListener forward;

    @After
    public void tearDown() {
        KCTBluetoothManager.getInstance().unregisterListener(forward);
        // Ends any type-1 sync still waiting for an answer, then clears the simulated band so the
        // next test starts from an empty record set.
        new MainActivityBandDataImpl(RuntimeEnvironment.getApplication(), null, 1).StopData();
        SimBand.get().reset();
    }

    @Test
    public void syncRequestGivesTodaysBandStepsPerHourWithDistanceAndCalories() {
        Application app = RuntimeEnvironment.getApplication();
        // Both samples fall in hour 9 (09:10 and 09:40, 1800000 ms apart), so the parser must add
        // them into one hour: 1000 + 500 = 1500.
        Calendar nine = Calendar.getInstance();
        nine.set(Calendar.HOUR_OF_DAY, 9);
        nine.set(Calendar.MINUTE, 10);
        SimBand.get().addSteps(nine.getTimeInMillis(), 1000, 700, 37);
        SimBand.get().addSteps(nine.getTimeInMillis() + 1800000L, 500, 350, 18);
        final List<Object[]> replies = new ArrayList<>();
        final IReceiveListener parsed = new IReceiveListener() {
            @Override
            public void onReceive(int command, boolean success, Object... values) {
                List<HashMap<String, Object>> copy = new ArrayList<>();
                // Stores a copy of each hour's map as delivered; a reply whose first value is not
                // a list is recorded with an empty list.
                if (values[0] instanceof List) for (Object m : (List<?>) values[0]) copy.add(new HashMap<>((HashMap<String, Object>) m));
                replies.add(new Object[]{command, copy});
            }
        };
        // The app's KCT listeners hand every band frame to the shared parser like this.
        forward = new IConnectListener() {
            public void onConnectState(int state) { }
            public void onConnectDevice(BluetoothDevice device) { }
            public void onScanDevice(BluetoothLeDevice device) { }
            public void onCommand_d2a(byte[] data) { KCTBluetoothCommand.getInstance().d2a_command_Parse(app, data, parsed); }
        };
        // The manager is initialised and the listener registered before connecting, so frames
        // arriving as soon as the link is up are parsed.
        KCTBluetoothManager.getInstance().init(app);
        KCTBluetoothManager.getInstance().registerListener(forward);
        KCTBluetoothManager.getInstance().connect(SimBand.get().device());
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // Starts the sync for band type 1; one second of main-looper time lets the request go out
        // and the answer come back through the listener.
        new MainActivityBandDataImpl(app, null, 1).callData("test");
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        // Exactly one reply means the sync asked only for today's steps.
        assertEquals(1, replies.size());
        assertEquals((int) (byte) 0xA3, replies.get(0)[0]);
        List<HashMap<String, Object>> hours = (List<HashMap<String, Object>>) replies.get(0)[1];
        // Each of the 24 hours gets a row, including hours without steps, such as hour 8 below.
        assertEquals(24, hours.size());
        assertEquals(1500, hours.get(9).get("step"));
        assertEquals(0, hours.get(8).get("step"));
        assertEquals(nine.get(Calendar.DAY_OF_MONTH), hours.get(9).get("day"));
        // App rules with no stored height/weight (170 cm, 60 kg): stride 0.415 x height, 0.03708 kcal a step.
        assertEquals(1.06, (double) hours.get(9).get("distance"), 1e-9);
        assertEquals(55.62, (double) hours.get(9).get("calorie"), 1e-9);
    }
}
