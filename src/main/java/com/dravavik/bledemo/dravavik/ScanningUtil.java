/*
 * Searches for the band whose address is stored in preferences and reports the outcome through
 * IDeviceStatus.deviceFoundStatus. For the IWOWN band type, the constructor starts a
 * BandConnectionStatusImpl search, registers a local broadcast receiver and arms a timeout.
 * Matches arrive either as broadcast scan results or as onFindDevice callbacks. A match, or an
 * already connected link, stops the search, connects to that band and reports true. If the timer
 * fires first, IWOWN reports false, while any other band type only waits 18 seconds and then
 * reports true.
 */
package com.dravavik.bledemo.dravavik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.receiver.BluetoothCallbackReceiver;
import com.dravavik.bledemo.utils.BaseActionUtils;
import com.dravavik.bledemo.utils.BluetoothUtil;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.bledemo.utils.Util;
import com.zeroner.blemidautumn.bean.WristBand;

import java.util.Timer;

public class ScanningUtil implements BandConnectionStatusImpl.BandSearchingCallback {
    private Context context;
    private BandConnectionStatusImpl bandConnectionStatus;
    private IDeviceStatus iDeviceStatus;
    private Timer timer;
    /**
     * Timeout in milliseconds before the first timer firing; both constructor branches replace
     * this default.
     */
    private int TIMEOUT = 10000;
    /**
     * Static, so every instance shares it; only the IWOWN branch sets it true, and destroy()
     * resets it.
     */
    public static boolean isRunning = false;
    public ScanningUtil(Context context,IDeviceStatus iDeviceStatus,int TIMEOUTVALUE){
        // Only the IWOWN branch builds bandConnectionStatus and registers the receiver. The other
        // branch leaves bandConnectionStatus null, which the timer's else path and destroy() never
        // dereference.
        if(Util.getBandType(context)==AppConstants.IWOWN){
            this.context = context;
            this.iDeviceStatus = iDeviceStatus;
            this.TIMEOUT = TIMEOUTVALUE;
            scheduleTimer();
            // Passing this object as the BandSearchingCallback routes the search's onFindDevice
            // and lifecycle events to the methods below.
            bandConnectionStatus = new BandConnectionStatusImpl(context, ScanningUtil.this, Util.getBandType(context));
            isRunning = true;
            LocalBroadcastManager.getInstance(context).registerReceiver(searchConnectReceiver, BaseActionUtils.getIntentFilter());
        }else {
            this.context = context;
            this.iDeviceStatus = iDeviceStatus;
            // The timeout argument is ignored on this path; the wait is fixed at 18000 ms.
            this.TIMEOUT = 18000;
            scheduleTimer();
        }
    }

    public ScanningUtil(Context context, IDeviceStatus iDeviceStatus){}

    /**
     * The task first runs after TIMEOUT ms and is set to repeat every 1000 ms. Its run() ends in
     * destroy(), which cancels the timer, so it fires once; with TIMEOUT 10000 it fires at 10
     * seconds.
     */
    public void scheduleTimer(){
        timer = new Timer();
        TimerTask tempTask = new TimerTask();
        timer.schedule(tempTask,TIMEOUT,1000);
    }

    /**
     * Stops the scan and cancels the timer, and the null checks let it run more than once. It does
     * not unregister searchConnectReceiver, so each caller here that registered it unregisters it
     * first.
     */
    public void destroy(){
        if (bandConnectionStatus!=null){
            bandConnectionStatus.stopScanDevice();
        }
        isRunning = false;
        if (timer!=null){
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Runs on java.util.Timer's background thread, so deviceFoundStatus is called off the main
     * thread from here.
     */
    public class TimerTask extends java.util.TimerTask{
        @Override
        public void run() {
            if(Util.getBandType(context)==AppConstants.IWOWN){
                bandConnectionStatus.stopScanDevice();
                LocalBroadcastManager.getInstance(context).unregisterReceiver(searchConnectReceiver);
                iDeviceStatus.deviceFoundStatus(false);
                System.out.println("46465 timeout found herere ");
                destroy();
            }else {
                iDeviceStatus.deviceFoundStatus(true);
                System.out.println("46465 timeout found herere ");
                destroy();
            }
        }
    }

    private BroadcastReceiver searchConnectReceiver = new BluetoothCallbackReceiver() {//搜索 连接-结果

        @Override
        public void onBluetoothError() {
            super.onBluetoothError();
        }

        @Override
        public void onBluetoothInit() {
            super.onBluetoothInit();
        }

        @Override
        public void onPreConnect() {
            super.onPreConnect();
        }

        @Override
        public void connectStatue(boolean isSuccess) {
            super.connectStatue(isSuccess);
            System.out.println("46465 BackgroundConnectionCall.onScanResult check value >>> isConnect " + isSuccess);
        }

        @Override
        public void onScanResult(WristBand wristBand) {
            super.onScanResult(wristBand);
            // An existing connection counts as success without comparing addresses.
            if(BluetoothUtil.isConnected()) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(searchConnectReceiver);
                destroy();
                if(iDeviceStatus!=null)
                    iDeviceStatus.deviceFoundStatus(true);
                return;
            }
            // Address matching is tried only when a stored device name exists and is longer than
            // three characters; otherwise each result is ignored and the timeout decides the
            // outcome.
            if(PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME")!=null && PrefUtil.getString(context , "com.zeroner.app.ACTION_DEVICE_NAME").length()>3) {
                System.out.println("46465 BackgroundConnectionCall.onScanResult check value >>> first " + wristBand.getName() + "\t\t" + wristBand.getAddress() + "\t\t" + PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME") + "\t\t" + PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));

                // The scanned address is compared with the stored address, ignoring case.
                if (wristBand.getAddress().equalsIgnoreCase(PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_ADDRESS"))) {

                    System.out.println("46465 BackgroundConnectionCall.onScanResult check value >>> second " + wristBand.getName() + "\t\t" + wristBand.getAddress());
                    // Unregistering and destroy() run before connect, so neither further scan
                    // results nor the timeout can report again for this search.
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(searchConnectReceiver);
                    destroy();
                    bandConnectionStatus.connect(wristBand);
                    if(iDeviceStatus!=null)
                        iDeviceStatus.deviceFoundStatus(true);
                }
            }
        }

    };

    /**
     * These lifecycle callbacks do nothing here; found devices are handled in onFindDevice and in
     * the receiver.
     */
    @Override
    public void onConnectDevice() {

    }

    @Override
    public void onConnectionFail() {

    }

    @Override
    public void onSearchStart() {

    }
    /**
     * Callback counterpart of onScanResult that also stops the scan explicitly; the found object
     * is cast to WristBand only in the IWOWN branch.
     */
    @Override
    public void onFindDevice(Object wristBand) {
        System.out.println("46465 BackgroundConnectionCall.onScanResult check value >>>onFindDevice first " + PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME") + "\t\t" + PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
        if(BluetoothUtil.isConnected()) {
            bandConnectionStatus.stopScanDevice();
            LocalBroadcastManager.getInstance(context).unregisterReceiver(searchConnectReceiver);
            destroy();
            if(iDeviceStatus!=null)
                iDeviceStatus.deviceFoundStatus(true);
            return;
        }
        if(Util.getBandType(context)==AppConstants.IWOWN){
            if (PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME") != null && PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME").length() > 3) {
                System.out.println("46465 BackgroundConnectionCall.onScanResult check value >>> first " + ((WristBand) wristBand).getName() + "\t\t" + ((WristBand) wristBand).getAddress() + "\t\t" + PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME") + "\t\t" + PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));

                if (((WristBand) wristBand).getAddress().equalsIgnoreCase(PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_ADDRESS"))) {

                    System.out.println("46465 BackgroundConnectionCall.onScanResult check value >>> second " + ((WristBand) wristBand).getName() + "\t\t" + ((WristBand) wristBand).getAddress());
                    bandConnectionStatus.stopScanDevice();
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(searchConnectReceiver);
                    destroy();
                    bandConnectionStatus.connect((WristBand) wristBand);
                    if(iDeviceStatus!=null)
                        iDeviceStatus.deviceFoundStatus(true);
                }
            }
        }else {
            Util.getBandType(context);
        }


    }

    @Override
    public void onSearchStopped() {

    }
}
