/*
 * Schedules a repeating wake-up alarm that delivers its broadcast back to this receiver. Each
 * firing starts HeartService through startWakefulService, which holds a wake lock while it starts.
 * setAlarm must be called to begin the cycle, and it also enables MyBootReceiver.
 */
package com.dravavik.bledemo.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.WakefulBroadcastReceiver;

public class MyAlarmReceiver extends WakefulBroadcastReceiver {
	private PendingIntent alarmIntent;
	private AlarmManager alarmMgr;

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent startServiceIntent = new Intent(context, HeartService.class);
		startWakefulService(context, startServiceIntent);
	}

	public void setAlarm(Context context) {
        alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, MyAlarmReceiver.class);
        alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        // Cancelling the matching PendingIntent first means repeated calls leave one schedule, not
        // several. The first trigger time is counted from boot, so on a device that has been up
        // longer than 15 minutes it is already due.
        alarmMgr.cancel(alarmIntent);
        //Firing at 15 min interval of time again and again.
        alarmMgr.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 15*60 * 1000L, 15*60 * 1000L, alarmIntent);
        
        // Enable MyBootReceiver.
        ComponentName receiver = new ComponentName(context, MyBootReceiver.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver,PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
        PackageManager.DONT_KILL_APP);
    }
}
