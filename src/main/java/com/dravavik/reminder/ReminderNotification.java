/*
 * Builds and posts reminder notifications through the system NotificationManager from a
 * ReminderBean's title, description, type and sub-type. Each of the three display methods first
 * creates its channel on Android O and later. It then builds the notification and posts it with
 * the bean's sub-type as the notification id, so a later reminder with the same sub-type replaces
 * the earlier one, whichever method posted it. displayNotification and displayNotificationCustom
 * also attach a tap intent to MainWristActivity whose request code is that same sub-type;
 * showNotification attaches none and shows a fully custom collapsed layout.
 */
package com.dravavik.reminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ReminderNotification {

    private NotificationManager manager;
    private static int notificationID = 9716;
    private Context context;

    public ReminderNotification(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }


    /**
     * Posts a standard-style notification that shows the description both as the content text and
     * as expanded big text.
     */
    public void displayNotification(ReminderBean bean, String tickertext) {

        Log.i("Start", "notification");

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context);

        // On O and later the channel must exist before notify; the platform accepts creating an
        // existing id again, so this runs on every call without failing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelcreate("my_channel_01");
        }
        // Set on every version, because the compat builder ignores the channel id on platforms
        // older than O.
        builder.setChannelId("my_channel_01");

        builder.setContentTitle(bean.remindertitle);
        builder.setAutoCancel(true);
        // The displayed timestamp is 1.5 s after build time, not the moment of posting.
        builder.setWhen(System.currentTimeMillis() + 1500);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(bean.reminderdescription));
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setContentText(bean.reminderdescription);
        builder.setTicker(bean.remindertitle);
        builder.setSmallIcon(R.drawable.ticker_icon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The large icon comes from a different R class than the other drawables in this file.
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), com.app.publish.defaultsetting.R.drawable.app_icon_small));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // PRIORITY_MAX decides ranking and heads-up only before O; from O the channel's
            // importance (LOW here) decides instead.
            builder.setPriority(Notification.PRIORITY_MAX);
        }

        Intent intent = new Intent(context, MainWristActivity.class);

        // Reminder types 2, 21 and 22 open the water screen; other types open the main screen plainly
        switch (bean.remindermodtype) {

            case ReminderTracker.WATER:

                intent = new Intent(context, MainWristActivity.class);
                intent.putExtra("from", "notificationWater");
                break;

            case ReminderTracker.GREENTEA:

                intent = new Intent(context, MainWristActivity.class);
                intent.putExtra("from", "notificationWater");
                break;

            case ReminderTracker.COFFEE:

                intent = new Intent(context, MainWristActivity.class);
                intent.putExtra("from", "notificationWater");
                break;

            default:
                break;
        }

        // The sub-type is added whichever branch of the switch ran, including the default.
        intent.putExtra("remindtype", bean.remindersubmodtype);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainWristActivity in the task, removing
        // activities above it and delivering this intent to its onNewIntent instead of creating a
        // new instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // The request code is the sub-type, so each sub-type keeps its own PendingIntent, and
        // FLAG_UPDATE_CURRENT overwrites the extras of an existing one. For example, two reminders
        // with sub-type 21 share one PendingIntent that carries the latest extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, bean.remindersubmodtype, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pendingIntent);

        /* Sets and build the notification */
        Notification builtNotification = builder.build();

        manager.notify(bean.remindersubmodtype, builtNotification);

    }


    /**
     * Posts a notification with custom collapsed and expanded layouts showing the title, the
     * description and the current time as "hh:mm a", for example 03:45 PM.
     */
    public void displayNotificationCustom(ReminderBean bean, String tickertext) {

        Log.i("Start", "notification");

        RemoteViews contentView = new RemoteViews(context.getPackageName(), com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.layout.remind_customnotif_large);

        RemoteViews contentViewSmall = new RemoteViews(context.getPackageName(), com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.layout.remind_customnotif);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "my_channel_01";
            channelcreate(NOTIFICATION_CHANNEL_ID);
        }


        // This is the platform builder, not the compat one, so setChannelId is only available from
        // O, which is why it is checked here.
        Notification.Builder builder = new Notification.Builder(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("my_channel_01");
        }
        builder.setAutoCancel(true);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setTicker(bean.remindertitle);
        // The time is formatted in the device's default locale and time zone, at the moment this
        // method runs.
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
        String formattedTime = sdf.format(new Date());
        contentView.setTextViewText(R.id.title, bean.remindertitle);
        contentView.setTextViewText(R.id.text, bean.reminderdescription);
        contentView.setTextViewText(R.id.texttime, formattedTime);

        contentViewSmall.setTextViewText(R.id.title, bean.remindertitle);
        contentViewSmall.setTextViewText(R.id.text, bean.reminderdescription);
        contentViewSmall.setTextViewText(R.id.texttime, formattedTime);

        Intent intent = new Intent(context, MainWristActivity.class);

        switch (bean.remindermodtype) {

            case ReminderTracker.WATER:

                intent = new Intent(context, MainWristActivity.class);
                intent.putExtra("from", "notificationWater");
                break;

            case ReminderTracker.GREENTEA:

                intent = new Intent(context, MainWristActivity.class);
                intent.putExtra("from", "notificationWater");
                break;

            case ReminderTracker.COFFEE:

                intent = new Intent(context, MainWristActivity.class);
                intent.putExtra("from", "notificationWater");
                break;

            default:
                break;
        }

        intent.putExtra("remindtype", bean.remindersubmodtype);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, bean.remindersubmodtype, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pendingIntent);

        final Notification notification;

        // From Jelly Bean the platform builder produces the notification, and the large layout is
        // attached afterwards as bigContentView. Below Jelly Bean a compat builder supplies plain
        // title and text fields and no expanded layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.setPriority(Notification.PRIORITY_MAX);
            notification = builder.setSmallIcon(R.drawable.ticker_icon)
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.chat_notification_icon))
                    .setContentIntent(pendingIntent) //set intent
                    .build();

            notification.bigContentView = contentView;
        } else {

            NotificationCompat.Builder builder1 =
                    new NotificationCompat.Builder(context);
            builder1.setContentTitle(bean.remindertitle);
            builder1.setAutoCancel(true);
            builder1.setWhen(System.currentTimeMillis() + 1000);
            builder1.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            builder1.setContentText(bean.reminderdescription);
            builder1.setTicker(bean.remindertitle);
            builder1.setSmallIcon(com.app.publish.defaultsetting.R.drawable.app_icon_small);
            builder1.setAutoCancel(true);
            builder1.setContentIntent(pendingIntent);
            notification = builder1.build();
        }

        // The small layout replaces the collapsed view on both branches, so the standard title and
        // text set above are not what the collapsed notification shows.
        notification.contentView = contentViewSmall;

        // getInstance starts from the current moment, so only the date is moved to 1 January 1980
        // and the current time of day is kept for the cutoff.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.MONTH, 0);
        cal.set(Calendar.YEAR, 1980);

        // Only notify when the device clock is past 1 January 1980
        if (System.currentTimeMillis() > cal.getTimeInMillis()) {
            manager.notify(bean.remindersubmodtype, notification);
        }


    }

    /**
     * Creates or updates the channel with the given id. Every caller gets the same display name
     * and description, so the two ids used in this file appear as two identically named channels
     * in system settings. With IMPORTANCE_LOW, notifications in these channels play no sound on O
     * and later, whatever the builders request.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void channelcreate(String id) {
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationChannel mChannel = new NotificationChannel(id, "chanelid_" + "water", NotificationManager.IMPORTANCE_LOW);

        mChannel.setDescription("noti_" + "water");
        mChannel.enableLights(true);
        mChannel.setLightColor(Color.RED);
        mNotificationManager.createNotificationChannel(mChannel);

    }

    /**
     * Posts a notification whose whole collapsed view is the notification_custom layout, on the
     * channel my_water_01, with the current time filled in as "hh:mm a".
     */
    public void showNotification(ReminderBean appModelScheduleList) {


        try {
            // Using RemoteViews to bind custom layouts into Notification
            RemoteViews customLayout = new RemoteViews(context.getPackageName(), com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.layout.notification_custom);
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
            String formattedTime = sdf.format(new Date());
            customLayout.setTextViewText(R.id.title, appModelScheduleList.remindertitle);
            customLayout.setTextViewText(R.id.text, appModelScheduleList.reminderdescription);
            customLayout.setTextViewText(R.id.texttime, formattedTime);


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String NOTIFICATION_CHANNEL_ID = "my_water_01";
                channelcreate(NOTIFICATION_CHANNEL_ID);
            }


            // setContent replaces the standard collapsed view with customLayout; the content text
            // still supplies what accessibility services and the ticker read.
            final Notification notification = new NotificationCompat.Builder(context)
                    // Set Icon
                    .setSmallIcon(R.drawable.small_icon_noti)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setChannelId("my_water_01")
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentText(appModelScheduleList.reminderdescription)
                    // Set Ticker Message
                    .setTicker(appModelScheduleList.remindertitle)
                    // Dismiss Notification
                    .setAutoCancel(true)
                    // Set RemoteViews into Notification
                    .setContent(customLayout).build();

            // These flags are set on the built Notification itself; DEFAULT_SOUND and
            // DEFAULT_VIBRATE request the default tone and vibration, which apply before O, while
            // on O and later the channel settings decide.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;

            NotificationManager notificationmanager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            // The id follows the same rule as the other methods: a sub-type already showing from
            // any of the three methods is replaced.
            notificationmanager.notify(appModelScheduleList.remindersubmodtype, notification);
        } catch (Exception e) {


        }

    }

}
