/*
 * Turns broadcast intents into typed calls. onReceive switches on the intent's action string,
 * reads that action's extras with fallback defaults, and passes them to one of five public hook
 * methods. These hooks have empty bodies here, so a subclass that overrides them gets the decoded
 * values. For sleep data it builds a HealthSleep record and stamps it with the device's current
 * date.
 */
package com.dravavik.bledemo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dravavik.HealthSleep;
import com.dravavik.bledemo.dravavik.MyLogger;

import java.util.Calendar;

public class BluetoothCallbackReceiverSpace extends BroadcastReceiver {

    public BluetoothCallbackReceiverSpace() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle extras = intent.getExtras();
        switch (action) {
            case "ON_SUCCESS_DATA":
                onSuccess();
                break;
            case "ON_LIVE_DATA":
                // A missing key reads as zero, so an intent with only STEPS=120 leads to
                // onLiveData(120, 0, 0.0). Note the hook takes steps before calories.
                int calories = extras.getInt("CALORIES", 0);
                int steps = extras.getInt("STEPS", 0);
                double distance = extras.getDouble("DISTANCE", 0);
                onLiveData(steps, calories, distance);
                break;
            case "BATTERY":
                onBattery(extras.getInt("BATTERY", 0));
                break;
            case "ON_SUCCESS":
                // The boolean is read under a key with the same name as the action, and it is
                // false when absent.
                connectStatue(extras.getBoolean("ON_SUCCESS", false));
                break;
            case "ON_SLEEP_DATA":
                MyLogger.println("ApiManager.onSleepChange  broadcast get Response");
                // Times arrive as strings and are parsed below. An absent key gives "0", which
                // parses to 0, but a non-numeric value makes Integer.parseInt throw
                // NumberFormatException before onSleepData is reached.
                String start_h = extras.getString("START_TIME_H", "0");
                String start_m = extras.getString("START_TIME_M", "0");
                String end_h = extras.getString("END_TIME_H", "0");
                String end_m = extras.getString("END_TIME_M", "0");
                int total_sleep = extras.getInt("TOTAL_SLEEP", 0);
                int light_sleep = extras.getInt("LIGHT_SLEEP", 0);
                int deep_sleep = extras.getInt("DEEP_SLEEP", 0);
                HealthSleep healthSleep = new HealthSleep();//Sleep information declaration
                healthSleep.setLightSleepMinutes(light_sleep); //light sleep minute
                healthSleep.setAwakeCount(0);// number of awakenings, always 0
                healthSleep.setDeepSleepMinutes(deep_sleep); //deep sleep minute
                healthSleep.setTotalSleepMinutes(total_sleep);//total sleep minute
                healthSleep.setSleepStartedTimeH(Integer.parseInt(start_h));//The sleep start hour
                healthSleep.setSleepStartedTimeM(Integer.parseInt(start_m));//The sleep start minute
                healthSleep.setSleepEndedTimeH(Integer.parseInt(end_h));//Sleep end hour
                healthSleep.setSleepEndedTimeM(Integer.parseInt(end_m));//The minute the sleep ended
                // The date comes from the receiving device's clock, not from the intent.
                // Calendar.MONTH is zero-based, so March reads 2 and is stored as 3.
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(System.currentTimeMillis());
                healthSleep.setDay(cal.get(Calendar.DAY_OF_MONTH));
                healthSleep.setYear(cal.get(Calendar.YEAR));
                healthSleep.setMonth(cal.get(Calendar.MONTH) + 1);
                onSleepData(healthSleep);
                break;
            // Heart-rate broadcasts are matched but nothing is read or forwarded.
            case "LIVE_HEART_RATE":

                break;
            default:
                break;
        }
    }

    public void onSuccess() {

    }

    public void onLiveData(int steps, int calories, double distance) {

    }

    public void onBattery(int battery) {

    }

    public void onSleepData(HealthSleep sleep) {

    }

    /**
     * Receives the ON_SUCCESS boolean decoded in onReceive.
     */
    public void connectStatue(boolean onSuccess) {

    }
}
