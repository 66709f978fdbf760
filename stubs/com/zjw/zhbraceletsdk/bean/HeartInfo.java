/* Stand-in for the ZH bracelet SDK's HeartInfo: live heart rate and blood pressure during a measurement. */
package com.zjw.zhbraceletsdk.bean;

public class HeartInfo {
    private final int hr;
    private final int sbp;
    private final int dbp;

    public HeartInfo(int hr, int sbp, int dbp) {
        this.hr = hr;
        this.sbp = sbp;
        this.dbp = dbp;
    }

    public int getHeartInfoHR() { return hr; }

    public int getHeartInfoSBP() { return sbp; }

    public int getHeartInfoDBP() { return dbp; }
}
