/* Stand-in for the ZH bracelet SDK's PoHeartInfo: one stored heart-rate record. */
package com.zjw.zhbraceletsdk.bean;

public class PoHeartInfo {
    private final long time;
    private final int heart;

    public PoHeartInfo(long time, int heart) {
        this.time = time;
        this.heart = heart;
    }

    public long getTime() { return time; }

    public int getHeart() { return heart; }
}
