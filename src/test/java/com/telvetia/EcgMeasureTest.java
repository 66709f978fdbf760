package com.telvetia;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.dao.DaoHandler;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.telvetia.bean.EcgBean;
import com.zjw.zhbraceletsdk.bean.EcgInfo;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;

import bandsim.SimBand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** An ECG measured on the ZH band (type 3) shows its heart rate, is stored and opens the report with the indices worked out from it, as the stored report from the history does. */
@RunWith(RobolectricTestRunner.class)
public class EcgMeasureTest {

    @Before
    public void freshDatabase() {
        DaoHandler.daoHandler = null; // a fresh database each test
    }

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
        for (int beat : new int[]{10, 60, 115, 165, 220}) wave[beat] = 800;   // beats 50 and 55 samples apart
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
        Activity shown = Robolectric.buildActivity(EcgReportActivity.class, report).setup().get();

        // the full report: at 72 bpm the beats are 794 and 873 ms apart (SDNN 40 ms, RMSSD 79 ms)
        shown.findViewById(R.id.full_report).performClick();
        Activity details = Robolectric.buildActivity(EcgDetailsCardActivity.class, Shadows.shadowOf(shown).getNextStartedActivity()).setup().get();
        assertEquals("21", ((TextView) details.findViewById(R.id.fatigue_text)).getText().toString());   // 100 - RMSSD
        assertEquals("68", ((TextView) details.findViewById(R.id.load_text)).getText().toString());      // body: 140 - 72
        assertEquals("98", ((TextView) details.findViewById(R.id.fitness_text)).getText().toString());   // heart: 100 - |72 - 70|
        assertEquals("85", ((TextView) details.findViewById(R.id.cardiac_text)).getText().toString());   // load: 72 x 118 / 100
        assertEquals("40", ((TextView) details.findViewById(R.id.hearttext)).getText().toString());      // HRV

        // the stored report, opened from the history, shows the same HRV
        ecg.findViewById(R.id.ecg_history).performClick();
        Activity history = Robolectric.buildActivity(EcgHistory.class, Shadows.shadowOf(ecg).getNextStartedActivity()).setup().get();
        ((android.support.v7.widget.RecyclerView) history.findViewById(R.id.list_ecg)).getChildAt(0).findViewById(R.id.show_report).performClick();
        Activity stored = Robolectric.buildActivity(EcgReportView.class, Shadows.shadowOf(history).getNextStartedActivity()).setup().get();
        stored.findViewById(R.id.full_report_hist).performClick();
        details = Robolectric.buildActivity(EcgDetailsCardActivity.class, Shadows.shadowOf(stored).getNextStartedActivity()).setup().get();
        assertEquals("40", ((TextView) details.findViewById(R.id.hearttext)).getText().toString());

        // a second run that gets no ECG from the band stores nothing and opens no report
        SimBand.get().clearRecords();
        ecg.findViewById(R.id.start).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ecg.findViewById(R.id.stop).performClick();
        assertEquals(1, new EcgDaoImp(ecg).getAlldata().size());
        assertNull(Shadows.shadowOf(ecg).getNextStartedActivity());
    }

    @Test
    public void historyTurnedWhileScrolledKeepsItsDateLabels() {
        BleApplication app = (BleApplication) RuntimeEnvironment.getApplication();
        EcgBean reading = new EcgBean(new EcgInfo(false, false, 72, 118, 76, new ArrayList<Double>(), new int[250]), 0);
        EcgDaoImp dao = new EcgDaoImp(app);
        // ten readings on each of three days: rows 0, 10 and 20 start a day
        for (int i = 0; i < 30; i++) dao.insertData((10 + i / 10) + "-Dec-2026", "10:00:" + (10 + i), "0,800,0", String.valueOf(i), reading);
        ActivityController<EcgHistory> history = Robolectric.buildActivity(EcgHistory.class).setup();
        ((RecyclerView) history.get().findViewById(R.id.list_ecg)).scrollToPosition(25);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // turned: the list comes back at the scrolled rows, not at the first one
        RecyclerView list = history.recreate().get().findViewById(R.id.list_ecg);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getChildCount() > 0);
        for (int c = 0; c < list.getChildCount(); c++) {
            View row = list.getChildAt(c);
            int position = list.getChildAdapterPosition(row);
            assertEquals("row " + position, position % 10 == 0 ? View.VISIBLE : View.GONE, row.findViewById(R.id.txttime_date).getVisibility());
        }
    }
    @Test
    public void reportLeftWhileDrawingStopsItsTask() {
        ArrayDeque<Runnable> background = new ArrayDeque<>();
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(background::add);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EcgReportActivity.class)
                .putExtra(EcgReportActivity.PRESENTATION_PUT_ECG_DATA, "0,800,0,0,800,0");
        ActivityController<EcgReportActivity> report = Robolectric.buildActivity(EcgReportActivity.class, intent).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // the report dialog is up, the task waits
        assertEquals(1, background.size());

        // left before the task has drawn: it neither draws on for the gone screen nor reports completion
        report.pause().stop().destroy();
        while (!background.isEmpty()) background.poll().run();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
