/*
 * Reacts to any broadcast it receives by restarting the app's background work. If the loading
 * screen's isFirst flag is set, it initialises the band SDK for the stored band type, printing and
 * ignoring any exception. It then starts FloatingViewService when a saved device name longer than
 * three characters exists. Every action, boot or not, takes the same path through this method.
 */
package com.dravavik.bledemo.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dravavik.bledemo.dravavik.LoadingScreen;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.presenterinterface.splashscreen.LoadingScreenSdkImpl;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.homesynch.FloatingViewService;

public class MyBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MyLogger.println("MyBootReceiver.onReceive check bootreceiver call mian >>>"+intent.getAction());

        try {
            if (LoadingScreen.isFirst){
                 new LoadingScreenSdkImpl(context, Util.getBandType(context.getApplicationContext())).InitSdk(context.getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing name, or one of three or fewer characters, skips starting the service.
        if (PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME")!=null && PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME").length()>3) {
            FloatingViewService.startService(context, "MyBootReceiver");
            MyLogger.println("MyBootReceiver.onReceive check bootreceiver call mian >>1>"+intent.getAction());
        }
        System.out.println("MyBootReceiver.onReceive check bootreceiver call mian >>2>"+intent.getAction());
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {

        }
    }
}
