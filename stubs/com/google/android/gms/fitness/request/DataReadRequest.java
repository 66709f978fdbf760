/*
 * Stand-in for Google Fit's DataReadRequest: which data type to aggregate into which, over
 * which time range, in buckets of which length.
 */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

public final class DataReadRequest {

    private final DataType inputType;
    private final DataType outputType;
    private final long startMillis;
    private final long endMillis;
    private final long bucketMillis;

    private DataReadRequest(Builder b) {
        inputType = b.inputType;
        outputType = b.outputType;
        startMillis = b.startMillis;
        endMillis = b.endMillis;
        bucketMillis = b.bucketMillis;
    }

    public DataType getInputType() {
        return inputType;
    }

    public DataType getOutputType() {
        return outputType;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    /** Bucket length in milliseconds, 0 when the read is not bucketed. */
    public long getBucketDuration(TimeUnit unit) {
        return unit.convert(bucketMillis, TimeUnit.MILLISECONDS);
    }

    public static final class Builder {
        private DataType inputType;
        private DataType outputType;
        private long startMillis;
        private long endMillis;
        private long bucketMillis;

        public Builder aggregate(DataType inputType, DataType outputType) {
            this.inputType = inputType;
            this.outputType = outputType;
            return this;
        }

        /**
         * Takes any duration, zero or negative included, where Google Fit requires a positive
         * bucket length.
         */
        public Builder bucketByTime(int duration, TimeUnit unit) {
            bucketMillis = unit.toMillis(duration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            startMillis = unit.toMillis(start);
            endMillis = unit.toMillis(end);
            return this;
        }

        /**
         * Checks only for a data type and an end not before the start; Google Fit also refuses an
         * aggregate read with no bucketing, which here builds with a bucket length of 0.
         */
        public DataReadRequest build() {
            if (inputType == null) throw new IllegalStateException("Must specify a data type");
            if (endMillis < startMillis) throw new IllegalStateException("Invalid time range");
            return new DataReadRequest(this);
        }
    }
}
