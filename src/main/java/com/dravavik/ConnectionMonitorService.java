/*
 * Started service that runs a repeating Timer printing a log line every five seconds, and asks
 * AlarmManager to start it again when its task is removed. onStartCommand owns the one timer
 * field, onDestroy cancels it, and onTaskRemoved schedules the restart through a one-shot
 * PendingIntent.
 */
package com.dravavik;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public class ConnectionMonitorService extends Service {

    /**
     * Set by onStartCommand and cleared by onDestroy; null before the first start command and
     * after destruction.
     */
    private Timer timer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        System.out.println("value is here inside onStartCommand ");
        MyTimer timerTask=new MyTimer();
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // First run is immediate, then every 5000 ms. Each start command replaces the previous Timer,
        // so only one timer runs at once.
        timer.schedule(timerTask, 0, 5000);
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again, possibly with a null intent that this method never reads.
        return START_STICKY;
    }

    class  MyTimer extends  TimerTask{

        @Override
        public void run() {
            System.out.println("value is here inside timerere ");
        }
    }
    @Override
    public void onCreate() {
        System.out.println("value is here inside onCreate ");
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Schedule a restart of this service shortly after the task is removed
        Intent restartServiceIntent = new Intent(getApplicationContext(),this.getClass());
        restartServiceIntent.setPackage(getPackageName());
        // Request code 1 with FLAG_ONE_SHOT lets this PendingIntent be delivered only once.
        PendingIntent restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 1,restartServiceIntent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager)getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME counts from boot and does not wake a sleeping device, so the restart
        // fires about 5000 ms later or at the next wake.
        alarmService.set(AlarmManager.ELAPSED_REALTIME,SystemClock.elapsedRealtime() + 5000,restartServicePendingIntent);
        super.onTaskRemoved(rootIntent);
        Toast.makeText(ConnectionMonitorService.this, "Servoce terminated", Toast.LENGTH_LONG).show();
        System.out.println("value is here inside onTaskRemoved ");
        super.onTaskRemoved(rootIntent);
    }




    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        System.out.println("value is here inside onBind ");
        // Returning null means clients cannot bind; the service runs only through start commands.
        return null;
    }
}
