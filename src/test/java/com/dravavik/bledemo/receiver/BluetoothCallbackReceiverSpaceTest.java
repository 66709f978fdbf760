/*
 * Feeds hand-built intents straight into onReceive of a BluetoothCallbackReceiverSpace whose two
 * callbacks only copy their arguments into this test's fields, so each assertion reads what the
 * receiver parsed. The sleep test checks that the string hour and minute extras become numbers,
 * that the minute totals pass through, that the awake count comes out as 0, and that the record is
 * dated today. The live test checks that absent extras arrive as zero.
 */
package com.dravavik.bledemo.receiver;

import android.content.Intent;

import com.dravavik.HealthSleep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Band sync: the band layer's broadcasts reach the dashboard as sleep records and live
 * step counts.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothCallbackReceiverSpaceTest {

    /**
     * These start at null and -1, so a callback that never fired stays apart from the zeros
     * asserted in the second test.
     */
    private HealthSleep sleep;
    private int steps = -1, calories = -1;
    private double distance = -1;

    private final BluetoothCallbackReceiverSpace receiver = new BluetoothCallbackReceiverSpace() {
        @Override
        public void onSleepData(HealthSleep s) {
            sleep = s;
        }

        @Override
        public void onLiveData(int st, int cal, double dist) {
            steps = st;
            calories = cal;
            distance = dist;
        }
    };

    @Test
    public void sleepBroadcastBecomesTodaysSleepRecord() {
        // The night runs from 23:10 to 6:40, across midnight, and 450 total minutes equals 300
        // light plus 150 deep.
        Intent intent = new Intent("ON_SLEEP_DATA")
                .putExtra("START_TIME_H", "23").putExtra("START_TIME_M", "10")
                .putExtra("END_TIME_H", "6").putExtra("END_TIME_M", "40")
                .putExtra("TOTAL_SLEEP", 450).putExtra("LIGHT_SLEEP", 300).putExtra("DEEP_SLEEP", 150);
        receiver.onReceive(RuntimeEnvironment.getApplication(), intent);

        assertNotNull(sleep);
        assertEquals(6, sleep.getSleepEndedTimeH());
        assertEquals(40, sleep.getSleepEndedTimeM());
        assertEquals(23, sleep.getSleepStartedTimeH());
        assertEquals(450, sleep.getTotalSleepMinutes());
        assertEquals(300, sleep.getLightSleepMinutes());
        assertEquals(150, sleep.getDeepSleepMinutes());
        assertEquals(0, sleep.getAwakeCount());
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added to compare with the record's month.
        assertEquals(now.get(Calendar.MONTH) + 1, sleep.getMonth());
        assertEquals(now.get(Calendar.DAY_OF_MONTH), sleep.getDay());
    }

    @Test
    public void liveDataBroadcastCarriesStepsCaloriesDistance_missingExtrasReadAsZero() {
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("ON_LIVE_DATA")
                .putExtra("STEPS", 4200).putExtra("CALORIES", 180).putExtra("DISTANCE", 3.1));
        assertEquals(4200, steps);
        assertEquals(180, calories);
        assertEquals(3.1, distance, 1e-9);

        // Only STEPS is sent here, so the 0 values show that the absent CALORIES and DISTANCE
        // overwrite the earlier 180 and 3.1 instead of keeping them.
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("ON_LIVE_DATA").putExtra("STEPS", 5));
        assertEquals(5, steps);
        assertEquals(0, calories);
        assertEquals(0.0, distance, 1e-9);
    }
}
