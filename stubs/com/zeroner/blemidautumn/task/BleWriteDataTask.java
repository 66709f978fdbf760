/* Stand-in for the Zeroner band SDK's BleWriteDataTask: one command to write to the band. */
package com.zeroner.blemidautumn.task;

import android.content.Context;

public class BleWriteDataTask {
    final Context context;
    final byte[] data;

    public BleWriteDataTask(Context context, byte[] data) {
        this.context = context;
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
