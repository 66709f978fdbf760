/* Stand-in for the ZH bracelet SDK's UserCalibration: heart rate, systolic and diastolic reference values. */
package com.zjw.zhbraceletsdk.bean;

public class UserCalibration {
    private final int heart;
    private final int sbp;
    private final int dbp;

    public UserCalibration(int heart, int sbp, int dbp) {
        this.heart = heart;
        this.sbp = sbp;
        this.dbp = dbp;
    }

    public int getHeart() { return heart; }

    public int getSBP() { return sbp; }

    public int getDBP() { return dbp; }
}
