/*
 * Keeps a running phone step count for the current day, starting from today's stored row so the
 * count survives a restart. Each change in the count is saved to storage, and distance, pace,
 * speed and calories are then pushed to the one registered callback.
 */
package com.dravavik.autosteps;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;

import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.userlogin.UserDetailEntity;

/**
 * Counts steps with the phone's accelerometer: StepDetector turns sensor events into steps,
 * StepDisplayer keeps the running count, which is today's row of AutoStepsTable (one row a day,
 * dated by the day's start in epoch seconds), and the registered ICallback hears every change.
 * Bound clients get the service through {@link StepBinder#getService()}.
 */
public class StepService extends Service {

    /** Average step length in metres and calories per step used for the derived values. */
    private static final float STEP_LENGTH_M = 0.7f;
    /**
     * For example, 1000 steps give 0.7 km and 40 calories.
     */
    private static final float CALORIES_PER_STEP = 0.04f;

    private SensorManager mSensorManager;
    private StepDetector mStepDetector;
    private StepDisplayer mStepDisplayer;
    private ICallback mCallback;
    /**
     * mSteps is today's total. mStartSteps is the total when the service started, so their
     * difference is the steps taken in this session. mDay is the day start, in epoch seconds, that
     * mSteps belongs to.
     */
    private int mSteps;
    private int mStartSteps;
    private long mDay;
    private long mStartTime;
    private final IBinder mBinder = new StepBinder();

    public interface ICallback {
        void stepsChanged(int value);

        void paceChanged(int value);

        void distanceChanged(float value);

        void speedChanged(float value);

        void caloriesChanged(float value);
    }

    public class StepBinder extends Binder {
        public StepService getService() {
            return StepService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mStartTime = System.currentTimeMillis();
        mStepDetector = new StepDetector(this);
        mStepDisplayer = new StepDisplayer();
        mDay = today();
        mSteps = new AutoStepsImpl(this).getAutoStepsDetailByDate(mDay).getAutoStepsNumber();
        mStartSteps = mSteps;
        mStepDisplayer.setSteps(mSteps);
        mStepDisplayer.addListener(new StepDisplayer.Listener() {
            @Override
            public void stepsChanged(int value) {
                long day = today();
                // On a new day the count restarts from zero, but the session keeps going. With
                // mSteps 5000, mStartSteps 1000 and an incoming 5010, mStartSteps becomes -4000
                // and value becomes 10. Session steps then read 10 - (-4000) = 4010.
                if (day != mDay) {
                    mDay = day;
                    mStartSteps -= mSteps;
                    value -= mSteps;
                    mSteps = 0;
                    mStepDisplayer.setSteps(value);
                }
                // Storage is written only when the count really changed, but the callback is told
                // in either case.
                if (value != mSteps) {
                    mSteps = value;
                    saveSteps();
                }
                reportSteps();
            }

            @Override
            public void stepsChanged(float value) {
            }

            @Override
            public void passValue() {
            }
        });
        mStepDetector.addStepListener(mStepDisplayer);
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager != null) {
            Sensor accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (accelerometer != null) {
                // Without an accelerometer no listener is registered; the callback still gets the
                // stored count when it registers.
                mSensorManager.registerListener(mStepDetector, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it, and onCreate then
        // reloads today's row.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mStepDetector);
        }
        mStepDetector.removeAllListner();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    private static long today() {
        // Utils returns the day start in milliseconds; dividing by 1000 matches the epoch-second
        // dates of the table.
        return Utils.getTodayInitialDate(System.currentTimeMillis()) / 1000;
    }

    /** Stores the count as today's row: updated where the day has one, inserted otherwise. */
    private void saveSteps() {
        AutoStepsImpl dao = new AutoStepsImpl(this);
        AutoStepsEntity.AutoEntity day = new AutoStepsEntity().new AutoEntity();
        day.setDate(String.valueOf(today()));
        day.setAutoStepsNumber(mSteps);
        day.setEmail(UserDetailEntity.getInstance(this).getEmail());
        // The row is looked up again by today(), so a save right after midnight goes to the new
        // day's row.
        long id = dao.isAutoStepsExist(today());
        if (id != 0) {
            day.setId(id);
            dao.updateAutoStepsDetail(day, true, "StepService");
        } else {
            dao.insertAutoSteps(day, true);
        }
        new AppSharedData(this).setAutoStepTime(System.currentTimeMillis());
    }

    public void registerCallback(ICallback callback) {
        // Only one callback is kept, so registering replaces the previous one. It is sent the
        // current values at once.
        mCallback = callback;
        reportSteps();
    }

    private void reportSteps() {
        if (mCallback == null) {
            return;
        }
        // Distance and calories use the whole day's count, while pace and speed use only this
        // session. For 600 session steps over 0.5 h, pace is 600 / 30 = 20 steps a minute, and
        // speed is 0.42 km / 0.5 = 0.84 km/h.
        float distanceKm = mSteps * STEP_LENGTH_M / 1000f;
        int sessionSteps = mSteps - mStartSteps;
        float sessionKm = sessionSteps * STEP_LENGTH_M / 1000f;
        float hours = (System.currentTimeMillis() - mStartTime) / 3600000f;
        mCallback.stepsChanged(mSteps);
        mCallback.paceChanged(hours > 0 ? (int) (sessionSteps / (hours * 60f)) : 0);
        mCallback.distanceChanged(distanceKm);
        mCallback.speedChanged(hours > 0 ? sessionKm / hours : 0f);
        mCallback.caloriesChanged(mSteps * CALORIES_PER_STEP);
    }
}
