/*
 * Stand-in for Google Fit's RecordingClient: subscribing to step counts records the phone's step
 * counter sensor, while the app runs, as step deltas in the History API stand-in's history.
 */
package com.google.android.gms.fitness;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.TimeUnit;

public class RecordingClient {

    private static SensorManager recordingOn;
    private final Context context;

    RecordingClient(Context context) {
        this.context = context;
    }

    public Task<Void> subscribe(DataType dataType) {
        SensorManager sensors = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        boolean steps = dataType == DataType.TYPE_STEP_COUNT_CUMULATIVE || dataType == DataType.TYPE_STEP_COUNT_DELTA;
        // Only step count types start recording, once per sensor manager; other types, or a phone
        // with no step counter, still get a successful task, unlike Google Fit, which records
        // through its own service.
        if (steps && counter != null && recordingOn != sensors) {
            recordingOn = sensors;
            sensors.registerListener(new SensorEventListener() {
                private long last = -1;

                @Override
                public void onSensorChanged(SensorEvent event) {
                    long count = (long) event.values[0];
                    if (last >= 0 && count > last) {
                        long now = System.currentTimeMillis();
                        Fitness.HistoryApi.record(new DataPoint(DataType.TYPE_STEP_COUNT_DELTA, now, now, TimeUnit.MILLISECONDS)
                                .setValue(Field.FIELD_STEPS, count - last));
                    }
                    last = count;
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                }
            }, counter, SensorManager.SENSOR_DELAY_NORMAL);
        }
        return Task.forResult(null);
    }
}
