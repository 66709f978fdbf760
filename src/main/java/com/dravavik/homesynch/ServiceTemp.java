/*
 * A short-lived started service that toggles the dashboard popup each time it is started, usually
 * from a tap on its own notification. Each start closes system dialogs, flips the
 * "com.zeroner.app.Action_widget" preference, and either starts FloatingViewService or signals it
 * to hide. The static FloatingViewService.isShowwindow and ButtonCloseReceiver.from_noty flags are
 * kept in step with the preference. The service then reposts the notification with the matching
 * text and stops itself. Listeners learn of the change through a local "floatingwindow_change"
 * broadcast.
 */
package com.dravavik.homesynch;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.RemoteViews;

import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.dravavik.bledemo.utils.PrefUtil;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class ServiceTemp extends Service {


    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        //Close the notification bar 
        Intent it = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        System.out.println("ServiceTemp.onStartCommand check caal >>>1");

        sendBroadcast(it);

        showNotification(this);

        // The service stops as soon as the notification is posted, so each tap runs as one brief
        // start.
        this.stopSelf();

        return START_STICKY;
    }


    public void showNotification(Context mContext) {

        // Any exception in the toggle or posting is caught and ignored. If it occurs after the
        // preference is saved, the saved state stays flipped with no new notification.
        try {
            System.out.println("ServiceTemp.showNotification check value>>>>>>>>>>>>>>>> "+PrefUtil.getInt(mContext, "com.zeroner.app.Action_widget", 1));
            String value = null;
            int getval = PrefUtil.getInt(mContext, "com.zeroner.app.Action_widget", 1);

            // A stored 1 (or missing value) means the popup is on. This branch turns it off: it
            // saves 0, broadcasts the change and clears isShowwindow. The else branch saves 1,
            // starts FloatingViewService and sets isShowwindow before broadcasting.
            if (getval == 1) {

                value = "Tap to enable Dashboard popup";
                ButtonCloseReceiver.from_noty = false;
                PrefUtil.save(mContext, "com.zeroner.app.Action_widget", 0);

                //Send Broadcast
                Intent intent = new Intent("floatingwindow_change");
                // LocalBroadcastManager.sendBroadcast delivers asynchronously on the main thread,
                // so receivers run after isShowwindow is updated on the next line.
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                FloatingViewService.isShowwindow = false;

            } else {

                value = "Tap to disable Dashboard popup";
                PrefUtil.save(mContext, "com.zeroner.app.Action_widget", 1);
                ButtonCloseReceiver.from_noty = true;

                mContext.startService(new Intent(mContext,FloatingViewService.class));
                FloatingViewService.isShowwindow = true;
                //Send Broadcast
                Intent intent = new Intent("floatingwindow_change");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }

            //Customized notification view
            RemoteViews view = new RemoteViews(mContext.getPackageName(), R.layout.notification_custom_popup);

            //Title
            view.setTextViewText(org.litepal.R.id.title, "Dashboard popup!");
            //Text
            view.setTextViewText(org.litepal.R.id.text, value);

            Intent intent = new Intent(this, ServiceTemp.class);
            Intent settingintent = new Intent(this, MainWristActivity.class);
            settingintent.putExtra("fromPush", "true");


            // Tapping the notification body starts this service again, which makes the toggle
            // repeat. FLAG_CANCEL_CURRENT replaces any older pending intent with code 2001.
            PendingIntent pintent = PendingIntent.getService(mContext, 2001, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            view.setOnClickPendingIntent(mig.mebase.handler.R.id.layout, pintent);

            // The settings icon opens MainWristActivity with the string extra "fromPush" set to
            // "true". FLAG_UPDATE_CURRENT keeps the existing pending intent but refreshes its
            // extras.
            PendingIntent setingintent = PendingIntent.getActivity(this, 2002, settingintent, PendingIntent.FLAG_UPDATE_CURRENT);
            view.setOnClickPendingIntent(R.id.setting_icon, setingintent);

            String channelId = "my_channel_01";


            // Channels exist only on Android O and above. On older versions the channel id set on
            // the builder below has no effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channelcreate("my_channel_01", mContext);
            }


            Notification notification = new NotificationCompat.Builder(mContext)
                    .setSmallIcon(R.drawable.small_icon_noti)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setChannelId(channelId)
                    .setContent(view)
                    .build();

            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;


            NotificationManager notificationmanager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationmanager.notify(0, notification);

        } catch (Exception e) {

        }
    }


    /**
     * Creates the notification channel needed on Android Oreo and above
     *
     * @param activity id of the channel
     * @param context
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void channelcreate(String activity, Context context) {


        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

// The id of the channel.
        String id = activity;

// The user-visible name of the channel.
        CharSequence name = "sssss";

// The user-visible description of the channel.
        String description = "wdqwedfqw";

        // On O and above the channel's importance decides alerting, so IMPORTANCE_LOW overrides
        // PRIORITY_HIGH and plays no sound. Creating a channel whose id already exists does not
        // change its importance.
        int importance = NotificationManager.IMPORTANCE_LOW;

        NotificationChannel mChannel = new NotificationChannel(id, name, importance);

// Configure the notification channel.
        mChannel.setDescription(description);

        mChannel.enableLights(true);
// Sets the notification light color for notifications posted to this
// channel, if the device supports this feature.
        mChannel.setLightColor(Color.RED);

        mNotificationManager.createNotificationChannel(mChannel);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Logs teardown, which follows the stopSelf call in onStartCommand.
        System.out.println("ServiceTemp.onStartCommand check caal >>>2");

    }
}
