/*
 * Stand-in for Google Fit's Value: one field value of a data point.
 */
package com.google.android.gms.fitness.data;

public final class Value {

    private final int format;
    private final double value;

    public Value(int format, double value) {
        this.format = format;
        this.value = value;
    }

    public int asInt() {
        return (int) value;
    }

    public float asFloat() {
        return (float) value;
    }

    @Override
    public String toString() {
        return format == Field.FORMAT_INT32 ? String.valueOf((long) value) : String.valueOf((float) value);
    }
}
