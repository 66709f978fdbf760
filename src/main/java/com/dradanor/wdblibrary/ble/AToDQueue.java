/*
 * Orders outgoing BLE writes so that a new write waits for the previous one's callback. sendBytes
 * wraps the bytes in a write Command, and enqueue either runs it at once or queues it.
 * BLEBluetooth calls processNext from its write and descriptor-write callbacks to run the next
 * queued command. Constructing the queue registers it with the given BLEBluetooth.
 */
package com.dradanor.wdblibrary.ble;

import android.util.Log;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 发送命令队列
 *
 */
public class AToDQueue {

    private static final String TAG = "[SendCommandQueue]";

    private BLEBluetooth bleBluetooth = null;

    private final Queue<Command> commandQueue = new ConcurrentLinkedQueue<>();

    /**
     * Starts true, so every command sent before the first processNext call is queued. processNext
     * clears it, and executeCommand sets it from the write result.
     */
    private boolean waiting = true;

    public AToDQueue(BLEBluetooth bleBluetooth) {
        this.bleBluetooth = bleBluetooth;
        this.bleBluetooth.setCommandQueue(this);
    }

    public synchronized void sendBytes(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            Log.d(TAG, "byte[] is null");
            return;
        }
        enqueue(new Command(bytes));
    }


    private synchronized void enqueue(Command command) {
        if (bleBluetooth == null) {
            commandQueue.offer(command);
            Log.d(TAG, "AToDQueue 未初始化，添加队列");
            return;
        }
        // A command runs immediately only when nothing is ahead of it and no write is in flight;
        // otherwise it keeps FIFO order behind the queued ones.
        if (commandQueue.isEmpty() && !waiting) { //队列是空的，“都没等待了”
            Log.d(TAG, "addSynchronizedCommand: 写入");
            executeCommand(command);
        } else {
            Log.d(TAG, "addSynchronizedCommand: 添加队列");
            commandQueue.offer(command);
        }
    }

    /**
     * 队列获取下一个
     */
    protected synchronized void processNext() {

        waiting = false; //自己可以，没等待了
        if (!commandQueue.isEmpty()) {
            Log.d(TAG, "nextReadWrite: 队列下一个 ");
            executeCommand(commandQueue.poll());
        }
    }


    protected void clearQueue() {
        commandQueue.clear();
    }

    private synchronized void executeCommand(Command command) {
        if (bleBluetooth == null) {
            Log.d(TAG, "BleBluetooth is null");
            return;
        }
        switch (command.getType()) {
            case Command.TYPE_NOTIFY:
                bleBluetooth.enableRxNotification(command.isEnable());
                break;
            case Command.TYPE_WRITE:
                //发送出去以后，开始等待
                waiting = bleBluetooth.writeData(command.getBytes());
                break;
        }
    }

}
