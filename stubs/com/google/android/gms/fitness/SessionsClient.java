/*
 * Stand-in for Google Fit's SessionsClient: this stand-in holds no sessions, so a read
 * succeeds with none.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionReadRequest;
import com.google.android.gms.fitness.result.SessionReadResponse;
import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.List;

public class SessionsClient {

    SessionsClient() {
    }

    public Task<SessionReadResponse> readSession(SessionReadRequest request) {
        return Task.forResult(new SessionReadResponse(Collections.<Session, List<DataSet>>emptyMap()));
    }
}
