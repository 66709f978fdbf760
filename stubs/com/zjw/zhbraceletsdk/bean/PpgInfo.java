/* Stand-in for the ZH bracelet SDK's PpgInfo: a chunk of live PPG samples. */
package com.zjw.zhbraceletsdk.bean;

import java.util.List;

public class PpgInfo {
    private final List<Double> ppgData;

    public PpgInfo(List<Double> ppgData) {
        this.ppgData = ppgData;
    }

    public List<Double> getPpgData() { return ppgData; }
}
