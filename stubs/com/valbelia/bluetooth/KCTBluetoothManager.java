/* Stand-in for the KCT band SDK's KCTBluetoothManager: scan, connection and the raw a2d command
 * channel of the shared simulated band (bandsim.SimBand). Commands (packed by the in-tree
 * com.valbelia.command.BLEBluetoothManager) are kept on the band under "kct.cmd.<id>" (id = the
 * command bytes 0..2 in hex, the last one sent wins) and in the list "kct.sent"; replies the band
 * owes are handed to onCommand_d2a by KctBandReplies. Connect states: 0 disconnected,
 * 2 connecting, 3 connected. */
package com.valbelia.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.valbelia.bluetooth.bean.BluetoothLeDevice;
import com.valbelia.bluetooth.callback.IConnectListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import bandsim.SimBand;

public class KCTBluetoothManager {

    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    private static final KCTBluetoothManager INSTANCE = new KCTBluetoothManager();
    private final List<IConnectListener> listeners = new CopyOnWriteArrayList<>();
    private volatile int connectState = STATE_DISCONNECTED;
    private volatile boolean scanning;
    private boolean listening;

    private final SimBand.Listener bandListener = new SimBand.Listener() {
        @Override
        public void onConnectionChanged(boolean connected) {
            setState(connected ? STATE_CONNECTED : STATE_DISCONNECTED);
            if (connected) {
                BluetoothDevice device = SimBand.get().device();
                for (IConnectListener l : listeners) l.onConnectDevice(device);
            }
        }

        @Override
        public void onBandEvent(String event) {
            if (connectState != STATE_CONNECTED) return;
            for (byte[] packet : KctBandReplies.onBandEvent(event, SimBand.get())) {
                for (IConnectListener l : listeners) l.onCommand_d2a(packet);
            }
        }
    };

    public static KCTBluetoothManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        SimBand.init(context);
        if (!listening) {
            SimBand.get().addListener(bandListener);
            listening = true;
        }
        connectState = SimBand.get().isConnected() ? STATE_CONNECTED : STATE_DISCONNECTED;
    }

    public void registerListener(IConnectListener l) {
        if (l != null && !listeners.contains(l)) listeners.add(l);
    }

    public void unregisterListener(IConnectListener l) {
        listeners.remove(l);
    }

    public int getConnectState() {
        return connectState;
    }

    private void setState(int state) {
        connectState = state;
        for (IConnectListener l : listeners) l.onConnectState(state);
    }

    public void scanDevice(boolean start) {
        scanning = start;
        if (!start) return;
        SimBand.post(new Runnable() {
            @Override
            public void run() {
                if (!scanning) return;
                SimBand band = SimBand.get();
                BluetoothLeDevice found = new BluetoothLeDevice(band.device(), band.getRssi());
                for (IConnectListener l : listeners) l.onScanDevice(found);
            }
        });
    }

    public void connect(BluetoothDevice device) {
        connect(device != null ? device.getAddress() : null);
    }

    public void connect(BluetoothLeDevice device) {
        connect(device != null ? device.getAddress() : null);
    }

    private void connect(final String address) {
        if (connectState == STATE_CONNECTED || connectState == STATE_CONNECTING) return;
        setState(STATE_CONNECTING);
        SimBand.post(new Runnable() {
            @Override
            public void run() {
                if (address == null || !SimBand.get().connect(address)) {
                    setState(STATE_DISCONNECTED);
                } else if (connectState != STATE_CONNECTED) {
                    setState(STATE_CONNECTED);
                }
            }
        });
    }

    public void disConnect_a2d() {
        scanning = false;
        if (SimBand.get().isConnected()) {
            SimBand.get().disconnect();
        } else if (connectState != STATE_DISCONNECTED) {
            setState(STATE_DISCONNECTED);
        }
    }

    /** Writes one packed command to the band. */
    public void sendCommand_a2d(byte[] data) {
        if (data == null || connectState != STATE_CONNECTED) return;
        SimBand band = SimBand.get();
        band.putSetting("kct.cmd." + commandId(data), data.clone());
        List<byte[]> sent = new ArrayList<>(band.getSetting("kct.sent", new ArrayList<byte[]>()));
        sent.add(data.clone());
        band.putSetting("kct.sent", sent);
        final List<byte[]> replies = KctBandReplies.repliesTo(data, band);
        if (replies.isEmpty()) return;
        SimBand.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (byte[] reply : replies) {
                    for (IConnectListener l : listeners) l.onCommand_d2a(reply);
                }
            }
        }, SimBand.REPLY_DELAY_MS);
    }

    static String commandId(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length && i < 3; i++) sb.append(String.format("%02X", data[i] & 0xFF));
        return sb.toString();
    }
}
