/*
 * Links the watch-face screen to the band over BLE: it lists drawable faces for a band type, asks
 * the band which face it shows, and sends a chosen face. The query answer arrives asynchronously
 * through CRPDeviceDisplayWatchFaceCallback and is passed on to the BandWatchFaceCallback given at
 * construction. Sending relies on static connection state in BandConnectionStatusImpl, while
 * querying uses the connection held by BleApplication.
 */
package com.ixmelia;

import android.content.Context;
import android.widget.Toast;

import com.caltenex.ble.conn.callback.CRPDeviceDisplayWatchFaceCallback;
import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

/*This class is Model for band watch faces */

public class BandWatchFaceImpl {
    BandWatchFaceCallback bandWatchFaceCallback;
    private Context context;
    private int type;
    private ArrayList<Byte> list;

    public BandWatchFaceImpl(Context context, int type, BandWatchFaceCallback bandWatchFaceCallback) {
        this.context = context;
        this.type = type;
        this.bandWatchFaceCallback = bandWatchFaceCallback;
    }

    public ArrayList<Integer> getWatchFaces() {
        // Only type 5 gets faces; any other type returns null rather than an empty list, so
        // callers must check for null.
        if (type == 5) {
            ArrayList<Integer> watchfaces = new ArrayList<>();
            watchfaces.add(R.drawable.crble_watchface_1);
            watchfaces.add(R.drawable.crble_watchface_2);
            watchfaces.add(R.drawable.crble_watchface_3);
            return watchfaces;
        } else {
            return null;
        }
    }

    /**
     * Starts at 1 and afterwards holds the last value the band reported, set only inside the query
     * callback.
     */
    int faceType=1;
    public void getSelectedFace() {
        if (type == 5) {
            // With no connection the query is skipped, so the callback is never invoked.
            if(BleApplication.getInstance().mBleConnection!=null)
            {
                BleApplication.getInstance().mBleConnection.queryDisplayWatchFace(new CRPDeviceDisplayWatchFaceCallback() {
                    @Override
                    public void onDisplayWatchFace(int values) {
                        MyLogger.println("check>>>face>>>values>1>>"+values);
                        faceType=values;
                        bandWatchFaceCallback.getSelectedWatchface(faceType);
                    }
                });
            }
        }
    }

    public void setWatchFace(int watchFaceType) {
        // Only values 1 to 4 are sent, each as the matching byte; whether the success toast
        // appears depends only on C500Status.
        if (BandConnectionStatusImpl.C500Status == true) {
            if (watchFaceType == 1) {
                BandConnectionStatusImpl.mBleConnection.sendDisplayWatchFace((byte) 1);

            } else if (watchFaceType == 2) {
                BandConnectionStatusImpl.mBleConnection.sendDisplayWatchFace((byte) 2);
            } else if (watchFaceType == 3) {
                BandConnectionStatusImpl.mBleConnection.sendDisplayWatchFace((byte) 3);
            } else if (watchFaceType == 4) {
                BandConnectionStatusImpl.mBleConnection.sendDisplayWatchFace((byte) 4);
            }
            Toast.makeText(context, "successfully change watch face! ", Toast.LENGTH_LONG).show();
        } else
            Toast.makeText(context, "Band is not connect ", Toast.LENGTH_LONG).show();
    }

    //this interface will be used for handling callback
    public interface BandWatchFaceCallback {
        //this callback will give selected watchface callback to watchface screen.
        public void getSelectedWatchface(int CallBvackWatchFaceType);
    }
}
