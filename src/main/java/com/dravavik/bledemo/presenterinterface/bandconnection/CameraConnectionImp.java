/*
 * Switches a connected band into remote-shutter mode through the SDK chosen by type, then takes a
 * picture via CameraActivity.getmInstance().clickImage() when the band's shutter event arrives.
 * enterCameraMode registers the per-type listener or receiver and sends the start command. Device
 * events then flow through that listener to clickImage and CameraConnection.onSuccess, and close
 * events flow to onFailed. exitCameraMode removes the listener and sends the stop command, so it
 * must run on the same instance that entered camera mode.
 */
package com.dravavik.bledemo.presenterinterface.bandconnection;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.ido.ble.BLEManager;
import com.ido.ble.callback.DeviceControlAppCallBack;
import com.valbelia.bluetooth.KCTBluetoothManager;
import com.valbelia.bluetooth.bean.BluetoothLeDevice;
import com.valbelia.bluetooth.callback.IConnectListener;
import com.valbelia.command.BLEBluetoothManager;
import com.valbelia.command.IReceiveListener;
import com.valbelia.command.KCTBluetoothCommand;
import com.dravavik.bledemo.ApiManager;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.receiver.BluetoothCallbackReceiver;
import com.dravavik.bledemo.utils.BaseActionUtils;
import com.dravavik.bledemo.utils.JsonUtils;
import com.dravavik.homesynch.FloatingViewService;
import com.dravavik.picturetaken.CameraActivity;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.base.IBleWriteResponse;
import com.evmero.protocol.listener.data.ICameraDataListener;
import com.evmero.protocol.model.enums.ECameraStatus;
import com.zeroner.blemidautumn.bluetooth.SuperBleSDK;
import com.zeroner.blemidautumn.bluetooth.model.KeyModel;
import com.zeroner.blemidautumn.task.BackgroundThreadManager;

 public class CameraConnectionImp {

    private Context context;
    /**
     * 0, 1, 2 and 4 have enter and exit branches. 5 only has an enter branch. Any other value
     * makes both methods do nothing.
     */
    private int type;
    private CameraConnection cameraConnection;

    public CameraConnectionImp(Context context, CameraConnection cameraConnection, int type) {
        this.context = context;
        this.type = type;
        this.cameraConnection = cameraConnection;
    }
    /**
     * Type 0 device-control callback. Only the TAKE_ONE_PHOTO control event acts; the find-phone,
     * anti-lost and SOS notices are ignored.
     */
    private DeviceControlAppCallBack.ICallBack iCallBack = new DeviceControlAppCallBack.ICallBack() {
        @Override
        public void onFindPhone(boolean b, long l) {

        }

        @Override
        public void onAntiLostNotice(boolean b, long l) {

        }

        @Override
        public void onOneKeySOS(boolean b, long l) {

        }

        @Override
        public void onControlEvent(DeviceControlAppCallBack.DeviceControlEventType deviceControlEventType) {
            System.out.println("CameraActivity.onSuccess check call mian "+deviceControlEventType);
            if(deviceControlEventType== DeviceControlAppCallBack.DeviceControlEventType.TAKE_ONE_PHOTO){

                System.out.println("CameraActivity.onSuccess check call mian w"+deviceControlEventType+"\t\t");
                // Requires a live CameraActivity instance when the band fires the shutter. The
                // photo is triggered before the client is told of success.
                CameraActivity.getmInstance().clickImage();
                cameraConnection.onSuccess();

            }
        }
    };

    /**
     * Starts camera mode for the current type. Every branch depends on the band already being
     * connected through the same SDK.
     */
    public void enterCameraMode() {
        if (type == 0) {
            BLEManager.registerDeviceControlAppCallBack(iCallBack);
            BLEManager.enterCameraMode();
         }else if (type == 1) {
            KCTBluetoothManager.getInstance().registerListener(iConnectListener);
            // The take-photo pack with argument 1 is sent only while BandConnectionStatusImpl
            // reports a connection. The listener is registered either way.
            if(BandConnectionStatusImpl.isConnected()) {

                byte[] bytes = BLEBluetoothManager.BLE_COMMAND_a2d_setTakePhoto_pack(1);
                if (bytes != null) {
                    KCTBluetoothManager.getInstance().sendCommand_a2d(bytes);
                    MyLogger.println("SYNERGYBAND>>>>>>>>>>bandcheck>>process>>>> camera_pack con ");
                }
            }
        } else if (type == 2) {

            // Type 2 reports camera state through the data listener rather than through the write
            // response, which is ignored.
            VPOperateManager.getMangerInstance(context).startCamera(new IBleWriteResponse() {
                @Override
                public void onResponse(int i) {

                }
            }, new ICameraDataListener() {


                @Override
                public void OnCameraDataChange(ECameraStatus eCameraStatus) {
                    MyLogger.println("H band camera open" + eCameraStatus.toString());
                    // Statuses are matched by their enum names as strings. TAKEPHOTO_CAN shoots
                    // and reports success, CLOSE_SUCCESS reports failure, and any other status is
                    // only logged.
                    if (eCameraStatus.toString().equals("TAKEPHOTO_CAN")) {
                        MyLogger.println("H band clicking pic");
                        CameraActivity.getmInstance().clickImage();
                        cameraConnection.onSuccess();

                    }
                    else if(eCameraStatus.toString().equals("CLOSE_SUCCESS")){
                        cameraConnection.onFailed();
                    }

                }
            });

        } else if (type == 4) {

            // The receiver is registered on the application context's LocalBroadcastManager before
            // the selfie command is queued, so a key event cannot arrive before a receiver exists.
            IntentFilter intentFilter = BaseActionUtils.getIntentFilter();
            LocalBroadcastManager.getInstance(context.getApplicationContext()).registerReceiver(camerareciever, intentFilter);

            // The enable-selfie command bytes are built by the SDK and handed to its background
            // writer rather than sent directly.
            byte [] bytes = SuperBleSDK.getSDKSendBluetoothCmdImpl(context.getApplicationContext()).setWristBandSelfie(true);
            BackgroundThreadManager.getInstance().addWriteData(context.getApplicationContext(), bytes);
        }else if(type ==5){
            ApiManager.getInstance().openCamera();
        }
    }

    /**
     * Type 4 receiver. It reads the data type and JSON payload from the broadcast extras and acts
     * only on key events.
     */
    BroadcastReceiver camerareciever = new BluetoothCallbackReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Bundle bundle = intent.getExtras();
                // A missing data-type extra defaults to 0, which never matches the key-event
                // check.
                int data_type = bundle.getInt("com.zeroner.app.BLE_DATA_TYPE", 0);
                String arrivedData = bundle.getString("com.zeroner.app.BLE_ARRIVED_DATA");
                MyLogger.println("<<<< new device found camerareciever :" + CameraConnectionImp.this.type + " and "+  arrivedData + "========" + Integer.toHexString(data_type));


                    // The check holds only when data_type is 0x40. For example, 64 becomes "40"
                    // and matches, while 65 gives "41" and a negative value gives eight hex
                    // digits, so neither matches.
                    if ((Integer.toHexString(data_type).equalsIgnoreCase("40") )) {
                        KeyModel keyModel = JsonUtils.fromJson(arrivedData, KeyModel.class);
                        int keyCode = keyModel.getKeyCode();
                        if (keyCode == 1) {
                            // Only key code 1 shoots, and this path calls clickImage without
                            // notifying cameraConnection.
                            CameraActivity.getmInstance().clickImage();

                        }

                }
            } catch (Exception e) {
                // Any failure is logged and the broadcast is dropped. This covers missing extras
                // leaving the bundle null, JSON that does not parse, or no CameraActivity
                // instance.
                MyLogger.println("<<<< new device found Exception :" +e.toString() );
            }
        }
    };
    /**
     * Reverses enterCameraMode for types 0, 1, 2 and 4. Type 5 has no exit branch, so nothing here
     * undoes ApiManager.openCamera.
     */
    public void exitCameraMode() {
        if (type == 0) {
            BLEManager.unregisterDeviceControlAppCallBack(iCallBack);
            BLEManager.exitCameraMode();
        }
        else if (type == 1) {
            System.out.println("BandConnectionStatusImpl.scanDevicesCallback check call 6unregister "+ context);
            KCTBluetoothManager.getInstance().unregisterListener(iConnectListener);
            if(BandConnectionStatusImpl.isConnected()) {
                // Argument 0 pairs with the 1 sent on entry. Like entry, it is sent only while a
                // connection is reported, but the listener is removed in every case.
                byte[] bytes = BLEBluetoothManager.BLE_COMMAND_a2d_setTakePhoto_pack(0);
                if (bytes != null) {
                    KCTBluetoothManager.getInstance().sendCommand_a2d(bytes);
                    MyLogger.println("SYNERGYBAND>>>>>>>>>>bandcheck>>process>>>> camera_pack con ");
                }
            }
        }
        else if (type == 2) {

            VPOperateManager.getMangerInstance(context).stopCamera(new IBleWriteResponse() {
                @Override
                public void onResponse(int i) {

                }
            }, new ICameraDataListener() {
                @Override
                public void OnCameraDataChange(ECameraStatus eCameraStatus) {
                    MyLogger.println("H band camera stop" + eCameraStatus.toString());
                    // Any status reported during stop is passed to the client as onFailed,
                    // whatever its value.
                    cameraConnection.onFailed();

                }
            });
        } else if (type == 4) {
            // The receiver is removed before the disable command is queued, so late key events
            // from the band are no longer handled.
            LocalBroadcastManager.getInstance(context.getApplicationContext()).unregisterReceiver(camerareciever);
            byte [] bytes = SuperBleSDK.getSDKSendBluetoothCmdImpl(context.getApplicationContext()).setWristBandSelfie(false);
            BackgroundThreadManager.getInstance().addWriteData(context.getApplicationContext(), bytes);
        }
    }

     /**
      * Type 1 command results, parsed from raw device bytes. Unsuccessful results are ignored.
      * Command 71 shoots and reports success, 72 reports failure, and 70 and any other id are only
      * logged.
      */
     private IReceiveListener iReceiveCallback = new IReceiveListener() {
         @Override
         public void onReceive(int commandId, boolean isSuccess, Object... params) {
             if (isSuccess){
                 MyLogger.println("Camera "+ commandId+" camera responce ");
                 switch (commandId) {
                     case 70:{

                         MyLogger.println("Synergy camera open "+isSuccess);
                         break;
                     }

                     case 71:{
                         MyLogger.println("Synergy camera click "+isSuccess);
                         CameraActivity.getmInstance().clickImage();
                         cameraConnection.onSuccess();
                         break;
                     }

                     case 72:{
                         MyLogger.println("Synergy camera close "+isSuccess);
                         cameraConnection.onFailed();
                         break;
                     }



                     default:
                         MyLogger.println("Synergy" +String.valueOf(commandId));

                         break;
                 }
             }
         }
     };


    /**
     * Type 1 connection listener. Its only role in camera mode is to feed raw device commands to
     * the parser and to start FloatingViewService when a device connects.
     */
    private IConnectListener iConnectListener = new IConnectListener() {

        @Override
        public void onConnectState(int i) {

        }

        @Override
        public void onConnectDevice(BluetoothDevice bluetoothDevice) {
            FloatingViewService.startService(context, "40");
         }

        @Override
        public void onScanDevice(BluetoothLeDevice bluetoothLeDevice) {

        }

        @Override
        public void onCommand_d2a(byte[] bytes) {
            // Hands each raw device packet to the KCT parser, which reports the decoded command id
            // and success flag through iReceiveCallback.
            KCTBluetoothCommand.getInstance().d2a_command_Parse(context, bytes, iReceiveCallback);
        }

    };

    public interface CameraConnection {

        void onSuccess();

        void onFailed();
    }
}
