/*
 * Shows and updates a custom notification that switches the dashboard popup between enabled and
 * disabled. Each broadcast it receives asks the system to close open system dialogs, such as the
 * notification shade, and then reposts the notification. Reposting flips the int preference
 * "com.zeroner.app.Action_widget" (default 1) and the static from_noty flag. The notification's
 * tap target sends a broadcast back to this same receiver, so each tap flips the state once and
 * redraws the text.
 */
package com.dravavik.homesynch;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.dravavik.bledemo.utils.PrefUtil;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

//Notification action button receiver class
public class ButtonCloseReceiver extends BroadcastReceiver {
    /**
     * Static and shared: ServiceTemp also writes it. It is set to true when the preference is
     * saved as 1 and to false when it is saved as 0.
     */
    public static boolean from_noty;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The "type" extra defaults to true and is only logged; it does not affect what happens
        // next.
        System.out.println("ButtonCloseReceiver.onReceive check value >>>>>>>>>>>>>>.main>>>>> "+intent.getBooleanExtra("type",true));
        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

        showNotification(context);
    }


    // Send The custom notification
    public void showNotification(Context mContext) {


        String value = null;
        int getval = PrefUtil.getInt(mContext, "com.zeroner.app.Action_widget", 1);

        // Worked example: a stored value of 1 (or none) shows "Tap to enable", saves 0 and clears
        // from_noty. The next call then reads 0, shows "Tap to disable", saves 1 and sets
        // from_noty.
        if (getval == 1) {

            value = "Tap to enable Dashboard popup";
            from_noty = false;
            PrefUtil.save(mContext, "com.zeroner.app.Action_widget", 0);
        } else {

            value = "Tap to disable Dashboard popup";
            PrefUtil.save(mContext, "com.zeroner.app.Action_widget", 1);
            from_noty = true;

        }

        //Customized notification view
        RemoteViews view = new RemoteViews(mContext.getPackageName(), R.layout.notification_custom);


        //Title
        view.setTextViewText(org.litepal.R.id.title, "Dashboard popup!");
        //Text
        view.setTextViewText(org.litepal.R.id.text, value);

        Intent intent = new Intent(mContext, ButtonCloseReceiver.class);
        intent.setAction("com.home.windobutton");
        // Request code 2001 with FLAG_CANCEL_CURRENT cancels any earlier pending intent for the
        // same broadcast, so only the newest notification's tap is live.
        PendingIntent pintent = PendingIntent.getBroadcast(mContext, 2001, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        view.setOnClickPendingIntent(mig.mebase.handler.R.id.layout, pintent);


        Notification notification = new NotificationCompat.Builder(mContext)
                .setSmallIcon(R.drawable.small_iconnoti)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContent(view)
                .build();

        // Auto-cancel removes the notification when it is tapped, and the receiver then posts a
        // fresh one.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;


        NotificationManager notificationmanager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 0 replaces the previous notification instead of stacking a new one.
        // ServiceTemp posts with the same id, so their notifications also replace each other.
        notificationmanager.notify(0, notification);

    }


}
