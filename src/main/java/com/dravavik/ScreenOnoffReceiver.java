/*
 * Reacts to screen on and off broadcasts by sending a local "floatingwindow_change" broadcast that
 * tells the floating window to stop or refresh. Screen off always sends the broadcast with
 * from_stop set. Screen on acts only when the app is in the background, the widget preference is 1
 * and a saved band name is longer than three characters.
 */
package com.dravavik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.homesynch.FloatingViewService;

public class ScreenOnoffReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        System.out.println("value of oncscreen is called is here " + intent);
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF))
        {
            System.out.println("value of oncscreen is called is here  ACTION_SCREEN_OFF ");
            Intent mintent = new Intent("floatingwindow_change");
            mintent.putExtra("from_stop", true);
            LocalBroadcastManager.getInstance(context).sendBroadcast(mintent);

            System.out.println("value of oncscreen is called is here  ACTION_SCREEN_OFF stop service");


        }

        else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON))
        {
            System.out.println("value of oncscreen is called is here  ACTION_SCREEN_ON ");

            // The widget preference defaults to 1, so an unset value counts as enabled; the name
            // is read twice and checked for null before its length is tested.
            if (!BleApplication.isAppForground && PrefUtil.getInt(context, "com.zeroner.app.Action_widget", 1) == 1 && PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME") != null && PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME").length() > 3)
            {
                // Sets a 7000 ms display time on the shared static field before the service may be
                // started.
                FloatingViewService.floating_time = 7 * 1000;


                if (FloatingViewService.isShowwindow)
                {
                    FloatingViewService.startService(context);
                }

                Intent mintent = new Intent("floatingwindow_change");
                LocalBroadcastManager.getInstance(context).sendBroadcast(mintent);

                System.out.println("value of oncscreen is called is here  ACTION_SCREEN_OFF start service");

            }
        }
    }
}
