/*
 * Turns each incoming Firebase data message into a system notification. onMessageReceived takes
 * the text out of the nested JSON and stores it in messageBody, then calls one of two builders
 * depending on the platform level. Both builders make a notification that opens
 * PeriodTrackNewActivity, plays the default sound, vibrates and flashes a red light. On Android O
 * and later they first create the high-importance channel through channelcreate, and both take ids
 * from the static notificationCounter.
 */
package com.firebase;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.support.annotation.RequiresApi;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.syrofen.megoauth.AuthorisedPreference;
import com.dalnolor.newperiodtrac.PeriodTrackNewActivity;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import mig.mebase.handler.R;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    String messge;
    /**
     * onMessageReceived sets this and both notification builders read it for the expanded text, so
     * it must be assigned before either builder runs.
     */
    String messageBody;
    TextToSpeech textToSpeech;
    int id;
    int notificationid=0;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        try {
            String message = remoteMessage.getData().get ("message")  ;

            System.out.println("MyFirebaseMessagingService.onMessageReceived sdfs " + message);
            // the "message" payload is itself a JSON object holding the text to show
            messageBody = new JSONObject(message).getString("message");
            // KITKAT_WATCH is API 20: devices at or above it use sendMyNotification, and older
            // ones use sendMyNotificationBelow.
            if (Build .VERSION. SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                sendMyNotification(messageBody);
            }
            else
            {
                sendMyNotificationBelow(messageBody);
            }
        }catch (Exception ex){
            System.out.println("MyFirebaseMessagingService.onMessageReceived "+ex);
        }
    }

   @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
   private void sendMyNotification(String messge) {
       // Creating a channel whose id already exists does not add a second one, so calling this for
       // every message still leaves a single channel.
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
           channelcreate("my_channel_02");

       }


       Intent intent = new Intent(this, PeriodTrackNewActivity.class);
       // With CLEAR_TOP and SINGLE_TOP, a PeriodTrackNewActivity already in the task is reused.
       // Activities above it are closed, and if it is on top it gets the intent through
       // onNewIntent instead of being recreated.
       intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
               Intent.FLAG_ACTIVITY_SINGLE_TOP);

       PendingIntent pendingIntent = null;


       // Every notification uses request code 0 and an equal intent, so they share one
       // PendingIntent. FLAG_UPDATE_CURRENT keeps it usable for every tap.
       pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

       Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

       Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
       bigTextStyle.bigText(messageBody);
       bigTextStyle.setSummaryText ( " Power By: ExampleCo" );

       Notification.Builder notificationBuilder = new Notification.Builder ( this )

               .setContentTitle ( getResources ()
                       .getString ( org.litepal.R.string.app_name ) ).setAutoCancel ( true )

               .setSound ( defaultSoundUri )
               .setContentIntent ( pendingIntent )
               .setStyle ( bigTextStyle ).setGroup ( "com.android.example" )
               .setVibrate ( new long[]{1000, 1000, 1000, 1000, 1000} )
               .setLargeIcon ( BitmapFactory.decodeResource (
                       getResources (), R.drawable.app_icon ) ).setLights ( Color.RED, 3000, 3000 );

       notificationBuilder.setSound ( RingtoneManager.getDefaultUri (
               RingtoneManager.TYPE_NOTIFICATION ) );

       if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {

           notificationBuilder.setSmallIcon ( R.drawable.app_icon );


           // The stored theme color must be a string Color.parseColor accepts, such as #RRGGBB or
           // #AARRGGBB. Otherwise it throws IllegalArgumentException, and the catch in
           // onMessageReceived drops the notification.
           notificationBuilder.setColor (
                   Color.parseColor ( new AuthorisedPreference ( this ).getThemeColor () ) );


       } else {

           notificationBuilder.setSmallIcon ( R.drawable.app_icon );
       }

       if ( android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
           // On O and later the notification is posted to this channel, so the id must match the
           // one passed to channelcreate.
           notificationBuilder.setChannelId ( "my_channel_02" );
       }

       NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


       Random rand = new Random();

       // Each notification takes the next id from the counter, so a new message does not
       // replace an earlier one.
       int n = notificationCounter.incrementAndGet();

       notificationManager.notify(n, notificationBuilder.build());

   }
    @SuppressLint("WrongConstant")
    private void sendMyNotificationBelow(String messge) {
        if (Build .VERSION. SDK_INT >= Build.VERSION_CODES.O) {
            channelcreate("my_channel_02");

          }


        Intent intent = new Intent(this, PeriodTrackNewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntent=null;


        pendingIntent = PendingIntent.getActivity(this, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle ();
        bigTextStyle.bigText(messageBody);


        // The second setContentTitle replaces the first, so the title shown is the message text
        // rather than the app name.
        Notification.Builder notificationBuilder = new Notification.Builder(this)

                .setContentTitle ( getResources ().getString ( org.litepal.R.string.app_name ) ).setContentTitle(messageBody)
                .setAutoCancel(true).setSound(defaultSoundUri).setStyle(bigTextStyle)
                .setOngoing(false)
                .setVibrate ( new long[]{1000, 1000, 1000, 1000, 1000} )
                .setLargeIcon ( BitmapFactory.decodeResource ( getResources (), R.drawable.app_icon ) )
                .setPriority(4)
                .setLights ( Color.RED, 3000, 3000 );
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));;




        if (Build .VERSION. SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            notificationBuilder.setSmallIcon(R.drawable.app_icon);
            notificationBuilder.setColor(Color.parseColor(new AuthorisedPreference(this).getThemeColor ()));
                // VISIBILITY_PUBLIC shows the full content on a secure lock screen.
                notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC );

        }else{
            notificationBuilder.setSmallIcon(R.drawable.app_icon);
        }

        if (Build .VERSION. SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId ("my_channel_02");

        }



        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Random rand = new Random();

        int n = notificationCounter.incrementAndGet();

        notificationManager.notify(n, notificationBuilder.build());

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void channelcreate(String id){

        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // IMPORTANCE_HIGH lets the channel's notifications make sound and appear as heads-up. The
        // app cannot raise a channel's importance after the channel is first created.
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel mChannel = new NotificationChannel(
                id, "sssss", importance);
        mChannel.setDescription("wdqwedfqw");
        mChannel.enableLights(true);


        mNotificationManager.createNotificationChannel(mChannel );

    }
    // Starts from the clock, so ids also go on rising when a new process takes the next message.
    private static final AtomicInteger notificationCounter = new AtomicInteger((int) System.currentTimeMillis());


}
