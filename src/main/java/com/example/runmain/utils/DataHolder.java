/*
 * Passes one TrackerEntity between callers through an enum singleton: setData stores it, and
 * getData returns it once and clears it, so a second read gets null.
 */
package com.example.runmain.utils;

public enum DataHolder {
    INSTANCE;
    private TrackerEntity mData;

    public static boolean hasData()
    {
        return INSTANCE.mData!=null;
    }
    public static void setData(TrackerEntity data) {
        INSTANCE.mData = data;
    }

    public static TrackerEntity getData() {
        TrackerEntity temp = INSTANCE.mData;
        INSTANCE.mData = null;
        return temp;
    }
}
