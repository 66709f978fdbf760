/* Stand-in for the ZH bracelet SDK's OffLineEcgInfo: one ECG recording stored on the band. */
package com.zjw.zhbraceletsdk.bean;

import java.util.List;

public class OffLineEcgInfo {
    private final long time;
    private final List<Double> ecgData;

    public OffLineEcgInfo(long time, List<Double> ecgData) {
        this.time = time;
        this.ecgData = ecgData;
    }

    public long getTime() { return time; }

    public List<Double> getEcgData() { return ecgData; }
}
