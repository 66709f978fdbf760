/*
 * Stand-in for Google Fit's SessionReadRequest: a time interval and the data types whose
 * sessions are to be read.
 */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class SessionReadRequest {

    private final long startMillis;
    private final long endMillis;
    private final List<DataType> dataTypes;
    private final boolean fromAllApps;

    private SessionReadRequest(Builder b) {
        startMillis = b.startMillis;
        endMillis = b.endMillis;
        dataTypes = b.dataTypes;
        fromAllApps = b.fromAllApps;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public List<DataType> getDataTypes() {
        return dataTypes;
    }

    public static final class Builder {
        private long startMillis;
        private long endMillis;
        private final List<DataType> dataTypes = new ArrayList<>();
        private boolean fromAllApps;

        public Builder setTimeInterval(long start, long end, TimeUnit unit) {
            startMillis = unit.toMillis(start);
            endMillis = unit.toMillis(end);
            return this;
        }

        public Builder read(DataType dataType) {
            dataTypes.add(dataType);
            return this;
        }

        /**
         * The flag is kept, but nothing here reads it.
         */
        public Builder readSessionsFromAllApps() {
            fromAllApps = true;
            return this;
        }

        /**
         * Builds without any check, so a missing or reversed interval passes, where Google Fit
         * throws for an end that isn't after the start.
         */
        public SessionReadRequest build() {
            return new SessionReadRequest(this);
        }
    }
}
