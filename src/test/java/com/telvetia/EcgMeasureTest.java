package com.telvetia;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.utils.PrefUtil;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

import bandsim.SimBand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 13: an ECG measured on the ZH band (type 3) shows its heart rate, is stored and opens the report. */
@RunWith(RobolectricTestRunner.class)
public class EcgMeasureTest {

    @Test
    public void measurementIsShownStoredAndReported() {
        BleApplication app = (BleApplication) RuntimeEnvironment.getApplication();
        PrefUtil.save(app, "band_type", 3);
        Shadows.shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        new BandConnectionStatusImpl(app, 3);
        // the host hands the app its bound band service, as Android binds it
        ZhBraceletService service = Robolectric.buildService(ZhBraceletService.class).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ZhBraceletService.class), service.onBind(null));
        app.openBleService();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        int[] wave = new int[250];
        for (int i = 0; i < wave.length; i++) wave[i] = (int) (800 * Math.sin(i / 8.0));
        SimBand.get().addEcg(System.currentTimeMillis(), wave, 72);
        SimBand.get().addBloodPressure(System.currentTimeMillis(), 118, 76);
        SimBand.get().connect(SimBand.get().getMac());
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        Activity ecg = Robolectric.buildActivity(EcgViewActivity.class).setup().get();
        ecg.findViewById(R.id.start).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Live HR: 72 BPM", ((TextView) ecg.findViewById(R.id.heart_data)).getText().toString());
        ecg.findViewById(R.id.stop).performClick();

        assertEquals(1, new EcgDaoImp(ecg).getAlldata().size());
        Intent report = Shadows.shadowOf(ecg).getNextStartedActivity();
        assertEquals(EcgReportActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(report.getStringExtra("presentation_put_ecg_data").split(",").length >= wave.length);
        Robolectric.buildActivity(EcgReportActivity.class, report).setup();
    }
}
