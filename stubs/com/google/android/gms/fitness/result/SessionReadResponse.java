/*
 * Stand-in for Google Fit's SessionReadResponse: the sessions found and each one's data sets.
 */
package com.google.android.gms.fitness.result;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SessionReadResponse {

    private final Map<Session, List<DataSet>> sessions;

    public SessionReadResponse(Map<Session, List<DataSet>> sessions) {
        this.sessions = new LinkedHashMap<>(sessions);
    }

    public List<Session> getSessions() {
        return new ArrayList<>(sessions.keySet());
    }

    public List<DataSet> getDataSet(Session session) {
        // A session this response doesn't hold gives an empty list here, where Google Fit throws
        // IllegalArgumentException.
        List<DataSet> sets = sessions.get(session);
        return sets != null ? sets : Collections.<DataSet>emptyList();
    }

    @Override
    public String toString() {
        return "SessionReadResponse{sessions=" + sessions.size() + "}";
    }
}
