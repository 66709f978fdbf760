/*
 * Stand-in for Google Fit's DataPoint: values of one data type over a time interval.
 */
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {

    private final DataType dataType;
    private final long startNanos;
    private final long endNanos;
    private final Map<String, Value> values = new HashMap<>();

    public DataPoint(DataType dataType, long start, long end, TimeUnit unit) {
        this.dataType = dataType;
        this.startNanos = unit.toNanos(start);
        this.endNanos = unit.toNanos(end);
    }

    public DataType getDataType() {
        return dataType;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endNanos, TimeUnit.NANOSECONDS);
    }

    /** The field's value; an unset field reads as zero. */
    public Value getValue(Field field) {
        Value v = values.get(field.getName());
        return v != null ? v : new Value(field.getFormat(), 0);
    }

    /**
     * Any field is stored by name without checking that it belongs to the data type, where Google
     * Fit throws IllegalArgumentException for such a field.
     */
    public DataPoint setValue(Field field, double value) {
        values.put(field.getName(), new Value(field.getFormat(), value));
        return this;
    }

    @Override
    public String toString() {
        return "DataPoint{" + dataType.getName() + " " + values + " @"
                + getStartTime(TimeUnit.MILLISECONDS) + "-" + getEndTime(TimeUnit.MILLISECONDS) + "}";
    }
}
