/*
 * Wraps an Android GATT client for one BLE device: initialize obtains the adapter, scan starts or
 * stops a legacy LE scan reported through ScanCallback, connect opens a GATT connection guarded by
 * a 20-second OvertimeTask, and writeData and enableRxNotification talk to the fff0 service. GATT
 * callbacks arrive on a binder thread and are forwarded as messages to a main-looper Handler,
 * which updates connectionState and notifies the WDBConnectListener list. Write and
 * descriptor-write completions instead call AToDQueue.processNext directly to release the next
 * queued command. initialize must succeed before scan or connect do anything, and release drops
 * the adapter so initialize is needed again.
 */
package com.dradanor.wdblibrary.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.dradanor.wdblibrary.sdk.WDBConnectListener;
import com.dradanor.wdblibrary.util.ThreadPool;

import java.util.ArrayList;
import java.util.UUID;

public class BLEBluetooth {

    private static final String TAG = "[Bluetooth]";
    /**
     * Client Characteristic Configuration descriptor, written in enableRxNotification to switch
     * notifications on or off.
     */
    private static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final String EXTRA_DATA = "com.dradanor.wdb.EXTRA_DATA";
    private Context context;

    public BLEBluetooth(Context context) {
        Log.d(TAG, "WDB Bluetooth version is ___");
        this.context = context;
    }

    private ScanCallback scanCallback = null;
    private ArrayList<WDBConnectListener> listeners = null;

    private BluetoothManager bluetoothManager = null;
    private BluetoothAdapter bluetoothAdapter = null;

    private BluetoothGatt gatt = null;
    /**
     * Holds a BluetoothProfile state (CONNECTING or CONNECTED), or 3 after a disconnect or
     * timeout, and starts at 0. writeData refuses to write unless it is STATE_CONNECTED.
     */
    private int connectionState = 0;

    private BluetoothDevice bluetoothDevice = null;
    private AToDQueue commandQueue = null;

    /**
     * Pending connection timeout. connect posts it, and onServicesReady or onDisconnected removes
     * it, so it fires only if neither happens within 20 s.
     */
    private OvertimeTask overtimeTask = null;

    /**
     * Reuses a cached BluetoothManager but re-reads the adapter on each call. Returns false when
     * either system object is unavailable, which leaves scan and connect as no-ops.
     */
    public boolean initialize() {
        // For API level 18 and above, get a reference to BluetoothAdapter through
        // BluetoothManager.
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                logError("Unable to initialize BluetoothManager.");
                return false;
            }
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            logError("Unable to obtain a BluetoothAdapter.");
            return false;
        }

        return true;
    }

    private BluetoothStateReceiver stateReceiver = null;

    /**
     * The state-change receiver follows listener presence: it is registered the first time a
     * non-empty list arrives and unregistered when an empty list replaces a non-empty one. The
     * list reference is stored as given.
     */
    public void setListeners(ArrayList<WDBConnectListener> lis) {
        if (lis.isEmpty() && listeners != null && !listeners.isEmpty()) {
            Log.d(TAG, "unregisterReceiver");
            if (stateReceiver != null) {
                context.unregisterReceiver(stateReceiver);
                stateReceiver = null;
            }
        }

        if (!lis.isEmpty() && stateReceiver == null) {
            Log.d(TAG, "registerReceiver");
            stateReceiver = new BluetoothStateReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            context.registerReceiver(stateReceiver, intentFilter);
        }
        listeners = lis;
    }

    public void scan(boolean scan) {
        if (bluetoothAdapter == null) {
            Log.d(TAG, "BluetoothAdapter is null");
            return;
        }
        if (!bluetoothAdapter.isEnabled()) {
            Log.d(TAG, "BluetoothAdapter is not enable");
            return;
        }
        // The callback is created once and reused, so stopLeScan receives the same instance that
        // startLeScan was given.
        if (scanCallback == null) {
            scanCallback = new ScanCallback(listeners);
        }

        if (scan) {
            // Starting the scan runs on ThreadPool, while stopping runs on the caller's thread.
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    bluetoothAdapter.startLeScan(scanCallback);
                }
            });
        } else {
            bluetoothAdapter.stopLeScan(scanCallback);
        }
    }

    private void setConnectionState(int state) {
        // Listeners hear only real transitions; setting the same state twice notifies nobody.
        if (connectionState != state) {
            connectionState = state;
            notifyConnectState(state);
        }
    }

    private void onServicesReady() {

        // The notification descriptor write is the first GATT operation after discovery. Its
        // onDescriptorWrite callback calls processNext, which releases commands queued while
        // AToDQueue was still waiting. writeData accepts those commands only after
        // setConnectionState below marks the link CONNECTED.
        enableRxNotification(true);

        if (overtimeTask != null) {
            handler.removeCallbacks(overtimeTask);
            overtimeTask = null;
        }

        // Listeners receive the device before the CONNECTED state change.
        notifyConnectDevice(bluetoothDevice);

        setConnectionState(BluetoothProfile.STATE_CONNECTED);
    }

    private void onDisconnected() {

        if (overtimeTask != null) {
            handler.removeCallbacks(overtimeTask);
            overtimeTask = null;
        }

        // 3: disconnected state reported to listeners
        setConnectionState(3);

        // close releases the GATT client, so a later connect starts from a fresh connectGatt.
        close();
    }

    private static final int MSG_CONNECTED = 1000;
    private static final int MSG_DISCONNECTED = 1001;
    private static final int MSG_SERVICES_READY = 1002;
    private static final int MSG_DATA_RECEIVED = 1003;
    private static final int MSG_UART_UNSUPPORTED = 1004;

    /**
     * Runs on the main looper, so listener callbacks, onServicesReady and onDisconnected execute
     * on the main thread whichever binder thread delivered the GATT event.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CONNECTED:
                    Log.w(TAG, "_____________ 蓝牙已连接OK ");
                    break;
                case MSG_DISCONNECTED:
                    onDisconnected();
                    Log.w(TAG, "____________ 蓝牙忽然断开!");
                    break;
                case MSG_SERVICES_READY:
                    onServicesReady();
                    Log.w(TAG, "_____________ 连接上并可通讯");
                    break;
                case MSG_DATA_RECEIVED:
                    // Only byte[] payloads from postCharacteristic are forwarded; notifications
                    // and successful reads share this path.
                    if (msg.obj != null && msg.obj instanceof byte[]) {
                        byte[] data = (byte[]) msg.obj;
                        notifyCommand(data);
                    }
                    break;
                case MSG_UART_UNSUPPORTED:
                    // disconnect leads to a DISCONNECTED state callback, which then runs
                    // onDisconnected and closes the GATT client.
                    disconnect();
                    Log.w(TAG, "Device doesn't support UART. Disconnecting");
                    break;

            }
            super.handleMessage(msg);
        }
    };

    private void postMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Service discovery starts here on the binder thread. Listeners are not told CONNECTED
            // until discovery succeeds in onServicesDiscovered.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                postMessage(MSG_CONNECTED);
                Log.i(TAG, "Connected to GATT server.");
                Log.i(TAG, "Attempting to start service discovery:" +
                        BLEBluetooth.this.gatt.discoverServices());

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Log.i(TAG, "Disconnected from GATT server.");
                postMessage(MSG_DISCONNECTED);
            }
        }


        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // A failed discovery only logs, and the timeout task stays posted.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                postMessage(MSG_SERVICES_READY);
            } else {
                Log.w(TAG, "onServicesDiscovered received: " + status);
            }

        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic,
                                         int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                postCharacteristic(MSG_DATA_RECEIVED, characteristic);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            postCharacteristic(MSG_DATA_RECEIVED, characteristic);
        }


        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);

            // Long payloads are written in 20-byte pieces. Each successful write sends the rest of
            // pendingBytes, and only the last piece calls processNext. For 45 bytes, writeData
            // sends bytes 0-19. This callback then passes the remaining 25 bytes to writeData,
            // which sends bytes 20-39, and then the remaining 5, which sends bytes 40-44. After
            // that, 5 - 20 is not positive, so the queue advances.
            if (GattUuids.WRITE_CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    if (pendingBytes.length - 20 > 0) {
                        try {
                            // The 50 ms pause blocks the callback thread before the next piece is
                            // written.
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        byte[] newBytes = new byte[pendingBytes.length - 20];
                        System.arraycopy(pendingBytes, 20, newBytes, 0, pendingBytes.length - 20);
                        // writeData replaces pendingBytes with newBytes, so the next callback
                        // measures only what is still unsent.
                        writeData(newBytes);
                    } else {
                        if (commandQueue != null) {
                            commandQueue.processNext();
                        }
                    }
                } else {
                    // A failed write drops the remaining pieces and moves on to the next queued
                    // command.
                    if (commandQueue != null) {
                        commandQueue.processNext();
                    }
                }
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            Log.e(TAG, "onDescriptorWrite: Descriptor 写入");
            // Clears AToDQueue's waiting flag and runs any command queued while connecting.
            if (commandQueue != null) {
                commandQueue.processNext();
            }
        }
    };

    private void postCharacteristic(int what, BluetoothGattCharacteristic characteristic) {
        // The value is read on the binder thread and its array is handed to the main-thread
        // handler.
        byte[] data = characteristic.getValue();

        Message msg = new Message();
        msg.what = what;
        msg.obj = data;
        handler.sendMessage(msg);
    }


    private byte[] pendingBytes;

    /**
     * Returns true only when writeCharacteristic accepted the first (or only) piece. A missing
     * service or characteristic posts MSG_UART_UNSUPPORTED, which disconnects on the main thread.
     * data must be non-null.
     */
    public boolean writeData(byte[] data) {
        boolean status = false;
        if (gatt == null) {
            Log.d(TAG, "Bluetooth device not connected. mBluetoothGatt = null");
            return false;
        }
        if (connectionState != BluetoothProfile.STATE_CONNECTED) {
            Log.d(TAG, "Bluetooth device not connected. mConnectionState = " + connectionState);
            return false;
        }

        BluetoothGattService RxService = gatt.getService(GattUuids.SERVICE_UUID);
        if (RxService == null) {
            logError("writeRXCharacteristic Rx service not found!");
            postMessage(MSG_UART_UNSUPPORTED);
            return false;
        }
        BluetoothGattCharacteristic RxChar = RxService.getCharacteristic(GattUuids.WRITE_CHARACTERISTIC_UUID);
        if (RxChar == null) {
            logError("writeRXCharacteristic Rx characteristic not found!");
            postMessage(MSG_UART_UNSUPPORTED);
            return false;
        }


        pendingBytes = new byte[data.length];

        // pendingBytes refers to the same array as data. onCharacteristicWrite reads it to find
        // what remains after the first 20 bytes.
        pendingBytes = data;

        // 20 bytes is the payload that fits one write under the default 23-byte ATT MTU; anything
        // longer is finished from onCharacteristicWrite.
        if (data.length <= 20) {
            RxChar.setValue(data);  //数据塞入characteristic
            boolean status2 = gatt.writeCharacteristic(RxChar);
            status = status2;
            Log.d(TAG, "write TXchar - status=" + status2);

        } else if (data.length > 20) {
            //先发送前20个数据
            byte[] firstBytes = new byte[20];
            System.arraycopy(data, 0, firstBytes, 0, 20);
            RxChar.setValue(firstBytes);
            //在回调onCharacteristicWrite中传送余
            status = gatt.writeCharacteristic(RxChar);
        }

        return status;
    }

    /**
     * 使能RX 端的 notify属性
     */
    public void enableRxNotification(boolean enable) {
        // Expects an open gatt. It is called from onServicesReady after discovery and from
        // AToDQueue for notify commands.
        BluetoothGattService RxService = gatt.getService(GattUuids.SERVICE_UUID);
        if (RxService == null) {
            logError(">>>enableRXNotification  Rx service not found!<<<<<<<<<");
            postMessage(MSG_UART_UNSUPPORTED);
            return;
        }
        BluetoothGattCharacteristic TxChar = RxService.getCharacteristic(GattUuids.NOTIFY_CHARACTERISTIC_UUID);
        if (TxChar == null) {
            logError(">>>>enableRXNotification  Tx characteristic not found!<<<<<<<<");
            postMessage(MSG_UART_UNSUPPORTED);
            return;
        }

        // Only a characteristic that advertises NOTIFY gets the local subscription and the
        // descriptor write. Otherwise no descriptor write happens, so onDescriptorWrite is not
        // triggered from here.
        if ((TxChar.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            gatt.setCharacteristicNotification(TxChar, enable);

            // 0x2902 org.bluetooth.descriptor.gatt.client_characteristic_configuration.xml
            BluetoothGattDescriptor descriptor = TxChar.getDescriptor(CLIENT_CONFIG_UUID);
            if (enable) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            } else {
                descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            }
            gatt.writeDescriptor(descriptor);
        }
    }


    /**
     * 连接 具体
     */
    public boolean connect(final String address) {
        // Any previous GATT client is closed first, so only one connection object is held. If a
        // check below fails, gatt stays null.
        close();

        if (bluetoothAdapter == null) {
            Log.d(TAG, "BluetoothAdapter not initialized.");
            return false;
        }
        if (!bluetoothAdapter.isEnabled()) {
            Log.d(TAG, "BluetoothAdapter is not enable.");
            return false;
        }
        if (TextUtils.isEmpty(address)) {
            Log.d(TAG, "Unspecified address.");
            return false;
        }
        // checkBluetoothAddress accepts only upper-case, colon-separated form such as
        // 00:11:22:AA:BB:CC.
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            Log.d(TAG, "invalid BT address");
            return false;
        }

        final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            Log.w(TAG, "Device not found.  Unable to connect.");
            return false;
        }
        // We want to directly connect to the device, so we are setting the autoConnect
        // parameter to false.
        gatt = device.connectGatt(context, false, gattCallback);
        Log.d(TAG, "Trying to create a new connection.");
        bluetoothDevice = device;
        // Listeners are told CONNECTING immediately; CONNECTED follows only after service
        // discovery, in onServicesReady.
        setConnectionState(BluetoothProfile.STATE_CONNECTING);

        if (overtimeTask == null) {
            overtimeTask = new OvertimeTask(this);
        }
        // If neither services-ready nor disconnect removes the task within 20000 ms, it calls
        // overtimeDisconnect.
        handler.postDelayed(overtimeTask, 20000);

        return true;
    }

    /**
     * Only requests the disconnect. The GATT client is closed later, in onDisconnected, when the
     * state callback arrives.
     */
    public void disconnect() {
        if (bluetoothAdapter == null || gatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        gatt.disconnect();

        bluetoothDevice = null;
    }


    /**
     * Clearing gatt in finally leaves it null even if close throws, and writeData and disconnect
     * then return early.
     */
    public void close() {
        if (gatt == null) {
            return;
        }
        Log.w(TAG, "mBluetoothGatt closed");
        try {
            gatt.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            gatt = null;
        }

    }

    /**
     * Runs from OvertimeTask on the main handler. It drops queued commands, then disconnects and
     * closes at once instead of waiting for the state callback, and finally reports state 3.
     */
    protected void overtimeDisconnect() {
        if (bluetoothAdapter == null) {
            Log.d(TAG, "overtimeDisconnect: BluetoothAdapter is null");
            return;
        }
        commandQueue.clearQueue();
        disconnect();
        close();
        // 3: disconnected state reported to listeners
        setConnectionState(3);
    }

    protected void setCommandQueue(AToDQueue commandQueue) {
        this.commandQueue = commandQueue;
    }

    /**
     * Clears queued commands and forgets the adapter and manager. scan and connect then return
     * early until initialize runs again.
     */
    protected void release() {
        if (commandQueue != null) {
            commandQueue.clearQueue();
        }
        if (bluetoothAdapter != null) {
            bluetoothAdapter = null;
        }
        if (bluetoothManager != null) {
            bluetoothManager = null;
        }
    }

    public int getConnectionState() {
        return connectionState;
    }

    /**
     * Returns the device only while connectionState is STATE_CONNECTED; a null gatt is only
     * logged.
     */
    public BluetoothDevice getConnectedDevice() {
        if (gatt == null) {
            Log.d(TAG, "mBluetoothGatt is null");
        }
        if (connectionState == BluetoothProfile.STATE_CONNECTED) {
            return bluetoothDevice;
        }
        Log.d(TAG, "Bluetooth not connected");
        return null;
    }

    private void logError(String msg) {
        Log.e(TAG, "Error:" + msg);
    }

    /**
     * Walks the shared listener list by index on the calling thread, which is the main handler for
     * every event except the CONNECTING report from connect.
     */
    private void notifyConnectState(int state) {
        if (listeners != null && !listeners.isEmpty()) {
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                listeners.get(i).onConnectState(state);
            }
        }

    }

    private void notifyConnectDevice(BluetoothDevice device) {
        if (listeners != null && !listeners.isEmpty()) {
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                listeners.get(i).onConnectDevice(device);
            }
        }

    }

    private void notifyCommand(byte[] data) {
        if (listeners != null && !listeners.isEmpty()) {
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                listeners.get(i).onCommand_d2a(data);
            }
        }
    }
}
