/*
 * Tries to reconnect the band on any broadcast it receives, whatever the action, unless the band
 * is already connected; the string passed to connect names this receiver as the caller.
 */
package com.dravavik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;

public class SendBroadcastForConnection extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        System.out.println("SendBroadcastForConnection>>>>>>Acmesoft>" + intent.getAction());
        if (!BandConnectionStatusImpl.isConnected())
        {
            MyLogger.println("BandConnectionStatusImpl.connect-------- connect() from SendBroadcastForConnection");

            BandConnectionStatusImpl.connect("SendBroadcastForConnection");
        }
    }
}
