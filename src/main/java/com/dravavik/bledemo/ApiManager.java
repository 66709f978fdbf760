/*
 * Links the app to a connected fitness band. One shared instance sends app commands to
 * BleApplication's mBleConnection: sync, settings, weather, alarms and heart-rate measurement. The
 * same object, together with an inner heart-rate listener, receives the band's callbacks. Callers
 * get the instance through getInstance and then call registerListener, so that step, sleep,
 * blood-pressure, oxygen, camera, phone-control, weather and heart-rate events reach the handlers
 * below. Incoming data becomes app models that are posted on EventBus, sent as local broadcasts
 * keyed by action strings such as ON_LIVE_DATA and ON_SLEEP_DATA, or written through the heart and
 * sports DAOs and preferences. Most command methods do nothing when mBleConnection is null, and
 * timeFormat and getDND also return early when BandConnectionStatusImpl reports no connection.
 */
package com.dravavik.bledemo;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.caltenex.ble.conn.bean.CRPAlarmClockInfo;
import com.caltenex.ble.conn.bean.CRPFutureWeatherInfo;
import com.caltenex.ble.conn.bean.CRPHeartRateInfo;
import com.caltenex.ble.conn.bean.CRPMovementHeartRateInfo;
import com.caltenex.ble.conn.bean.CRPPeriodTimeInfo;
import com.caltenex.ble.conn.bean.CRPSleepInfo;
import com.caltenex.ble.conn.bean.CRPStepInfo;
import com.caltenex.ble.conn.bean.CRPTodayWeatherInfo;
import com.caltenex.ble.conn.callback.CRPDeviceBatteryCallback;
import com.caltenex.ble.conn.callback.CRPDevicePeriodTimeCallback;
import com.caltenex.ble.conn.callback.CRPDeviceTimingMeasureHeartRateCallback;
import com.caltenex.ble.conn.listener.CRPBloodOxygenChangeListener;
import com.caltenex.ble.conn.listener.CRPBloodPressureChangeListener;
import com.caltenex.ble.conn.listener.CRPCameraOperationListener;
import com.caltenex.ble.conn.listener.CRPHeartRateChangeListener;
import com.caltenex.ble.conn.listener.CRPPhoneOperationListener;
import com.caltenex.ble.conn.listener.CRPSleepChangeListener;
import com.caltenex.ble.conn.listener.CRPStepChangeListener;
import com.caltenex.ble.conn.listener.CRPWeatherChangeListener;
import com.dravavik.bledemo.bean.banddata.model.sport.HealthSport;
import com.dravavik.bledemo.bp.AppHalfHourBpData;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.dao.BandBloodOxygenModel;
import com.dravavik.dao.BandHeartDaoImpl;
import com.dravavik.dao.BandHeartEntity;
import com.dravavik.picturetaken.CameraActivity;
import com.dravavik.sport.ISportsDetailImp;
import com.dravavik.sport.SportsDetailEntity;
import com.evmero.protocol.model.datas.TimeData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the band SDK's listener and callback interfaces itself, so passing this registers or
 * answers for all of them at once. Heart-rate events go to the separate mHeartRateChangListener
 * field instead.
 */
public class ApiManager implements CRPStepChangeListener,
        CRPSleepChangeListener,
        CRPBloodPressureChangeListener,
        CRPBloodOxygenChangeListener,
        CRPDevicePeriodTimeCallback,
        CRPCameraOperationListener,
        CRPPhoneOperationListener,
        CRPWeatherChangeListener, CRPDeviceTimingMeasureHeartRateCallback {

    /**
     * Holds the shared instance. It stays null until the first getInstance call, and because it is
     * public any code can read it directly.
     */
    public static ApiManager apiManager;

    /**
     * Creates the instance lazily on the first call and returns that same object on every later
     * call.
     */
    public static ApiManager getInstance() {
        if (apiManager == null) {
            apiManager = new ApiManager();
            return apiManager;
        } else {
            return apiManager;
        }
    }


    /**
     * Routes band events to this class: heart-rate events go to mHeartRateChangListener and all
     * the others go to this object. mBleConnection is dereferenced here without a null check, so
     * this must run only after BleApplication has set it. Until it runs, none of the
     * listener-based handlers below receive anything.
     */
    public void registerListener() {
        BleApplication.getInstance().mBleConnection.setStepChangeListener(this);
        BleApplication.getInstance().mBleConnection.setSleepChangeListener(this);
        BleApplication.getInstance().mBleConnection.setHeartRateChangeListener(mHeartRateChangListener);
        BleApplication.getInstance().mBleConnection.setBloodPressureChangeListener(this);
        BleApplication.getInstance().mBleConnection.setBloodOxygenChangeListener(this);
        BleApplication.getInstance().mBleConnection.setCameraOperationListener(this);
        BleApplication.getInstance().mBleConnection.setPhoneOperationListener(this);
        BleApplication.getInstance().mBleConnection.setWeatherChangeListener(this);
        MyLogger.println("ApiMAnager>>>>>>call2");
    }

    public void unregisterListenmer() {

    }


    /**
     * Only logs. All wiring to the band happens later, in registerListener.
     */
    public ApiManager() {
        MyLogger.println("ApiMAnager>>>>>>call1");
    }

    /**
     * Requests a step sync from the band. The call returns at once, and nothing is sent when
     * mBleConnection is null.
     */
    public void syncStep() {
        if (BleApplication.getInstance().mBleConnection != null) {
            BleApplication.getInstance().mBleConnection.syncStep();
            MyLogger.println("ApiMAnager>>>>>>call3");
        }

    }

    /**
     * Issues two past-step requests back to back, with arguments 1 and 2. Past-day step data is
     * handled in onPastStepChange, which turns its day argument into a calendar date.
     */
    public void syncPastStep() {
        if (BleApplication.getInstance().mBleConnection != null) {
            BleApplication.getInstance().mBleConnection.syncPastStep((byte) 1);
            BleApplication.getInstance().mBleConnection.syncPastStep((byte) 2);
            MyLogger.println("ApiMAnager>>>>>>call4");
        }
    }

    /**
     * Sends the same request as SyncTime below. This one logs only when a connection object
     * exists.
     */
    public void syncTime() {
        if (BleApplication.getInstance().mBleConnection != null) {
            BleApplication.getInstance().mBleConnection.syncTime();
            MyLogger.println("ApiMAnager>>>>>>call5");
        }
    }

    /**
     * Maps the flag to the byte the band takes: true sends 0 and false sends 1. The if has no
     * braces, so the log line after it runs whether or not a connection exists.
     */
    public void setDistanceUnit(boolean isKL) {
        if (BleApplication.getInstance().mBleConnection != null)
            if (isKL) {
                BleApplication.getInstance().mBleConnection.sendMetricSystem((byte) 0);
            } else {
                BleApplication.getInstance().mBleConnection.sendMetricSystem((byte) 1);
            }
        MyLogger.println("ApiMAnager>>>>>>call6");
    }

    /**
     * Queries the battery level without blocking. The level is delivered later to the callback and
     * is never returned from this method. The context is copied into a final local so that the
     * anonymous callback can use it.
     */
    public void getBattery(Context context) {
        final Context currentContext = context;
        if (BleApplication.getInstance().mBleConnection != null) {
            BleApplication.getInstance().mBleConnection.queryDeviceBattery(new CRPDeviceBatteryCallback() {
                // Sends the level out three ways: it is saved under battery_data, broadcast
                // locally with an action and an extra both named BATTERY, and posted on EventBus
                // as a boxed Integer, so subscribers must accept Integer events. For example, a
                // reading of 80 stores 80 and delivers 80 to every receiver.
                public void onDeviceBattery(int battery) {

                    PrefUtil.save(currentContext, "battery_data", battery);
                    System.out.println("ApiManager.onDeviceBattery----  1     " + battery + "%");
                    Intent batteryIntent = new Intent("BATTERY");
                    batteryIntent.putExtra("BATTERY", battery);
                    LocalBroadcastManager.getInstance(BleApplication.getInstance()).sendBroadcast(batteryIntent);
                    EventBus.getDefault().post(battery);
                }
            });
        }
        MyLogger.println("ApiMAnager>>>>>>call7");
    }

    /**
     * Sends the same request as syncTime above. The difference is that this variant logs even when
     * mBleConnection is null.
     */
    public void SyncTime() {
        if (BleApplication.getInstance().mBleConnection != null) {
            BleApplication.getInstance().mBleConnection.syncTime();
        }
        MyLogger.println("ApiMAnager>>>>>>call8");
    }

    /**
     * Sends the same request as syncSleep. This variant logs even when mBleConnection is null,
     * while syncSleep logs only inside its null check.
     */
    public void SyncSleep() {
        if (BleApplication.getInstance().mBleConnection != null) {
            BleApplication.getInstance().mBleConnection.syncSleep();
        }
        MyLogger.println("ApiMAnager>>>>>>call9");
    }

    /**
     * Passes title, type and count through unchanged, with no checks on any of them.
     */
    public void sendMessage(String title, int typeId, int callTimes) {
        MyLogger.println("ApiMAnager>>>>>>call10");
        if (BleApplication.getInstance().mBleConnection != null) {
            BleApplication.getInstance().mBleConnection.sendMessage(title, typeId, callTimes);
        }
    }

    /**
     * Forwards the alarm object as given. Nothing here validates it or keeps a copy.
     */
    public void setAlarm(CRPAlarmClockInfo alarmClockInfo) {
        MyLogger.println("ApiMAnager>>>>>>call11");
        if (BleApplication.getInstance().mBleConnection != null) {
            BleApplication.getInstance().mBleConnection.sendAlarmClock(alarmClockInfo);
        }
    }

    public void findBand() {
        MyLogger.println("ApiMAnager>>>>>>call12");
        if (BleApplication.getInstance().mBleConnection != null) {
            BleApplication.getInstance().mBleConnection.findDevice();
        }
    }

    /**
     * Writes a do-not-disturb period to the band. Reading it back goes through getDND and
     * onPeriodTime.
     */
    public void setDND(CRPPeriodTimeInfo timeInfo) {
        MyLogger.println("ApiMAnager>>>>>>call13");
        if (BleApplication.getInstance().mBleConnection != null) {
            BleApplication.getInstance().mBleConnection.sendDoNotDistrubTime(timeInfo);
        }
    }

    /**
     * Sends the band's power-off command. This class does not clear mBleConnection afterwards.
     */
    public void shutDown() {
        MyLogger.println("ApiMAnager>>>>>>call14");
        if (BleApplication.getInstance().mBleConnection != null) {
            BleApplication.getInstance().mBleConnection.shutDown();
        }
    }

    public void setGoalSteps(int steps) {
        MyLogger.println("ApiMAnager>>>>>>call15");
        if (BleApplication.getInstance().mBleConnection != null) {
            BleApplication.getInstance().mBleConnection.sendGoalSteps(steps);
        }
    }

    /**
     * Returns without asking when BandConnectionStatusImpl says the band is not connected.
     * Otherwise it passes this as the callback, so the band's answer lands in onPeriodTime, which
     * stores the on/off result in FitSharedPrefreces.
     */
    public void getDND() {
        MyLogger.println("ApiMAnager>>>>>>call16" + BandConnectionStatusImpl.isConnected());
        if (!BandConnectionStatusImpl.isConnected()) {
            return;
        }
        if (BleApplication.getInstance().mBleConnection != null) {
            BleApplication.getInstance().mBleConnection.queryDoNotDistrubTime(this);
        }
    }

    /**
     * Turns the sedentary reminder on or off, passing the flag as given.
     */
    public void setSedentry(boolean isOpen) {
        MyLogger.println("ApiMAnager>>>>>>call17");
        if (BleApplication.getInstance().mBleConnection != null) {
            BleApplication.getInstance().mBleConnection.sendSedentaryReminder(isOpen);
        }
    }

    public void openCamera() {
        MyLogger.println("ApiMAnager>>>>>>call18");
        if (BleApplication.getInstance().mBleConnection != null) {
            BleApplication.getInstance().mBleConnection.switchCameraView();
        }
    }

    /**
     * Sends four heart-rate queries in a row: today's data with argument 1, movement data, today's
     * data with argument 2, then the timed-measure state. The last one passes this as the
     * callback, so its boolean answer is saved by onTimingMeasure under alldayHeartRate.
     */
    public void syncLastHeartRate() {
        MyLogger.println("ApiMAnager>>>>>>call19");
        if (BleApplication.getInstance().mBleConnection != null) {
            BleApplication.getInstance().mBleConnection.queryTodayHeartRate(1);
            BleApplication.getInstance().mBleConnection.queryMovementHeartRate();
            BleApplication.getInstance().mBleConnection.queryTodayHeartRate(2);
            BleApplication.getInstance().mBleConnection.queryTimingMeasureHeartRate(this);

        }
    }

    /**
     * Asks whether timed heart-rate measurement is on, and the answer goes to onTimingMeasure.
     * Unlike most methods here, this one and the two after it dereference mBleConnection directly,
     * so they need a live connection object.
     */
    public void queryAllDayHeart() {

        BleApplication.getInstance().mBleConnection.queryTimingMeasureHeartRate(this);
    }

    /**
     * Starts timed heart-rate measurement, passing argument 2 to the SDK unchanged.
     */
    public void SyncAllDayHeartON() {

        BleApplication.getInstance().mBleConnection.openTimingMeasureHeartRate(2);
    }

    /**
     * Stops timed measurement. The stored alldayHeartRate flag is not touched here; it changes
     * only when onTimingMeasure runs.
     */
    public void StopAllDayHeartOff() {

        BleApplication.getInstance().mBleConnection.closeTimingMeasureHeartRate();

    }

    public void syncSleep() {
        MyLogger.println("ApiMAnager>>>>>>call20");
        if (BleApplication.getInstance().mBleConnection != null) {
            BleApplication.getInstance().mBleConnection.syncSleep();
        }
    }

    /**
     * Starts a live heart-rate measurement. Readings are handled by mHeartRateChangListener, which
     * registerListener hands to the connection.
     */
    public void startHeartRate() {
        MyLogger.println("ApiMAnager>>>>>>call21");
        if (BleApplication.getInstance().mBleConnection != null) {
            BleApplication.getInstance().mBleConnection.startMeasureDynamicRate();
        }
    }

    /**
     * Ends the live measurement that startHeartRate began.
     */
    public void stopHeartRate() {
        MyLogger.println("ApiMAnager>>>>>>call22");
        if (BleApplication.getInstance().mBleConnection != null) {
            BleApplication.getInstance().mBleConnection.stopMeasureDynamicRtae();
        }
    }

    /**
     * Sends the clock format only while connected: true sends 1 and false sends 0. This is the
     * reverse of setDistanceUnit, where true sends 0.
     */
    public void timeFormat(boolean isTwentyFour) {
        MyLogger.println("ApiMAnager>>>>>>call23" + BandConnectionStatusImpl.isConnected());
        if (!BandConnectionStatusImpl.isConnected()) {
            return;
        }
        if (BleApplication.getInstance().mBleConnection != null) {
            if (isTwentyFour) {
                BleApplication.getInstance().mBleConnection.sendTimeSystem((byte) 1);
            } else {
                BleApplication.getInstance().mBleConnection.sendTimeSystem((byte) 0);
            }
        }


    }

    /**
     * Builds today's weather with fixed city, festival, lunar-date and PM2.5 values. Only the
     * weather id and the temperature come from the caller, and nothing is built when
     * mBleConnection is null.
     */
    public void setWeather(int weatherId, int temperature) {
        MyLogger.println("ApiMAnager>>>>>>call24" + weatherId);
        if (BleApplication.getInstance().mBleConnection != null) {
            CRPTodayWeatherInfo todayWeatherInfo = new CRPTodayWeatherInfo();
            todayWeatherInfo.setCity("深圳");
            todayWeatherInfo.setFestival("");
            todayWeatherInfo.setLunar("六月十四");
            todayWeatherInfo.setPm25(14);
            todayWeatherInfo.setTemp(temperature);
            todayWeatherInfo.setWeatherId(weatherId);
            BleApplication.getInstance().mBleConnection.sendTodayWeather(todayWeatherInfo);
            MyLogger.println("ApiManager.setWeather-----call complete");
        }
    }

    /**
     * Unlike setWeather, this builds the forecast list before checking the connection, so the list
     * is created even when it is never sent.
     */
    public void setWeatherFuture(int weatherId, int highTemp, int lowTemp) {
        MyLogger.println("ApiMAnager>>>>>>call25" + weatherId);
        CRPFutureWeatherInfo futureWeatherInfo = new CRPFutureWeatherInfo();
        List<CRPFutureWeatherInfo.FutureBean> futureList = new ArrayList<>();
        // same forecast for each of the next 7 days
        for (int i = 0; i < 7; i++) {
            CRPFutureWeatherInfo.FutureBean futureBean = new CRPFutureWeatherInfo.FutureBean();
            futureBean.setWeatherId(weatherId);
            futureBean.setLowTemperature(lowTemp);
            futureBean.setHighTemperature(highTemp);
            futureList.add(futureBean);
        }
        futureWeatherInfo.setFuture(futureList);
        // Sent only when mBleConnection is non-null.
        if (BleApplication.getInstance().mBleConnection != null) {
            BleApplication.getInstance().mBleConnection.sendFutureWeather(futureWeatherInfo);
        }
    }

    /**
     * Delegates to BleApplication without the null check that the other command methods use. Its
     * log text is the same as setWeatherFuture's.
     */
    public void disconnect() {
        MyLogger.println("ApiMAnager>>>>>>call25");
        BleApplication.getInstance().disconnect();

    }

    @Override
    public void onStepChange(CRPStepInfo stepInfo) {
        //today step update here;
        if (stepInfo != null) {
            // Data id 1 marks this record as today's, and onPastStepChange uses 0. The two paths
            // otherwise differ only in the date. The month is stored zero-based as Calendar
            // returns it, so January is 0, whereas the sleep broadcasts add 1.
            HealthSport healthSport = new HealthSport();
            Calendar mCalendar = Calendar.getInstance();
            healthSport.setSportDataId(1L);
            healthSport.setYear(mCalendar.get(Calendar.YEAR));
            healthSport.setMonth(mCalendar.get(Calendar.MONTH));
            healthSport.setDay(mCalendar.get(Calendar.DAY_OF_MONTH));
            healthSport.setTotalStepCount(stepInfo.getSteps());
            healthSport.setTotalCalory(stepInfo.getCalories());
            healthSport.setTotalDistance(stepInfo.getDistance());
            EventBus.getDefault().post(healthSport);
            System.out.println("BleApplication.onConnectionStateChange----got steps data is here " + stepInfo.getSteps());
            System.out.println("BleApplication.onConnectionStateChange----got steps data is here " + stepInfo.getCalories());
            // ON_SUCCESS_DATA carries no extras and is sent before ON_LIVE_DATA. In ON_LIVE_DATA,
            // DISTANCE is cast and stored as a double, so receivers must read it as a double.
            Intent dashBoardIntent = new Intent("ON_SUCCESS_DATA");
            LocalBroadcastManager.getInstance(BleApplication.getInstance()).sendBroadcast(dashBoardIntent);
            final Intent intent = new Intent("ON_LIVE_DATA");
            intent.putExtra("STEPS", stepInfo.getSteps());
            intent.putExtra("DISTANCE", (double) stepInfo.getDistance());
            intent.putExtra("CALORIES", stepInfo.getCalories());
            LocalBroadcastManager.getInstance(BleApplication.getInstance()).sendBroadcast(intent);
        }
    }

    @Override
    public void onPastStepChange(int day, CRPStepInfo stepInfo) {
        //get other days step here
        if (stepInfo != null) {
            // Past-day records are only posted on EventBus. No local broadcast is sent, unlike the
            // today path.
            HealthSport healthSport = new HealthSport();
            Calendar mCalendar = Calendar.getInstance();
            // Goes back day whole 24-hour periods from now and keeps only the year, month and day.
            // For example, at 09:00 on the 10th, day 1 gives the 9th and day 2 gives the 8th.
            mCalendar.setTimeInMillis(System.currentTimeMillis() - day * 24 * 60 * 60 * 1000);
            healthSport.setYear(mCalendar.get(Calendar.YEAR));
            healthSport.setSportDataId(0L);
            healthSport.setMonth(mCalendar.get(Calendar.MONTH));
            healthSport.setDay(mCalendar.get(Calendar.DAY_OF_MONTH));
            healthSport.setTotalStepCount(stepInfo.getSteps());
            System.out.println("got steps data is onPastStepChange " + stepInfo.getSteps());
            System.out.println("got steps data is onPastStepChange " + stepInfo.getCalories());
            healthSport.setTotalCalory(stepInfo.getCalories());
            healthSport.setTotalDistance(stepInfo.getDistance());
            EventBus.getDefault().post(healthSport);
        }
    }

    @Override
    public void onSleepChange(CRPSleepInfo sleepInfo) {
        // sleepInfo is dereferenced straight away, so the argument must be non-null for anything
        // to be broadcast.
        final Intent intent = new Intent("ON_SLEEP_DATA");
        MyLogger.println("ApiManager.onSleepChange ======= " + sleepInfo.toString());
        List<CRPSleepInfo.DetailBean> detailBeenList = sleepInfo.getDetails();
        // With no detail segments, the start and end extras are left out and only the totals and
        // the date are sent, so receivers must handle missing START_TIME and END_TIME extras.
        if (detailBeenList != null && detailBeenList.size() > 0) {
            // The start comes from the first segment and the end from the last, so the span covers
            // every segment. Times are split on a colon and kept as strings: "23:40" gives hour
            // "23" and minute "40". Each time must therefore contain a colon.
            String START_TIME = detailBeenList.get(0).getStartTime();
            String[] parts = START_TIME.split(":");
            String startTimeH = parts[0]; // H
            String startTimeM = parts[1]; // M
            intent.putExtra("START_TIME_H", startTimeH);           // Get start hour from sleep
            intent.putExtra("START_TIME_M", startTimeM);            //get start min from sleep

            String END_TIME = detailBeenList.get(detailBeenList.size() - 1).getEndTime();
            String[] parts1 = END_TIME.split(":");
            String endTimeH = parts1[0]; // H
            String endTimeM = parts1[1]; // M
            intent.putExtra("END_TIME_H", endTimeH);                // get End hour from sleep
            intent.putExtra("END_TIME_M", endTimeM);                //get End min from sleep

        }
        intent.putExtra("TOTAL_SLEEP", sleepInfo.getTotalTime());       // get total sleep
        intent.putExtra("LIGHT_SLEEP", sleepInfo.getLightTime());        // get light total
        intent.putExtra("DEEP_SLEEP", sleepInfo.getRestfulTime());      //get deep sleep
        //get today day, month and year
        Calendar mCalendar = Calendar.getInstance();
        // The date is taken from now, and the month gets 1 added so that January is sent as 1.
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        intent.putExtra("DAY", mCalendar.get(Calendar.DATE));
        intent.putExtra("YEAR", mCalendar.get(Calendar.YEAR));
        intent.putExtra("MONTH", mCalendar.get(Calendar.MONTH) + 1);

        LocalBroadcastManager.getInstance(BleApplication.getInstance()).sendBroadcast(intent);
        MyLogger.println("ApiManager.onSleepChange  broadcast fire");
    }

    @Override
    public void onPastSleepChange(int day, CRPSleepInfo sleepInfo) {
        //get other day sleep or before day!
        int oldDay = 2;
        // Maps the band's day number to how many days back the record is dated: 3 gives 1 day
        // back, and any other value gives 2. For example, at noon on the 10th, day 3 dates the
        // record the 9th, while day 2 or 4 dates it the 8th.
        if (day == 3) oldDay = 1;
        // Uses the same ON_SLEEP_DATA action and extras as onSleepChange, so receivers can tell
        // today from a past night only by the DAY, MONTH and YEAR extras.
        final Intent intent = new Intent("ON_SLEEP_DATA");
        MyLogger.println("ApiManager.onSleepChange  " + sleepInfo.toString());
        List<CRPSleepInfo.DetailBean> detailBeenList = sleepInfo.getDetails();
        if (detailBeenList != null && detailBeenList.size() > 0) {
            String START_TIME = detailBeenList.get(0).getStartTime();
            String[] parts = START_TIME.split(":");
            String startTimeH = parts[0]; // H
            String startTimeM = parts[1]; // M
            intent.putExtra("START_TIME_H", startTimeH);           // Get start hour from sleep
            intent.putExtra("START_TIME_M", startTimeM);            //get start min from sleep

            String END_TIME = detailBeenList.get(detailBeenList.size() - 1).getEndTime();
            String[] parts1 = END_TIME.split(":");
            String endTimeH = parts1[0]; // H
            String endTimeM = parts1[1]; // M
            intent.putExtra("END_TIME_H", endTimeH);                // get End hour from sleep
            intent.putExtra("END_TIME_M", endTimeM);                //get End min from sleep

        }
        intent.putExtra("TOTAL_SLEEP", sleepInfo.getTotalTime());       // get total sleep
        intent.putExtra("LIGHT_SLEEP", sleepInfo.getLightTime());        // get light total
        intent.putExtra("DEEP_SLEEP", sleepInfo.getRestfulTime());      //get deep sleep
        //get the past day's day, month and year
        Calendar mCalendar = Calendar.getInstance();
        // Subtracts oldDay whole days from now. As in onSleepChange, the month gets 1 added.
        mCalendar.setTimeInMillis(System.currentTimeMillis() - oldDay * 24 * 60 * 60 * 1000);
        intent.putExtra("DAY", mCalendar.get(Calendar.DATE));
        intent.putExtra("YEAR", mCalendar.get(Calendar.YEAR));
        intent.putExtra("MONTH", mCalendar.get(Calendar.MONTH) + 1);
        LocalBroadcastManager.getInstance(BleApplication.getInstance()).sendBroadcast(intent);
        MyLogger.println("ApiManager.onSleepChange  broadcast fire");
    }

    @Override
    public void onBloodPressureChange(int min, int max) {
        //after test blood pressure here!
        System.out.println("ApiManager.onBloodPressureChange====== BloodPressure == " + min + "/" + max);
        // A new DAO is made on every call. The reading is stamped with the current hour and minute
        // only; TimeData gets no date here.
        BandHeartDaoImpl bandHeartDao = new BandHeartDaoImpl(BleApplication.getInstance());
        Calendar calendar = Calendar.getInstance();//get now time minute
        calendar.setTimeInMillis(System.currentTimeMillis());
        TimeData time = new TimeData();
        time.minute = calendar.get(Calendar.MINUTE);
        time.hour = calendar.get(Calendar.HOUR_OF_DAY);
        // The constructor takes max before min, the reverse of the callback's argument order. The
        // object is built even when the 255 check then drops the reading.
        AppHalfHourBpData halfHourBpData = new AppHalfHourBpData(time, max, min);
        // 255 marks an invalid reading
        if (max != 255 && min != 255)
            bandHeartDao.insertBpData(halfHourBpData, true, "home");
    }

    @Override
    public void onBloodOxygenChange(int bloodOxygen) {
        //after test blood oxygen here!
        System.out.println("ApiManager.onBloodOxygenChange====== BloodOxygen == " + bloodOxygen);
        // A new DAO is made on every call, including calls whose reading is then skipped.
        BandHeartDaoImpl bandHeartDao = new BandHeartDaoImpl(BleApplication.getInstance());
        // A reading of 0 is not stored. Any other value is saved with date and time both set to
        // the same millisecond timestamp string, and the band id read from preferences under the
        // device-name key.
        if (bloodOxygen != 0) {
            Calendar calendar = Calendar.getInstance();//get now time minute
            calendar.setTimeInMillis(System.currentTimeMillis());
            BandBloodOxygenModel bloodOxygenModel = new BandBloodOxygenModel();
            bloodOxygenModel.setDate(String.valueOf(calendar.getTimeInMillis()));
            bloodOxygenModel.setBandId(PrefUtil.getString(BleApplication.getInstance(), "com.zeroner.app.ACTION_DEVICE_NAME"));
            bloodOxygenModel.setBloodOxygen(String.valueOf(bloodOxygen));
            bloodOxygenModel.setTime(String.valueOf(calendar.getTimeInMillis()));
            bandHeartDao.insertBloodOxygenData(bloodOxygenModel);
        }
    }

    @Override
    public void onPeriodTime(int type, CRPPeriodTimeInfo timeInfo) {
        //get Band setting information here;
        System.out.println("ApiManager.onTakePhoto---- Start_hour" + timeInfo.getStartHour());
        System.out.println("ApiManager.onTakePhoto---- Start_min" + timeInfo.getStartMinute());
        System.out.println("ApiManager.onTakePhoto---- end_hour" + timeInfo.getEndHour());
        System.out.println("ApiManager.onTakePhoto---- end_min" + timeInfo.getEndMinute());
        // A fresh FitSharedPrefreces is created over BleApplication.context on each callback. The
        // type argument is not used.
        FitSharedPrefreces prefreces = new FitSharedPrefreces(BleApplication.context);
        // Counts the period as do-not-disturb on only when it starts at hour 0 and ends at hour
        // 23. Minutes are ignored, so 0:30 to 23:00 counts as on and 0:00 to 22:59 counts as off.
        if (timeInfo.getStartHour() == 0 && timeInfo.getEndHour() == 23) {
            prefreces.setDND(true);
        } else {
            prefreces.setDND(false);
        }

    }

    @Override
    public void onTakePhoto() {
        //get take photo call
        System.out.println("ApiManager.onTakePhoto---- click");
        // Needs CameraActivity.getmInstance() to return a live activity when the band's photo
        // button is pressed, because its result is used without a null check.
        CameraActivity.getmInstance().clickImage();
    }

    @Override
    public void onOperationChange(int operation) {
        //music controller of phone
        final MusicPlaybackControl musicPlaybackControl = MusicPlaybackControl.getInstance(BleApplication.getInstance());
        System.out.println("ApiManager.onOperationChange----  " + operation);
        // Band codes: 0 is play or pause, 1 is the previous track, 2 is the next track and 3
        // closes the player. Any other value is ignored.
        switch (operation) {
            case 0: {
                musicPlaybackControl.playPauseMusic();
                break;
            }
            case 1: {
                musicPlaybackControl.lastMusic();
                break;
            }
            case 2: {
                musicPlaybackControl.nextMusic();
                break;
            }
            case 3: {
                musicPlaybackControl.closeMusic();
                break;
            }
        }
    }

    @Override
    public void onUpdateWeather() {
        // Only logs. No weather is pushed to the band in response.
        MyLogger.println("ApiManager.setWeather-----callback onUpdateWeather");
    }

    @Override
    public void onTimingMeasure(boolean b) {

        System.out.println("ApiManager.onTimingMeasure======"+b);
        // Later reads of alldayHeartRate see the last state the band reported, whether this came
        // from queryAllDayHeart or from syncLastHeartRate.
        PrefUtil.save(BleApplication.context,"alldayHeartRate",b);
    }

    /**
     * This class does not implement CRPHeartRateChangeListener, so heart-rate events come through
     * this anonymous listener instead. It is created as the ApiManager is constructed, before
     * registerListener can hand it to the connection.
     */
    CRPHeartRateChangeListener mHeartRateChangListener = new CRPHeartRateChangeListener() {
        @Override
        public void onMeasuring(int i) {
            MyLogger.println("mHeartRateChangListener onMeasuring: " + i);
            // Stores each reading as its own row stamped with the current minute.
            // onOnceMeasureComplete stores rows in exactly the same way.
            BandHeartDaoImpl bandDao = new BandHeartDaoImpl(BleApplication.getInstance());
            long time = System.currentTimeMillis();// This take time milli sec
            Calendar calendar = Calendar.getInstance();//This take calendar instance
            calendar.setTimeInMillis(time);// This set time milli sec to calendar
            // Seconds are zeroed but milliseconds are kept, so 10:15:42.123 is stored as
            // 10:15:00.123. HeartDate and Hearttime get the same value.
            calendar.set(Calendar.SECOND, 0);//this make seconds of instance as 0
            System.out.println("mHeartRateChangListener ApiManager.onOnceMeasureComplete==1=Year===" + calendar.get(Calendar.YEAR));
            ArrayList<BandHeartEntity> list = new ArrayList<>();
            BandHeartEntity bandHeartEntity = new BandHeartEntity();
            bandHeartEntity.setHeartDate(String.valueOf(calendar.getTimeInMillis()));
            bandHeartEntity.setBandId(PrefUtil.getString(BleApplication.getInstance(), "com.zeroner.app.ACTION_DEVICE_NAME"));
            bandHeartEntity.setHeartData(i + "");
            bandHeartEntity.setHearttime(String.valueOf(calendar.getTimeInMillis()));
            bandDao.insertHeartDataItem(bandHeartEntity, false);
            //after finish send finish to dashBoard
            Intent gotoDash = new Intent("ON_SUCCESS_DATA");
            // ON_SUCCESS_DATA has no extras here either; it only signals that new data has been
            // stored.
            LocalBroadcastManager.getInstance(BleApplication.getInstance()).sendBroadcast(gotoDash);

        }

        @Override
        public void onOnceMeasureComplete(int i) {
            MyLogger.println("mHeartRateChangListener onOnceMeasureComplete: " + i);
            // Same storage path as onMeasuring: one row per value, with seconds zeroed and with
            // the flag false.
            BandHeartDaoImpl bandDao = new BandHeartDaoImpl(BleApplication.getInstance());
            long time = System.currentTimeMillis();// This take time milli sec
            Calendar calendar = Calendar.getInstance();//This take calendar instance
            calendar.setTimeInMillis(time);// This set time milli sec to calendar
            calendar.set(Calendar.SECOND, 0);//this make seconds of instance as 0
            System.out.println("mHeartRateChangListener ApiManager.onOnceMeasureComplete==1=Year===" + calendar.get(Calendar.YEAR));
            ArrayList<BandHeartEntity> list = new ArrayList<>();
            BandHeartEntity bandHeartEntity = new BandHeartEntity();
            bandHeartEntity.setHeartDate(String.valueOf(calendar.getTimeInMillis()));
            bandHeartEntity.setBandId(PrefUtil.getString(BleApplication.getInstance(), "com.zeroner.app.ACTION_DEVICE_NAME"));
            bandHeartEntity.setHeartData(i + "");
            bandHeartEntity.setHearttime(String.valueOf(calendar.getTimeInMillis()));
            bandDao.insertHeartDataItem(bandHeartEntity, false);

            //after finish send finish to dashBoard
            Intent gotoDash = new Intent("ON_SUCCESS_DATA");
            // Sends the same signal as onMeasuring, once per completed single measurement.
            LocalBroadcastManager.getInstance(BleApplication.getInstance()).sendBroadcast(gotoDash);
            System.out.println("mHeartRateChangListener ApiManager.onOnceMeasureComplete======" + i);

        }

        @Override
        public void onMeasureComplete(CRPHeartRateInfo crpHeartRateInfo) {
            // Only logs each value. Nothing is stored or broadcast, and a null info or a null list
            // is skipped.
            if (crpHeartRateInfo != null) {
                if (crpHeartRateInfo.getMeasureData() != null) {
                    Iterator<Integer> it = crpHeartRateInfo.getMeasureData().iterator();

                    while (it.hasNext()) {
                        MyLogger.println("mHeartRateChangListener onMeasureComplete: " + it.next());
                    }


                }
            }

        }

        @Override
        public void on24HourMeasureResult(CRPHeartRateInfo crpHeartRateInfo) {
            // Heart Rate all day completed call here.
            crpHeartRateInfo.getMeasureData();
            System.out.println("mHeartRateChangListener ApiManager.on24HourMeasureResult====== " + crpHeartRateInfo.getHeartRateType());
            System.out.println("mHeartRateChangListener ApiManager.on24HourMeasureResult====== " + crpHeartRateInfo.getTimeInterval());
            System.out.println("mHeartRateChangListener ApiManager.on24HourMeasureResult====== " + crpHeartRateInfo.getMeasureData());
            System.out.println("mHeartRateChangListener ApiManager.on24HourMeasureResult====== " + crpHeartRateInfo.getMeasureData().size());
            // One DAO and one list collect the whole day before a single insert.
            BandHeartDaoImpl bandHeartDao = new BandHeartDaoImpl(BleApplication.getInstance());
            ArrayList<BandHeartEntity> listHeartData = new ArrayList<>();
            Calendar calendar = Calendar.getInstance();// start of the measurement
            calendar.setTimeInMillis(crpHeartRateInfo.getStartMeasureTime());
            // Each index is a five-minute slot counted from the start time, so index i is stamped
            // start + 300000·i ms. For example, index 3 is 900000 ms, or 15 minutes, after the
            // start. Zero values are skipped but the index still advances, so later readings keep
            // their own slots instead of shifting earlier.
            for (int i = 0; i < crpHeartRateInfo.getMeasureData().size(); i++) {
                // skip empty readings
                if (crpHeartRateInfo.getMeasureData().get(i) != 0) {
                    BandHeartEntity listForDb = new BandHeartEntity();
                    listForDb.setHeartDate(String.valueOf(calendar.getTimeInMillis() + (300000 * i)));// add 300000 value which is 5min;so increement every 5 min
                    listForDb.setBandId(PrefUtil.getString(BleApplication.getInstance(), "com.zeroner.app.ACTION_DEVICE_NAME"));//set device name
                    listForDb.setHeartData(String.valueOf(crpHeartRateInfo.getMeasureData().get(i)));// set data
                    listForDb.setHearttime(String.valueOf(calendar.getTimeInMillis() + (300000 * i)));// set time
                    listHeartData.add(listForDb);
                }
            }
            // Inserts the whole day in one call, with flag true and source "connectionservice". A
            // day of all zeros still calls insert, with an empty list.
            bandHeartDao.insertHeartData(listHeartData, true, "connectionservice");
            // The refresh broadcast goes out after the insert returns, so receivers read rows that
            // have already been stored.
            LocalBroadcastManager.getInstance(BleApplication.getInstance()).sendBroadcast(new Intent("com.zeroner.app.REFRESHCYCLE")); // the day page redraws with the stored rows

        }

        @Override
        public void onMovementMeasureResult(List<CRPMovementHeartRateInfo> list) {
            // this listener work when heart rate return some record is here.
            if (list != null && list.size() > 0) {
                System.out.println("ApiManager.onMovementMeasureResult======" + list.size());
                // One DAO serves the whole batch. Each record becomes one SportsDetailEntity saved
                // with flag false, with start time, end time, type and steps passed as given and
                // calories stored as text.
                ISportsDetailImp sportsDetailImp = new ISportsDetailImp(BleApplication.getInstance());
                for (CRPMovementHeartRateInfo crpMovementHeartRateInfo : list) {
                    if (crpMovementHeartRateInfo != null) {
                        System.out.println("ApiManager.onMovementMeasureResult======" + crpMovementHeartRateInfo.getType() + "==" + crpMovementHeartRateInfo.getStartTime());

                        // do some code to store here
                        SportsDetailEntity sportsDetailEntity = new SportsDetailEntity();
                        sportsDetailEntity.setStartTime(crpMovementHeartRateInfo.getStartTime());
                        sportsDetailEntity.setEndTime(crpMovementHeartRateInfo.getEndTime());
                        sportsDetailEntity.setSportType(crpMovementHeartRateInfo.getType());
                        sportsDetailEntity.setSportStep(crpMovementHeartRateInfo.getSteps());
                        sportsDetailEntity.setSportcal(String.valueOf(crpMovementHeartRateInfo.getCalories()));// cast to string cause need to send string to DB
                        sportsDetailImp.insertSportsEntity(sportsDetailEntity, false);

                    }
                }
            }

        }
    };

}
