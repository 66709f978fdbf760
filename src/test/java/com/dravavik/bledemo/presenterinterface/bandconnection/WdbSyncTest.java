package com.dravavik.bledemo.presenterinterface.bandconnection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.ComponentName;
import android.os.Looper;

import com.dradanor.wdblibrary.ble.GattUuids;
import com.dravavik.bledemo.dravavik.ModuleAnalyzer;
import com.dravavik.bledemo.dravavik.WristMainItemListFragmentLatest;
import com.dravavik.dao.BandSleepEntity;
import com.dravavik.utilRunWx1.MainService;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.UUID;

import bandsim.SimBand;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The sync on a WDB band (type 6): the sync after the link asks the band for today's history and the previous-day arrow for that day's; the day page shows each day's steps and sleep, and a day synced again after its sleep changed adds only its new sleep. */
public class WdbSyncTest extends SyncDashboardTest {
    @Test
    public void dayPageShowsTheBandsHistoryOfEachDay() throws InterruptedException {
        // the host runs the service the app binds for a WDB band
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MainService.class),
                Robolectric.buildService(MainService.class).create().get().onBind(null));
        dashboard(6, "DiveWX 4455");
        // The band answers over Android Bluetooth: its UART service, and the link the app asked for
        String mac = SimBand.get().getMac();
        BluetoothGatt gatt = Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)).getBluetoothGatts().get(0);
        ShadowBluetoothGatt band = Shadows.shadowOf(gatt);
        BluetoothGattService uart = new BluetoothGattService(GattUuids.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        uart.addCharacteristic(new BluetoothGattCharacteristic(GattUuids.WRITE_CHARACTERISTIC_UUID, BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(GattUuids.NOTIFY_CHARACTERISTIC_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), 0));
        uart.addCharacteristic(notify);
        band.addDiscoverableService(uart);
        band.notifyConnection(mac);
        // the app syncs five seconds after the link: it asks for today's history
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertArrayEquals(request(0), band.getLatestWrittenBytes());

        // One record an hour: 0x24, a byte the parser skips, year, month, day, hour, then a word each
        // ten minutes (high bits 00: steps; 01: sleep state 1 deep, 11 light, 31 awake), and a last byte.
        byte[] today = request(0);
        answer(gatt, notify, new byte[]{0x24, 0, today[1], today[2], today[3], 3, 0x40, 0x01, 0x40, 0x01, 0x40, 0x0B, 0x40, 0x0B, 0x40, 0x0B, 0x40, 0x1F, 0},
                new byte[]{0x24, 0, today[1], today[2], today[3], 9, 0x04, (byte) 0xB0, 0x03, 0x20, 0});   // 1200 and 800 steps
        assertEquals("2000", showsSteps("2000"));
        assertEquals("0 hr 50 min", text(WristMainItemListFragmentLatest.getInstance().getView(), R.id.tvSleep));   // 20 deep and 30 light minutes

        // Back twice: each day is asked for once the band has confirmed the write before it, as the
        // platform reports a write after writeCharacteristic returns; the band answers both in one burst
        BluetoothGattCharacteristic write = uart.getCharacteristic(GattUuids.WRITE_CHARACTERISTIC_UUID);
        band.getGattCallback().onCharacteristicWrite(gatt, write, BluetoothGatt.GATT_SUCCESS);
        WristMainItemListFragmentLatest.getInstance().getView().findViewById(R.id.ivLeft).performClick();
        WristMainItemListFragmentLatest.getInstance().getView().findViewById(R.id.ivLeft).performClick();
        band.getGattCallback().onCharacteristicWrite(gatt, write, BluetoothGatt.GATT_SUCCESS);
        byte[] one = request(1), two = request(2);
        assertArrayEquals(two, band.getLatestWrittenBytes());
        answer(gatt, notify, new byte[]{0x24, 0, one[1], one[2], one[3], 10, 0x01, 0x59, 0},   // 345 steps
                new byte[]{0x24, 0, one[1], one[2], one[3], 23, 0, 0, 0, 0, 0x40, 0x01, 0x40, 0x01, 0x40, 0x0B, 0x40, 0x0B, 0},   // sleep 23:20 to the last row at 23:50
                new byte[]{0x24, 0, two[1], two[2], two[3], 8, 0x00, 0x7B, 0});                // 123 steps
        assertEquals("123", showsSteps("123"));
        WristMainItemListFragmentLatest.getInstance().getView().findViewById(R.id.ivRight).performClick();
        assertEquals("345", showsSteps("345"));
        assertEquals("0 hr 40 min", text(WristMainItemListFragmentLatest.getInstance().getView(), R.id.tvSleep));
        // the sleep that ends the day stays on its day: today still reads only its own
        WristMainItemListFragmentLatest.getInstance().getView().findViewById(R.id.ivRight).performClick();
        assertEquals("2000", showsSteps("2000"));
        assertEquals("0 hr 50 min", text(WristMainItemListFragmentLatest.getInstance().getView(), R.id.tvSleep));

        // A day synced again after its sleep changed. Two days back the band holds a night
        // 00:00-02:00, an hour of light and an hour of deep rows; the page reads its two hours
        WristMainItemListFragmentLatest.getInstance().getView().findViewById(R.id.ivLeft).performClick();
        WristMainItemListFragmentLatest.getInstance().getView().findViewById(R.id.ivLeft).performClick();
        asked(gatt, write, two);
        byte[][] night = {new byte[]{0x24, 0, two[1], two[2], two[3], 0, 0x40, 0x0B, 0x40, 0x0B, 0x40, 0x0B, 0x40, 0x0B, 0x40, 0x0B, 0x40, 0x0B, 0},
                new byte[]{0x24, 0, two[1], two[2], two[3], 1, 0x40, 0x01, 0x40, 0x01, 0x40, 0x01, 0x40, 0x01, 0x40, 0x01, 0x40, 0x01, 0},
                new byte[]{0x24, 0, two[1], two[2], two[3], 8, 0x00, 0x7B, 0}};
        answer(gatt, notify, night);
        assertEquals("2 hr 0 min", showsSleep("2 hr 0 min"));
        // then a nap 13:00-13:40 (light, light, deep, light, then awake) is on the band and the day is
        // asked for again: the band answers with the whole day, and only the nap is added
        WristMainItemListFragmentLatest.getInstance().getView().findViewById(R.id.ivRight).performClick();
        WristMainItemListFragmentLatest.getInstance().getView().findViewById(R.id.ivLeft).performClick();
        asked(gatt, write, two);
        answer(gatt, notify, night[0], night[1], night[2],
                new byte[]{0x24, 0, two[1], two[2], two[3], 13, 0x40, 0x0B, 0x40, 0x0B, 0x40, 0x01, 0x40, 0x0B, 0x40, 0x1F, 0});
        assertEquals("2 hr 40 min", showsSleep("2 hr 40 min"));
        Calendar noon = Calendar.getInstance();
        noon.add(Calendar.DATE, -2);
        noon.set(Calendar.HOUR_OF_DAY, 12);
        StringBuilder stored = new StringBuilder();   // each stored sleep: start-end, light+deep minutes
        for (BandSleepEntity row : new ModuleAnalyzer(app).getAllWristSleepsDaily(noon.getTimeInMillis())) {
            stored.append(String.format("%tR-%tR %d+%d; ", row.getStartTime() * 1000, row.getEndTime() * 1000, row.getLightSleeTime() / 60, row.getDeepSleep() / 60));
        }
        assertEquals("00:00-02:00 60+60; 13:00-13:40 30+10; ", stored.toString());
    }

    /** Confirms the band's writes until the app has sent the given request (those queued before it go out first). */
    private static void asked(BluetoothGatt gatt, BluetoothGattCharacteristic write, byte[] request) {
        ShadowBluetoothGatt band = Shadows.shadowOf(gatt);
        for (int i = 0; i < 10; i++) {
            band.getGattCallback().onCharacteristicWrite(gatt, write, BluetoothGatt.GATT_SUCCESS);
            if (Arrays.equals(request, band.getLatestWrittenBytes())) break;
        }
        assertArrayEquals(request, band.getLatestWrittenBytes());
    }

    /** The app's history request for the day n days back: 0xC4, year in two digits, month, day. */
    private static byte[] request(int n) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -n);
        return new byte[]{(byte) 0xC4, (byte) (day.get(Calendar.YEAR) % 100), (byte) (day.get(Calendar.MONTH) + 1), (byte) day.get(Calendar.DAY_OF_MONTH)};
    }

    private static void answer(BluetoothGatt gatt, BluetoothGattCharacteristic notify, byte[]... records) {
        for (byte[] record : records) {
            notify.setValue(record);
            Shadows.shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        }
    }

    /** The day page's steps once they read steps or the time is up: the app stores the totals on a background thread and redraws the page half a second after. */
    private static String showsSteps(String steps) throws InterruptedException {
        return shows(R.id.tvSteps, steps);
    }

    /** The day page's sleep once it reads sleep or the time is up (a day synced again keeps its steps). */
    private static String showsSleep(String sleep) throws InterruptedException {
        return shows(R.id.tvSleep, sleep);
    }

    private static String shows(int id, String value) throws InterruptedException {
        for (int i = 0; i < 50 && !value.equals(text(WristMainItemListFragmentLatest.getInstance().getView(), id)); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return text(WristMainItemListFragmentLatest.getInstance().getView(), id);
    }
}
