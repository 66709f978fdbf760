/*
 * Handles the ovulation reminder alarm broadcast by posting a notification with the stored
 * ovulation message in custom layouts and forwarding the message to a connected band. Jelly Bean
 * and later get a small and an expanded layout from the platform builder; older versions get the
 * support builder with the small layout only. Tapping the notification opens SetReminderBeauty,
 * and the preferences object read here is created in onReceive.
 */
package com.dalnolor.newperiodtrac;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.dravavik.bledemo.bean.banddata.model.NewMessageInfoApp;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.notification.NotificationBiz;
import com.dravavik.bledemo.utils.BluetoothUtil;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RemindMeOvulation extends BroadcastReceiver {
    /**
     * Preference store, replaced on every onReceive and null until the first broadcast arrives.
     */
    SettingSharedData dalnoLorPreferences;
    @Override
    public void onReceive(Context context, Intent intent) {

        dalnoLorPreferences = new SettingSharedData(context);
        String action = intent.getAction();
        MyLogger.println("check>>>action>>==RemindMeOvulation==" + action);
        // Substring match, so any action containing this text triggers the notification.
        if (action.contains("com.name.package.ACTION_FOR_ALARM_OVULATION")) {
           displayNotificationCustom(context);

        }

    }
    /**
     * Reads dalnoLorPreferences, which only onReceive sets, so call it only after onReceive.
     */
    public void  displayNotificationCustom(Context context) {

        NotificationManager notificationManager =  (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        // 1. prepare customNotification layouts
           RemoteViews customNotificationLayout = new RemoteViews(context.getPackageName(), R.layout.remind_customnotif_large);

        // The small layout becomes the collapsed view on every version; the large one is used only
        // as the expanded view on Jelly Bean and later.
        RemoteViews customNotificationLayoutSmall = new RemoteViews(context.getPackageName(), R.layout.remind_customnotif);

        // 2. build notification
       Notification.Builder builder = new Notification.Builder(context);
        // These builder settings take effect only in the Jelly Bean branch, since the older branch
        // builds a new support builder with its own sound and intent.
        builder.setAutoCancel(true);

        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setTicker("Period Tracker");

        String timeago = new SimpleDateFormat("hh:mm a").format(new Date());

        customNotificationLayout.setTextViewText(R.id.title,"Period Tracker");
        customNotificationLayout.setTextViewText(R.id.text, dalnoLorPreferences.getreminderMessageOvulation());
        customNotificationLayout.setTextViewText(R.id.texttime, timeago);

        customNotificationLayoutSmall.setTextViewText(R.id.title,"Period Tracker");
        customNotificationLayoutSmall.setTextViewText(R.id.text, dalnoLorPreferences.getreminderMessageOvulation());
        customNotificationLayoutSmall.setTextViewText(R.id.texttime, timeago);


        // If SetReminderBeauty is already in the task, the activities above it are cleared and
        // that instance receives the intent instead of a new one starting. Request code 24 keeps
        // this PendingIntent apart from the 2002 used by the other reminders.
        Intent i = new Intent(context,SetReminderBeauty.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pIntOK = PendingIntent.getActivity(context, 24, i, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pIntOK);

        Notification notification = null;
        /*
         * Check Build.VERSION.SDK_INT (Build.VERSION_CODES.JELLY_BEAN)
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // PRIORITY_MAX is higher than the HIGH used by the other reminders; the expanded view
            // can only be attached after build.
            builder.setPriority(Notification.PRIORITY_MAX);

            notification = builder
                    .setSmallIcon(R.drawable.ticker_icon)
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.chat_notification_icon))
                    .setContentIntent(pIntOK)
                    .build();
            notification.bigContentView = customNotificationLayout;

        }

        else
        {

            // Before Jelly Bean there is no expanded view; setWhen puts the timestamp one second
            // after now.
            notification = new NotificationCompat.Builder(context)
                    .setContentTitle("Period Tracker")
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis() + 1000)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentText(dalnoLorPreferences.getreminderMessageOvulation()).setSmallIcon(R.drawable.app_icon_small).setAutoCancel(true)
                    .setContentIntent(pIntOK)
                    .build();
        }

        // Set after either branch, so both versions show the small custom layout instead of the
        // standard one.
        notification.contentView = customNotificationLayoutSmall;


        // Only the date becomes 1 January 1980 and the time of day stays current, so the check
        // passes whenever the clock is past that day.
        Calendar mycal = Calendar.getInstance();
        mycal.set(Calendar.DAY_OF_MONTH, 1);
        mycal.set(Calendar.MONTH, Calendar.JANUARY);
        mycal.set(Calendar.YEAR, 1980);

        if (System.currentTimeMillis() > mycal.getTimeInMillis()) {

            // ID 24 differs from the 23 used by the other reminders, so this notification does not
            // replace them, and only a later ovulation reminder replaces it.
            notificationManager.notify(24, notification);

            if (BluetoothUtil.isConnected()) {

                NewMessageInfoApp message = new NewMessageInfoApp();
                // Type 24 marks the ovulation reminder for the band, and the band message has an
                // empty title.
                message.type = 24;
                NotificationBiz.addMsg(context, message, "", dalnoLorPreferences.getreminderMessageOvulation(), 0, null, 0);


            }

        }
    }
}
