/*
 * Handles the beauty reminder alarm broadcast by posting a custom-layout notification with the
 * stored beauty message and forwarding that message to a connected band. onReceive creates the
 * preferences object that showNotification reads, so a broadcast must arrive before the
 * notification is built. Unlike the period reminder, it plays no ringtone.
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
import android.media.RingtoneManager;
import android.os.Build;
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

public class RemindMeAlarmBeauty extends BroadcastReceiver {
    /**
     * Preference store, replaced on every onReceive and null until the first broadcast arrives.
     */
    SettingSharedData dalnoLorPreferences;
    @Override
    public void onReceive(Context context, Intent intent)
    {
        dalnoLorPreferences = new SettingSharedData(context);
        String  action = intent.getAction();
        MyLogger.println("check>>>action>>==RemindMeAlarmBeauty==" + action);
        // Substring match, so any action containing this text triggers the notification; the match
        // is case-sensitive.
        if(action.contains("com.name.package.ACTION_FOR_ALARM_Beauty"))
        {
           showNotification(context);
        }

    }
    /**
     * "reminder_channel_01" is also created by the period and sleep reminders. Whichever creates it
     * first fixes its importance.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void channelcreate(Context context,String CHANNEL_ID) {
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
    public void showNotification(Context context){
        RemoteViews notificationContent = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        String CHANNEL_ID = "reminder_channel_01";
        // Twelve-hour time with an AM/PM marker, for example 07:30 AM, shown beside the message.
        String time = new SimpleDateFormat("hh:mm a").format(new Date());

        // The title is empty, so only the message and time appear in the layout, and the band
        // message also carries an empty title.
        notificationContent.setTextViewText(R.id.title, "");
        notificationContent.setTextViewText(R.id.text, dalnoLorPreferences.getBeautyMessageDesc());
        notificationContent.setTextViewText(R.id.texttime, time);

        Intent intent = new Intent(context, MainWristActivity.class);
        intent.putExtra("fromPush", "true");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelcreate(context,CHANNEL_ID);

        }
        // Only the settings icon opens MainWristActivity. The period and sleep reminders use the
        // same request code 2002 and target, so they reuse one PendingIntent.
        notificationContent.setOnClickPendingIntent(R.id.setting_icon, PendingIntent.getActivity(context, 2002, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.small_icon_noti).setPriority(Notification.PRIORITY_HIGH)

                .setChannelId(CHANNEL_ID)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentText(dalnoLorPreferences.getBeautyMessageDesc())
                .setTicker("").setAutoCancel(true)
                .setContent(notificationContent)
                .build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // On Android O and later the shared channel, not these defaults, decides sound and
        // vibration.
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;

        NotificationManager notificationmanager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the date becomes 1 January 1980 and the time of day stays current, so the check
        // passes whenever the clock is past that day.
        Calendar mycal = Calendar.getInstance();
        mycal.set(Calendar.DAY_OF_MONTH, 1);
        mycal.set(Calendar.MONTH, Calendar.JANUARY);
        mycal.set(Calendar.YEAR, 1980);

        if (System.currentTimeMillis() > mycal.getTimeInMillis()) {

            // The period and sleep reminders also use ID 23, so each replaces the one currently
            // shown.
            notificationmanager.notify(23, notification);

            if (BluetoothUtil.isConnected())
            {
                NewMessageInfoApp message = new NewMessageInfoApp();
                // Type 26 tells the band this is the beauty reminder.
                message.type=26;
                NotificationBiz.addMsg(context, message, "", dalnoLorPreferences.getBeautyMessageDesc(), 0,null,0);

            }

        }
    }
}
