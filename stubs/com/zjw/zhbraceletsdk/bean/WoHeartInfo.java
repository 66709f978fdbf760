/* Stand-in for the ZH bracelet SDK's WoHeartInfo: one stored blood-pressure record. */
package com.zjw.zhbraceletsdk.bean;

public class WoHeartInfo {
    private final long time;
    private final int sbp;
    private final int dbp;

    public WoHeartInfo(long time, int sbp, int dbp) {
        this.time = time;
        this.sbp = sbp;
        this.dbp = dbp;
    }

    public long getTime() { return time; }

    public int getSBP() { return sbp; }

    public int getDBP() { return dbp; }
}
