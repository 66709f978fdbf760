/*
 * Posts a reminder notification on the IntentService worker thread for each intent the receiver
 * starts, with text built from its planName extra.
 */
package com.evrevo;

import android.app.IntentService;
import android.app.Notification;
import android.content.Intent;
import android.support.v4.app.NotificationManagerCompat;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class WorkoutReminderService extends IntentService {
    // An ID used to post the notification.
    private static final int NOTIFICATION_ID = 3;

    public WorkoutReminderService() {
        super("MyNewIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Notification.Builder mBuilder =
                new Notification.Builder(this);
        mBuilder.setContentTitle("EvnoMex");
        mBuilder.setContentText("Time for " + intent.getStringExtra("planName"));
        mBuilder.setSmallIcon(R.drawable.mig_mevolife_app_icon);

        Notification noti = mBuilder.build();

        NotificationManagerCompat notificationManager =
                NotificationManagerCompat.from(this);
        // The fixed ID makes each new reminder replace any still shown, so reminders for different
        // plans do not stack.
        notificationManager.notify(NOTIFICATION_ID, noti);
    }
}
