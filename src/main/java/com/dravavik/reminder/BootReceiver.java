/*
 * Whatever the broadcast action, it logs the action, asks BandConnectionStatusImpl to connect and
 * starts FloatingViewService, passing each a caller string.
 */
package com.dravavik.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.homesynch.FloatingViewService;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent)
    {
        MyLogger.println("RunBx>>>>>registerListenerMy>>>BootReciever>>>>" +intent.getAction());


        BandConnectionStatusImpl.connect("BluetoothUtil");
        FloatingViewService.startService(context,"MyBootReceiver");

    }
}
