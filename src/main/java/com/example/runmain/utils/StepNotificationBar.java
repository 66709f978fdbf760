/*
 * Builds and updates one ongoing status-bar notification whose custom layout shows steps, distance
 * and calories. The constructor picks the notification id and the launch extra from a source
 * label, sets the GPS icon's visibility, creates a channel on Android O and later, and prepares a
 * builder with a running chronometer. getNotification posts the notification and returns it, which
 * TrackerService hands to startForeground. updateNotification rewrites the layout text and posts
 * again, and stopNotification cancels it. Every call uses the id chosen in the constructor, so
 * each post replaces the previous one.
 */
package com.example.runmain.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.example.runmain.activity.TrackingActivityNew;
import com.example.runmain.models.UserDetailEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class StepNotificationBar {
    Context mContext;
    NotificationManager notificationmanager;
    RemoteViews remoteViews;
    /**
     * Set from the source label in the constructor. It stays 0 if the label matches none of the
     * three cases.
     */
    int NOTIFIATION_ID;
    NotificationCompat.Builder builder;
    /**
     * Each source has its own id, so notifications from different sources are separate entries.
     */
    public static final int NOTIFICATION_ID_AUTOSTEP = 90;
    public static final int NOTIFICATION_ID_BANDSTEP = 91;
    public static final int NOTIFICATION_ID_GPS = 92;
    /**
     * Multiplier used by caloriesBurnt.
     */
    private static double METRIC_WALKING_FACTOR = 0.708;

    public StepNotificationBar(Context context, String fromWhere) {
        this.mContext = context;

        // On a new instance these fields are null, so the layout and the manager are both created
        // here.
        if (remoteViews == null) {
            remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.step_notification_run);
        }

        if (notificationmanager == null) {
            notificationmanager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        }


        // Tapping the notification opens TrackingActivityNew. The "from" extra tells it which
        // source posted the notification.
        Intent intent = new Intent(mContext, TrackingActivityNew.class);
        if (remoteViews != null) {
            // The GPS icon starts hidden and only the GpsStep branch shows it.
            remoteViews.setViewVisibility(R.id.iv_gpsIcon,View.GONE);
        }
        // Matching ignores case. fromWhere must not be null, or equalsIgnoreCase throws a
        // NullPointerException.
        if (fromWhere.equalsIgnoreCase("autosteps")) {
            NOTIFIATION_ID = NOTIFICATION_ID_AUTOSTEP;
            intent.putExtra("from", "autosteps");
        } else if (fromWhere.equalsIgnoreCase("DeviceStep")){
            NOTIFIATION_ID = NOTIFICATION_ID_BANDSTEP;
            intent.putExtra("from", "bandSteps");
        }else if(fromWhere.equalsIgnoreCase("GpsStep")){
            NOTIFIATION_ID = NOTIFICATION_ID_GPS;
            intent.putExtra("from", "GpsStep");
            if (remoteViews != null) {
                remoteViews.setViewVisibility(R.id.iv_gpsIcon,View.VISIBLE);
            }

        }
        System.out.println("Step Notification value is == " +fromWhere);
        // The request code is 0 and FLAG_UPDATE_CURRENT is set, so a later bar targeting the same
        // activity replaces the extras of the existing PendingIntent. A tap then delivers the most
        // recent "from" value.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext,
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (builder == null) {
            // Android O and later require a channel, so "run_gps" is created before the builder
            // refers to it by id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                channelcreate("run_gps");
                builder = new NotificationCompat.Builder(mContext).setSmallIcon(R.drawable.ticker_icon_run)
                        .setTicker(mContext.getString(org.litepal.R.string.app_name)).setAutoCancel(false).
                                setContentIntent(pendingIntent).
                                setChannelId("run_gps").
                                setContent(remoteViews);
                // The chronometer counts up from setWhen, ongoing stops the user swiping it away,
                // and onlyAlertOnce keeps later updates silent.
                builder.setUsesChronometer(true);
                builder.setOngoing(true);
                builder.setOnlyAlertOnce(true);
                builder.setWhen(System.currentTimeMillis());
            } else {

                // Same builder setup as above, without a channel, for releases before O.
                builder = new NotificationCompat.Builder(mContext).setSmallIcon(R.drawable.ticker_icon_run)
                        .setTicker(mContext.getString(org.litepal.R.string.app_name)).setAutoCancel(false).
                                setContentIntent(pendingIntent).
                                setContent(remoteViews);
                builder.setUsesChronometer(true);
                builder.setOngoing(true);
                builder.setOnlyAlertOnce(true);
                builder.setWhen(System.currentTimeMillis());
            }


        }

    }

    /**
     * Posts under the chosen id and returns a separately built notification with the same content,
     * for example for startForeground.
     */
    public Notification getNotification() {
        notificationmanager.notify(NOTIFIATION_ID, builder.build());
        return builder.build();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void channelcreate(String channelgps) {
        NotificationManager mNM = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // Low importance shows the notification without sound.
        NotificationChannel notificationChannel = new NotificationChannel(channelgps, "run", NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setDescription("wdqwedfqw");
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.RED);
        mNM.createNotificationChannel(notificationChannel);
    }

    public void updateNotification(int totalSteps, int distance) {

    }

    /**
     * Does nothing if the manager or the builder is missing. distance is in whole metres.
     */
    public void updateNotification(int totalSteps, int distance, int calories) {
        if (notificationmanager != null && builder != null) {
            if (remoteViews != null) {
                MyLogger.println("<<<< set total steps = " + totalSteps +
                        " distance : " + distance + " calories : " + calories);
                remoteViews.setTextViewText(R.id.tv_stepCount, "" + totalSteps);


                // 1500 shows "1.5" with "Km", 1000 shows "1.0" with "Km", and 999 shows "999" with
                // "meter".
                if (distance >= 1000) {
                    Float floatValue = distance / 1000f;
                    remoteViews.setTextViewText(R.id.tv_temp, "" + floatValue);
                    remoteViews.setTextViewText(R.id.txt_dist, "Km");
                } else {
                    remoteViews.setTextViewText(R.id.tv_temp, "" + distance);
                    remoteViews.setTextViewText(R.id.txt_dist, "meter");
                }
                remoteViews.setTextViewText(R.id.tv_calorie, calories + " ");
            }
            // Posting under the same id updates the existing entry instead of adding a new one.
            notificationmanager.notify(NOTIFIATION_ID, builder.build());
        }
    }

    /**
     * Converts pounds to kilograms with 0.453592 and truncates to whole kilograms. The result is
     * kg × 0.708 × steps × 50 / 100000, truncated to an int. For 70 kg and 10000 steps: 70 × 0.708
     * × 500000 / 100000 = 247.8, which returns 247.
     */
    private int caloriesBurnt(int steps) {
        float userWeight = UserDetailEntity.getWeight();

        if (UserDetailEntity.getInstance(mContext).getWeightunit().equalsIgnoreCase(AppConstants.poundUnit)) {
            userWeight = (float) (userWeight * 0.453592);
        }
        int kg = (int) userWeight;
        float distanceRun = (float) (kg * METRIC_WALKING_FACTOR * (steps * 50) / 100000.0);
        return (int) distanceRun;
    }

    public void stopNotification() {
        // Cancels only the id chosen in the constructor.
        if (notificationmanager!=null) {
            notificationmanager.cancel(NOTIFIATION_ID);
        }
    }

}
