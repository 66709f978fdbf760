/*
 * Shows one troubleshooting level chosen by the int "type" extra, which defaults to 1 when absent.
 * Level 1 shows three cards that open the notification-listener settings or NotificationActivity.
 * Any other value hides those cards and shows an image and a note instead: 2 gets devicereboot
 * with the restart note, and every other value gets phonereboot with the last_step note. The test
 * view posts a high-priority test notification when BandConnectionStatusImpl.isConnected() returns
 * true, and otherwise shows a short toast. On Android O and above a channel is created before
 * posting, and a Handler cancels the notification five seconds later.
 */
package com.dravavik.pushturbelshoot;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.ShadowActionbarCoins;
import com.dravavik.bledemo.notification.NotificationActivity;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.utils.UI;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class PushMessageTurbleshhot extends AppCompatActivity implements ActionBarClicks{

    ShadowActionbarCoins actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.push_activity_main2);
        int type = getIntent().getIntExtra("type", 1);
        // The title shows the raw number, so type 2 gives "LEVEL - 2" and an unexpected value such
        // as 7 appears as is.
        actionBar = new ShadowActionbarCoins(this, this, "LEVEL - "+ type, false, false,3);

        TextView  test = findViewById(mig.mebase.handler.R.id.test);
        TextView  note = findViewById(R.id.note);
        CardView cardview = findViewById(R.id.cardtext);

        CardView call_cardview = findViewById(R.id.call_cardtext);
        CardView sms_cardview = findViewById(R.id.sms_cardtext);
        ImageView imageview = findViewById(R.id.image_v);
        if (type == 1)
        {
            cardview.setVisibility(View.VISIBLE);
            call_cardview.setVisibility(View.VISIBLE);
            sms_cardview.setVisibility(View.VISIBLE);
            imageview.setVisibility(View.GONE);
            note.setText(getResources().getString(R.string.allow));
        }
        else if (type == 2)
        {
            cardview.setVisibility(View.GONE);
            call_cardview.setVisibility(View.GONE);
            sms_cardview.setVisibility(View.GONE);
            imageview.setVisibility(View.VISIBLE);
            imageview.setImageResource(R.drawable.devicereboot);
            note.setText(getResources().getString(R.string.restart));
        }
        else
        {
            // Reached for every value other than 1 and 2, such as 0 or 7, so all of those get the
            // last-step layout.
            cardview.setVisibility(View.GONE);
            call_cardview.setVisibility(View.GONE);
            sms_cardview.setVisibility(View.GONE);
            imageview.setVisibility(View.VISIBLE);
            imageview.setImageResource(R.drawable.phonereboot);
            note.setText(getResources().getString(R.string.last_step));
        }

        cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the raw action string for the notification-listener settings screen,
                // started through the outer instance because this is an anonymous listener.
                PushMessageTurbleshhot.this.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
            }
        });

        call_cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The call and SMS cards open the same NotificationActivity.
                UI.startActivity(PushMessageTurbleshhot.this, NotificationActivity.class);
            }
        });

        sms_cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UI.startActivity(PushMessageTurbleshhot.this, NotificationActivity.class);
            }
        });

        test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The connection is checked on each tap, so the outcome follows the state at that
                // moment.
                if(BandConnectionStatusImpl.isConnected())
                {
                    showNotification();
                }
                else
                {
                    Toast.makeText(PushMessageTurbleshhot.this, "Band not connected", Toast.LENGTH_SHORT).show();
                }

            }
            });
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }


    /**
     * Order matters here: the channel is created before the builder names it, and notification id
     * 2 is shared by notify and the delayed cancel.
     */
    public void showNotification() {

        // Before Android O channels do not exist, and the channel id set on the builder is
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // Must match the literal passed to setChannelId below; on O and above a notification
            // naming a channel that was never created is not shown.
            String channelId = "my_channel_03";
            channelcreate(channelId);
        }


        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                com.app.publish.defaultsetting.R.drawable.app_icon_small);
                // The context-only Builder constructor leaves the channel unset, which
                // setChannelId then fills in.
                NotificationCompat.Builder mBuilder;
                mBuilder = new NotificationCompat.Builder(PushMessageTurbleshhot.this)
                        .setSmallIcon(R.drawable.small_iconnoti)
                        .setLargeIcon(icon)
                        .setTicker("Test notification")
                .setSubText(("Test notification"))
                        .setChannelId("my_channel_03")
                        .setContentTitle("Test popup!")
                        .setContentText("Test notification")
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setAutoCancel(true);

        NotificationManager mNotificationManager = (NotificationManager)
                getSystemService(NOTIFICATION_SERVICE);
        // Posting again with id 2 replaces a test notification that is still showing, rather than
        // adding a second one.
        mNotificationManager.notify(2, mBuilder.build());
        final NotificationManager finalMNotificationManager = mNotificationManager;
        // Remove the test notification again after five seconds
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                finalMNotificationManager.cancel(2);
            }
        };
        handler.removeCallbacks(r);
        // The Handler is bound to the calling thread, the main thread for a click, so cancel(2)
        // runs there after 5000 ms.
        handler.postDelayed(r, 5000);

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void channelcreate(String CHANNEL_ID) {
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        int importance = NotificationManager.IMPORTANCE_HIGH;
        // Creating a channel whose id already exists does not add another, so repeated test taps
        // reuse the same channel.
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "sssss", importance);
        notificationChannel.setDescription("wdqwedfqw");
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.RED);
        mNotificationManager.createNotificationChannel(notificationChannel);

    }

}
