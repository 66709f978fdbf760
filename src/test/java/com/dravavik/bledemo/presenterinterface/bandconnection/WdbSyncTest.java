package com.dravavik.bledemo.presenterinterface.bandconnection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;

import com.dradanor.wdblibrary.ble.GattUuids;
import com.dravavik.bledemo.dravavik.WristMainItemListFragmentLatest;
import com.dravavik.utilRunWx1.MainService;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.time.Duration;
import java.util.Calendar;
import java.util.UUID;

import bandsim.SimBand;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** Job 9 on a WDB band (type 6): the day page's previous-day arrow asks the band for that day's history, and shows its steps and sleep. */
public class WdbSyncTest extends SyncDashboardTest {
    @Test
    public void previousDayShowsTheBandsHistoryOfThatDay() throws InterruptedException {
        // the host runs the service the app binds for a WDB band
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MainService.class),
                Robolectric.buildService(MainService.class).create().get().onBind(null));
        View page = dashboard(6, "DiveWX 4455");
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
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.ivLeft).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        byte yy = (byte) (yesterday.get(Calendar.YEAR) % 100), mm = (byte) (yesterday.get(Calendar.MONTH) + 1), dd = (byte) yesterday.get(Calendar.DAY_OF_MONTH);
        assertArrayEquals(new byte[]{(byte) 0xC4, yy, mm, dd}, band.getLatestWrittenBytes());

        // One record an hour: 0x24, a byte the parser skips, year, month, day, hour, then a word each
        // ten minutes (high bits 00: steps; 01: sleep state 1 deep, 11 light, 31 awake), and a last byte.
        byte[][] hours = {
                {0x24, 0, yy, mm, dd, 3, 0x40, 0x01, 0x40, 0x01, 0x40, 0x0B, 0x40, 0x0B, 0x40, 0x0B, 0x40, 0x1F, 0},
                {0x24, 0, yy, mm, dd, 9, 0x04, (byte) 0xB0, 0x03, 0x20, 0},   // 1200 and 800 steps
                {0x24, 0, yy, mm, dd, 10, 0x01, 0x59, 0}};                      // 345 steps
        for (byte[] hour : hours) {
            notify.setValue(hour);
            band.getGattCallback().onCharacteristicChanged(gatt, notify);
        }
        // the app stores the totals on a background thread and redraws the page half a second after
        for (int i = 0; i < 50 && !"2345".equals(text(WristMainItemListFragmentLatest.getInstance().getView(), R.id.tvSteps)); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        page = WristMainItemListFragmentLatest.getInstance().getView();
        assertEquals("2345", text(page, R.id.tvSteps));
        assertEquals("0 hr 50 min", text(page, R.id.tvSleep));   // 20 deep and 30 light minutes
    }
}
