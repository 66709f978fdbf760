/* Stand-in for the ZH bracelet SDK's EcgInfo: a chunk of live ECG samples with the values measured. */
package com.zjw.zhbraceletsdk.bean;

import java.util.ArrayList;
import java.util.List;

public class EcgInfo {
    private final boolean guideOff;
    private final boolean ecgFallOff;
    private final int ecgHR;
    private final int ecgSBP;
    private final int ecgDBP;
    private final List<Double> ecgData;
    private final int hrvIndex, fatigueIndex, loadIndex, bodyIndex, heartIndex;

    /**
     * The indices are worked out from the whole recording the chunk belongs to: HRV is SDNN, the
     * standard deviation of the beat intervals (ms); fatigue is 100 less RMSSD, the root mean square
     * of successive interval differences (ms); load is the rate-pressure product HR x SBP / 100; body
     * is 140 less the heart rate (a lower resting rate, a fitter body); heart is 100 less the heart
     * rate's distance from 70 bpm and the pressures' excess over 120/80 mmHg. Scores keep to 0..100.
     */
    public EcgInfo(boolean guideOff, boolean ecgFallOff, int ecgHR, int ecgSBP, int ecgDBP, List<Double> ecgData, int[] recording) {
        this.guideOff = guideOff;
        this.ecgFallOff = ecgFallOff;
        this.ecgHR = ecgHR;
        this.ecgSBP = ecgSBP;
        this.ecgDBP = ecgDBP;
        this.ecgData = ecgData;
        List<Double> rr = beatIntervals(recording, ecgHR);
        double mean = 0, var = 0, ssd = 0;
        for (double v : rr) mean += v / rr.size();
        for (int i = 0; i < rr.size(); i++) {
            var += (rr.get(i) - mean) * (rr.get(i) - mean) / rr.size();
            if (i > 0) ssd += (rr.get(i) - rr.get(i - 1)) * (rr.get(i) - rr.get(i - 1)) / (rr.size() - 1);
        }
        hrvIndex = (int) Math.round(Math.sqrt(var));
        fatigueIndex = rr.size() < 2 ? 0 : score(100 - Math.round(Math.sqrt(ssd)));
        loadIndex = Math.round(ecgHR * ecgSBP / 100f);
        bodyIndex = score(140 - ecgHR);
        heartIndex = score(100 - Math.abs(ecgHR - 70) - Math.max(0, ecgSBP - 120) - Math.max(0, ecgDBP - 80));
    }

    /** Gaps (ms) between the wave's peaks, local maxima in the top quarter of its range, scaled so that their mean is 60000 / heartRate. */
    private static List<Double> beatIntervals(int[] s, int heartRate) {
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        for (int v : s) { min = Math.min(min, v); max = Math.max(max, v); }
        List<Integer> peaks = new ArrayList<>();
        for (int i = 1; i + 1 < s.length; i++) {
            if (s[i] > s[i - 1] && s[i] >= s[i + 1] && 4L * (s[i] - min) >= 3L * (max - min)) peaks.add(i);
        }
        List<Double> rr = new ArrayList<>();
        if (peaks.size() < 2 || heartRate <= 0) return rr;
        double msPerSample = 60000.0 / heartRate * (peaks.size() - 1) / (peaks.get(peaks.size() - 1) - peaks.get(0));
        for (int i = 1; i < peaks.size(); i++) rr.add((peaks.get(i) - peaks.get(i - 1)) * msPerSample);
        return rr;
    }

    private static int score(long value) {
        return (int) Math.max(0, Math.min(100, value));
    }

    public boolean getGuideOff() { return guideOff; }

    public boolean getEcgFallOff() { return ecgFallOff; }

    public int getEcgHR() { return ecgHR; }

    public int getEcgSBP() { return ecgSBP; }

    public int getEcgDBP() { return ecgDBP; }

    public int getHealthHrvIndex() { return hrvIndex; }

    public int getHealthFatigueIndex() { return fatigueIndex; }

    public int getHealthLoadIndex() { return loadIndex; }

    public int getHealthBodyIndex() { return bodyIndex; }

    public int getHealtHeartIndex() { return heartIndex; }

    public List<Double> getEcgData() { return ecgData; }
}
