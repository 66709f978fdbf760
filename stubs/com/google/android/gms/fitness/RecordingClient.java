/*
 * Stand-in for Google Fit's RecordingClient: subscribing succeeds; no sensor recording
 * happens in this stand-in.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;

public class RecordingClient {

    RecordingClient() {
    }

    public Task<Void> subscribe(DataType dataType) {
        return Task.forResult(null);
    }
}
