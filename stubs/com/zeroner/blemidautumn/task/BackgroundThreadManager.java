/* Stand-in for the Zeroner band SDK's BackgroundThreadManager: a queue of commands written in order
 * to the shared simulated band (see ZeronerBand). */
package com.zeroner.blemidautumn.task;

import android.content.Context;

import java.util.ArrayDeque;
import java.util.Deque;

import bandsim.SimBand;

public class BackgroundThreadManager {

    private static final BackgroundThreadManager INSTANCE = new BackgroundThreadManager();
    private final Deque<BleWriteDataTask> queue = new ArrayDeque<>();
    private boolean draining;

    public static BackgroundThreadManager getInstance() {
        return INSTANCE;
    }

    public void addWriteData(Context context, byte[] data) {
        addTask(new BleWriteDataTask(context, data));
    }

    public void addTask(BleWriteDataTask task) {
        if (task == null || task.data == null) return;
        synchronized (queue) {
            queue.add(task);
            if (draining) return;
            draining = true;
        }
        SimBand.post(new Runnable() {
            @Override
            public void run() {
                drain();
            }
        });
    }

    public void clearQueue() {
        synchronized (queue) {
            queue.clear();
        }
    }

    private void drain() {
        while (true) {
            BleWriteDataTask task;
            synchronized (queue) {
                task = queue.poll();
                if (task == null) {
                    draining = false;
                    return;
                }
            }
            ZeronerBand.write(task.data);
        }
    }
}
