/*
 * Turns connection events from seven vendor Bluetooth SDKs into one BandConnectionCallBack
 * interface, with the integer type choosing which SDK is used. registerConnectCallback attaches
 * this instance's listener or local broadcast receiver for that type, and
 * unregisterConnectCallback removes the same object. Every listener maps its SDK's state codes to
 * the same calls: onConnectSuccess with onConnectSuccessIwown(true), or onConnectFailed with
 * onConnectSuccessIwown(false). The type 2 listener also writes the static
 * BandConnectionStatusImpl.hbandisConnected flag. The type 4 receiver also posts the status on the
 * default EventBus.
 */
package com.dravavik.bledemo.presenterinterface.bandconnection;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import com.ido.ble.BLEManager;
import com.ido.ble.bluetooth.device.BLEDevice;
import com.ido.ble.callback.ConnectCallBack;
import com.valbelia.bluetooth.KCTBluetoothManager;
import com.valbelia.bluetooth.bean.BluetoothLeDevice;
import com.valbelia.bluetooth.callback.IConnectListener;
import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.eventbus.Event;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.receiver.BluetoothCallbackReceiver;
import com.dravavik.bledemo.receiver.BluetoothCallbackReceiverSpace;
import com.dravavik.bledemo.utils.BaseActionUtils;
import com.dravavik.bledemo.utils.MyLifecycleHandler;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.homesynch.FloatingViewService;
import com.dradanor.wdblibrary.sdk.WDBBluetoothManager;
import com.dradanor.wdblibrary.sdk.WDBConnectListener;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.base.IABleConnectStatusListener;
import com.zjw.zhbraceletsdk.linstener.ConnectorListener;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

 public class BandConnectionImpl {

    private Context context;
    /**
     * Chooses the SDK for registerConnectCallback and unregisterConnectCallback; a value outside 0
     * to 6 makes both of them do nothing.
     */
    private int type;
   /**
    * The listeners for types 1, 2, 3 and 6 skip this callback when it is null. Those for types 0,
    * 4 and 5 call it directly, so those types need a non-null callback.
    */
   private BandConnectionCallBack bandDataCallBack;
    public VPOperateManager mVpoperateManager;
    /**
     * Read once, when the instance is built. If it is null, the type 3 branches do nothing, and a
     * service that becomes available later is not picked up.
     */
    private ZhBraceletService mBleService = BleApplication.getZhBraceletService();

    /**
     * Type 3 listener. Disconnect reports only onConnectBreak, with no onConnectSuccessIwown call,
     * and connect or failure report the usual pair.
     */
    private ConnectorListener mConnectorListener = new ConnectorListener() {
        @Override
        public void onConnect() {
            if(bandDataCallBack!=null) {
                System.out.println("BandConnectionImpl.onConnect check >> state");
                bandDataCallBack.onConnectSuccess();
                bandDataCallBack.onConnectSuccessIwown(true);
            }
        }

        @Override
        public void onDisconnect() {
            if(bandDataCallBack!=null){
                System.out.println("BandConnectionImpl.onConnect check >> onConnectBreak");
                bandDataCallBack.onConnectBreak();
            }
        }

        @Override
        public void onConnectFailed() {
            if(bandDataCallBack!=null){
                System.out.println("BandConnectionImpl.onConnect check >> onConnectFailed");
                bandDataCallBack.onConnectFailed();
                bandDataCallBack.onConnectSuccessIwown(false);
            }
        }
    };

    /**
     * Sets only mVpoperateManager. Context and callback stay null and type stays 0, so only
     * callstatus and the public type 2 listener are meaningful on such an instance.
     */
    public BandConnectionImpl(Context context) {
        mVpoperateManager= VPOperateManager.getMangerInstance(context);
    }
    public BandConnectionImpl(Context context, BandConnectionCallBack bandDataCallBack, int type) {
        this.context = context;
        this.type = type;
        this.bandDataCallBack = bandDataCallBack;
        mVpoperateManager = VPOperateManager.getMangerInstance(context);
    }

    /**
     * Type 0 listener. The start, connecting, init and DFU events are only logged or ignored, and
     * only success, failure and break reach bandDataCallBack.
     */
    private ConnectCallBack.ICallBack connectCallBack = new ConnectCallBack.ICallBack() {
        @Override
        public void onConnectStart() {
            System.out.println("ScanBleActivity.onConnectStart check onConnectStart");
        }

        @Override
        public void onConnecting() {
            System.out.println("ScanBleActivity.onConnectStart check onConnecting");
        }

        @Override
        public void onConnectSuccess() {
            System.out.println("ScanBleActivity.onConnectStart check onConnectSuccess");
            // BLEManager.autoConnect() is invoked before the callback is told about the
            // connection.
            BLEManager.autoConnect();
            bandDataCallBack.onConnectSuccess();

            bandDataCallBack.onConnectSuccessIwown(true);
        }

        @Override
        public void onConnectFailed() {
                    System.out.println("ScanBleActivity.onConnectStart check onConnectFailed");
                    bandDataCallBack.onConnectFailed();
                    bandDataCallBack.onConnectSuccessIwown(false);
                }

        @Override
        public void onConnectBreak() {
            // Only types 0 and 3 ever deliver onConnectBreak. The other listeners turn every loss
            // into onConnectFailed.
            bandDataCallBack.onConnectBreak();
        }

        @Override
        public void onInitCompleted() {

        }

        @Override
        public void onInDfuMode(BLEDevice bleDevice) {

        }
    };

    /**
     * The address argument is not read. Type 2 takes the address stored in PrefUtil instead. Each
     * branch attaches an instance field, so removal only works through unregisterConnectCallback
     * on this same instance with the same type.
     */
    public void registerConnectCallback(String address) {
        if (type == 0) {
            BLEManager.registerConnectCallBack(connectCallBack);
        }else if (type == 1) {
            KCTBluetoothManager.getInstance().registerListener(iConnectListener);
        } else if (type == 2) {
            // The address is read from preferences both here and on unregister. If the stored
            // value changes in between, the unregister call targets a different address than the
            // one registered.
            mVpoperateManager.registerConnectStatusListener(PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_ADDRESS"), mBleConnectStatusListener);
        } else if (type == 3) {
            if (null != mBleService)
             mBleService.addConnectorListener(mConnectorListener);
        }else if(type==4){
            MyLogger.println("Iwown band data callback listenrer register---- ====== "+String.valueOf(context.getClass()));
            MyLogger.println(" call to reattempt connection for iwon registerConnectCallback");
            // Registers on the application-wide LocalBroadcastManager, while type 5 uses the
            // instance context. Unregister mirrors each choice, and it must, because a receiver is
            // only found in the manager it was registered with.
            LocalBroadcastManager.getInstance(BleApplication.getInstance()).registerReceiver(iDataReceiveHandler, BaseActionUtils.getIntentFilter());
        }
        else if(type==5){
            LocalBroadcastManager.getInstance(context).registerReceiver(spaceReceiver, BaseActionUtils.getIntentFilterSPACE());
                 }else if(type==6){
            WDBBluetoothManager.getInstance().registerListener(iConnectListenerRunwx);
       }
    }

    /**
     * Removes the listener registerConnectCallback added for the type; a type outside 0 to 6 has none.
     */
    public void unregisterConnectCallback() {
        if (type == 0) {
            BLEManager.unregisterConnectCallBack(connectCallBack);
        } else if (type == 1) {
            System.out.println("BandConnectionStatusImpl.scanDevicesCallback check call 3unregister "+ context);
            KCTBluetoothManager.getInstance().unregisterListener(iConnectListener);
        } else if (type == 2) {
            mVpoperateManager.unregisterConnectStatusListener(PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_ADDRESS"), mBleConnectStatusListener);
        } else if (type == 3) {
            if (null != mBleService)
             mBleService.removeConnectorListener(mConnectorListener);
        }
        else if(type ==6){
            WDBBluetoothManager.getInstance().unregisterListener(iConnectListenerRunwx);
        }
        else if(type==4){
            LocalBroadcastManager.getInstance(BleApplication.getInstance()).unregisterReceiver(iDataReceiveHandler);
        }
        else if(type==5){
            LocalBroadcastManager.getInstance(context).unregisterReceiver(spaceReceiver);
        }
    }

    /**
     * Type 1 listener. State 3 is reported as success and state 4 as failure; every other state is
     * only logged.
     */
    private IConnectListener iConnectListener = new IConnectListener() {
        @Override
        public void onConnectState(int state) {
            System.out.println("BandConnectionImpl.onConnectState check state value>>>>> "+ state);
            if (state == 3){
                if( bandDataCallBack!=null) {
                    bandDataCallBack.onConnectSuccess();
                    bandDataCallBack.onConnectSuccessIwown(true);
                }
            }else if (state == 4){
                if( bandDataCallBack!=null) {
                    bandDataCallBack.onConnectFailed();
                    bandDataCallBack.onConnectSuccessIwown(false);
                }
            }
        }

        @Override
        public void onConnectDevice(BluetoothDevice bluetoothDevice) {
            // Starts FloatingViewService before reporting success. This uses the stored context,
            // which the single-argument constructor leaves null.
            FloatingViewService.startService(context, "1");

            System.out.println("BandConnectionImpl.onConnectState check state value>>>>>qqq "+ bluetoothDevice);
            if( bandDataCallBack!=null) {
                bandDataCallBack.onConnectSuccess();
                bandDataCallBack.onConnectSuccessIwown(true);
            }
        }

        @Override
        public void onScanDevice(BluetoothLeDevice bluetoothLeDevice) {

        }

        @Override
        public void onCommand_d2a(byte[] bytes) {

        }

    };

    /**
     * Type 5 receiver. A true status gives the success pair and false gives the failure pair, with
     * no null check on the callback.
     */
    BroadcastReceiver spaceReceiver = new BluetoothCallbackReceiverSpace() {
        @Override
        public void connectStatue(boolean statue) {
            MyLogger.println("check>>>space>>>>band>>>>" + statue);
            if (statue) {
                bandDataCallBack.onConnectSuccess();
                bandDataCallBack.onConnectSuccessIwown(true);
            } else {
                bandDataCallBack.onConnectFailed();
                bandDataCallBack.onConnectSuccessIwown(false);
            }
        }
    };
    /**
     * Type 4 receiver. It logs the app's background state when a lifecycle handler exists,
     * notifies the callback, then broadcasts the status.
     */
    private BroadcastReceiver iDataReceiveHandler = new BluetoothCallbackReceiver() {
        @Override
        public void connectStatue(boolean statue) {
            MyLogger.println("iwon connect state------1>>>> "+statue);
            MyLifecycleHandler myLifecycleHandler= BleApplication.getInstance().getmMyLifecycleHandler();
            if(myLifecycleHandler!=null)
            MyLogger.println("iwon connect state------2>>>> "+myLifecycleHandler.isBackground());
            // Here onConnectSuccessIwown runs before onConnectSuccess/onConnectFailed. Every other
            // listener calls it after them.
            bandDataCallBack.onConnectSuccessIwown(statue);
            if (statue) {
                bandDataCallBack.onConnectSuccess();
            } else
                bandDataCallBack.onConnectFailed();
            // Subscribers receive an Event whose map holds the single key
            // "com.zeroner.app.BleConnectStatue" with the boolean status. For example, a
            // disconnect posts false.
            HashMap<String, Object> mHashMap = new HashMap<>();
            mHashMap.put("com.zeroner.app.BleConnectStatue", statue);

            EventBus.getDefault().post(new Event("com.zeroner.app.BleConnectStatue", mHashMap));
        }


    };
    /**
     * The contract every listener feeds. onConnectSuccessIwown carries the same outcome as a
     * boolean, so a client can handle both outcomes in one method.
     */
    public interface BandConnectionCallBack {
       void onConnectSuccess();

       void onConnectFailed();

       void onConnectBreak();

       void onConnectSuccessIwown(boolean b);
    }

    /**
     * Type 2 listener, also attached by callstatus. Status 16 counts as connected and 32 as
     * disconnected; every other status is only logged.
     */
    public IABleConnectStatusListener mBleConnectStatusListener = new IABleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(String mac, int status) {
            System.out.println("BandConnectionImpl.onConnectStatusChanged check type value >>>>>>>>>>one  " + status);
            if (status == 16) {
                MyLogger.println("H band---> status true");
                if( bandDataCallBack!=null) {
                    bandDataCallBack.onConnectSuccess();
                    bandDataCallBack.onConnectSuccessIwown(true);
                }
                // On connect the static flag is set after the callback runs, so code inside
                // onConnectSuccess still reads the old value. On disconnect the flag is cleared
                // before the callback. The flag is updated even when bandDataCallBack is null.
                BandConnectionStatusImpl.hbandisConnected=true;
                System.out.println("BandConnectionImpl.onConnectStatusChanged check value >>> "+ BandConnectionStatusImpl.hbandisConnected);

            } else if (status == 32) {
                MyLogger.println("H band--->status false");
                BandConnectionStatusImpl.hbandisConnected=false;
                if( bandDataCallBack!=null) {
                    bandDataCallBack.onConnectFailed();
                    bandDataCallBack.onConnectSuccessIwown(false);
                }
            }
        }
    };
    /**
     * Attaches the type 2 listener for the given MAC whatever this instance's type is.
     * unregisterConnectCallback only removes it when type is 2, and only for the address stored in
     * preferences.
     */
    public void callstatus(String mac){
        MyLogger.println("H band---> call status");
        mVpoperateManager.registerConnectStatusListener(mac,mBleConnectStatusListener);
    }

    public void unregisterApisCallBackListenrers() {
    }

    /**
     * Type 6 listener. WDBBluetoothManager.STATE_CONNECTED is reported as success and the literal
     * state 3 as failure; every other state is only logged.
     */
    private WDBConnectListener iConnectListenerRunwx = new WDBConnectListener() {


        @Override
        public void onConnectState(int state) {
            MyLogger.println("WDBConnectListener.onConnectState------" + state);
            if(state==WDBBluetoothManager.STATE_CONNECTED){
                if( bandDataCallBack!=null) {
                    bandDataCallBack.onConnectSuccess();
                    bandDataCallBack.onConnectSuccessIwown(true);
                }
            }else if(state==3){
                if( bandDataCallBack!=null) {
                    bandDataCallBack.onConnectFailed();
                    bandDataCallBack.onConnectSuccessIwown(false);
                }
            }
       }

        @Override
        public void onConnectDevice(BluetoothDevice bluetoothDevice) {
        }


        @Override
        public void onScanDevice(com.dradanor.wdblibrary.bean.BluetoothLeDevice bluetoothLeDevice) {

        }

        @Override
        public void onCommand_d2a(byte[] bytes) {
        }

    };

}
