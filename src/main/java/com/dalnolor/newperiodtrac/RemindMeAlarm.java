/*
 * Handles the period reminder alarm broadcast. It plays the default ringtone, posts a
 * custom-layout notification with the stored reminder message, and forwards the same message to a
 * connected band. onReceive creates the preferences object that showNotification then reads, so
 * they must run in that order.
 */
package com.dalnolor.newperiodtrac;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.dravavik.bledemo.bean.banddata.model.NewMessageInfoApp;
import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.notification.NotificationBiz;
import com.dravavik.bledemo.utils.BluetoothUtil;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RemindMeAlarm extends BroadcastReceiver {
    /**
     * Preference store, replaced on every onReceive and null until the first broadcast arrives.
     */
    SettingSharedData dalnoLorPreferences;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The default ringtone starts only for the reminder action, on top of the notification
        // sound, and is released when it completes.
        dalnoLorPreferences = new SettingSharedData(context);
        String action = intent.getAction();
        MyLogger.println("check>>>action>>==RemindMeAlarm==" + action);
        // This is a substring match, so any action that contains this text also triggers the
        // reminder here, including the beauty, sleep and ovulation action strings.
        if (action.contains("com.name.package.ACTION_FOR_ALARM")) {
            MediaPlayer mp = MediaPlayer.create(context, Settings.System.DEFAULT_RINGTONE_URI);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();
                }
            });
            mp.start();
            showNotification(context);
        }


    }

    /**
     * Registers a high-importance channel with red lights. Creating a channel whose ID already
     * exists does not change the importance it was first given.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void channelcreate(Context context, String CHANNEL_ID) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int importance = NotificationManager.IMPORTANCE_HIGH;

        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "sssss", importance);
        notificationChannel.setDescription("wdqwedfqw");
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.RED);

        notificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * Reads dalnoLorPreferences, which only onReceive sets, so call it only after onReceive.
     */
    public void showNotification(Context context) {

        RemoteViews notificationContent = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        // The beauty and sleep reminders use the same channel ID, so all three share one set of
        // user channel settings.
        String CHANNEL_ID = "reminder_channel_01";
        // Twelve-hour time with an AM/PM marker in the default locale, for example 09:05 PM.
        String timeago = new SimpleDateFormat("hh:mm a").format(new Date());


        notificationContent.setTextViewText(R.id.title, "Period Tracker");
        notificationContent.setTextViewText(R.id.text, dalnoLorPreferences.getreminderMessage());
        notificationContent.setTextViewText(R.id.texttime, timeago);


        Intent intent = new Intent(context, MainWristActivity.class);
        intent.putExtra("fromPush", "true");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelcreate(context, CHANNEL_ID);

        }
        // Only the settings icon in the custom layout opens MainWristActivity, because no content
        // intent is set. The beauty and sleep reminders use the same request code 2002 and target,
        // so all three share one PendingIntent, which FLAG_UPDATE_CURRENT refreshes.
        notificationContent.setOnClickPendingIntent(R.id.setting_icon, PendingIntent.getActivity(context, 2002, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.small_icon_noti).setPriority(Notification.PRIORITY_HIGH)

                .setChannelId(CHANNEL_ID)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentText(dalnoLorPreferences.getreminderMessage())
                .setTicker("Period Tracker").setAutoCancel(true)
                .setContent(notificationContent)
                .build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // On Android O and later the channel decides sound and vibration, not these defaults.
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;


        NotificationManager notificationmanager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the date moves to 1 January 1980 and the time of day stays current, so the check
        // passes whenever the device clock is past that day.
        Calendar mycal = Calendar.getInstance();
        mycal.set(Calendar.DAY_OF_MONTH, 1);
        mycal.set(Calendar.MONTH, Calendar.JANUARY);
        mycal.set(Calendar.YEAR, 1980);

        if (System.currentTimeMillis() > mycal.getTimeInMillis()) {

            // The beauty and sleep reminders also use ID 23, so a newer one of the three replaces
            // whichever is shown.
            notificationmanager.notify(23, notification);

            if (BluetoothUtil.isConnected()) {

                NewMessageInfoApp message = new NewMessageInfoApp();
                // Type 25 marks the period reminder for the band; beauty, sleep and ovulation use
                // 26, 27 and 24.
                message.type = 25;
                NotificationBiz.addMsg(context, message, "Period Tracker", dalnoLorPreferences.getreminderMessage(), 0, null, 0);

            }
        }
    }
}
