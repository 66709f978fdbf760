/* Stand-in for the ZH bracelet SDK's EcgInfo: a chunk of live ECG samples with the values measured. */
package com.zjw.zhbraceletsdk.bean;

import java.util.List;

public class EcgInfo {
    private final boolean guideOff;
    private final boolean ecgFallOff;
    private final int ecgHR;
    private final int ecgSBP;
    private final int ecgDBP;
    private final List<Double> ecgData;

    public EcgInfo(boolean guideOff, boolean ecgFallOff, int ecgHR, int ecgSBP, int ecgDBP, List<Double> ecgData) {
        this.guideOff = guideOff;
        this.ecgFallOff = ecgFallOff;
        this.ecgHR = ecgHR;
        this.ecgSBP = ecgSBP;
        this.ecgDBP = ecgDBP;
        this.ecgData = ecgData;
    }

    public boolean getGuideOff() { return guideOff; }

    public boolean getEcgFallOff() { return ecgFallOff; }

    public int getEcgHR() { return ecgHR; }

    public int getEcgSBP() { return ecgSBP; }

    public int getEcgDBP() { return ecgDBP; }

    /** The band works out no health indices from the samples; they are 0. */
    public int getHealthHrvIndex() { return 0; }

    public int getHealthFatigueIndex() { return 0; }

    public int getHealthLoadIndex() { return 0; }

    public int getHealthBodyIndex() { return 0; }

    public int getHealtHeartIndex() { return 0; }

    public List<Double> getEcgData() { return ecgData; }
}
