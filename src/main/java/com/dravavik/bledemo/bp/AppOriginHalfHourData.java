/*
 * Groups one day's half-hour heart-rate, sport and blood-pressure lists with a step total.
 * BpDetailDaily decodes it with Gson from its intent's "data" extra and reads only halfHourBps
 * from it, so renaming fields changes which JSON keys fill them.
 */
package com.dravavik.bledemo.bp;

import com.evmero.protocol.model.datas.HalfHourRateData;
import com.evmero.protocol.model.datas.HalfHourSportData;

import java.util.List;

public class AppOriginHalfHourData {
    /**
     * Package-private fields, filled either by the constructor or by Gson reflection when
     * decoding.
     */
    List<HalfHourRateData> halfHourRateDatas;
    List<HalfHourSportData> halfHourSportDatas;
    List<AppHalfHourBpData> halfHourBps;
    int allStep;


    /**
     * Stores the given list references without copying, so later changes by the caller show
     * through the getters.
     */
    public AppOriginHalfHourData(List<HalfHourRateData> halfHourRateDatas,List<HalfHourSportData> halfHourSportDatas, List<AppHalfHourBpData> halfHourBps, int allStep) {
        this.halfHourRateDatas = halfHourRateDatas;
        this.halfHourSportDatas=halfHourSportDatas;
        this.halfHourBps = halfHourBps;
        this.allStep = allStep;
    }

    public List<HalfHourRateData> getHalfHourRateDatas() {
        return halfHourRateDatas;
    }

    public void setHalfHourRateDatas(List<HalfHourRateData> halfHourRateDatas) {
        this.halfHourRateDatas = halfHourRateDatas;
    }

    public List<AppHalfHourBpData> getHalfHourBps() {
        return halfHourBps;
    }

    public void setHalfHourBps(List<AppHalfHourBpData> halfHourBps) {
        this.halfHourBps = halfHourBps;
    }

    public int getAllStep() {
        return allStep;
    }

    public void setAllStep(int allStep) {
        this.allStep = allStep;
    }

    public List<HalfHourSportData> getHalfHourSportDatas() {
        return halfHourSportDatas;
    }

    public void setHalfHourSportDatas(List<HalfHourSportData> halfHourSportDatas) {
        this.halfHourSportDatas = halfHourSportDatas;
    }

    /**
     * Prints each list through its elements' own toString, for logging.
     */
    @Override
    public String toString() {
        return "OriginHalfHourData{" +
                "halfHourRateDatas=" + halfHourRateDatas +"halfHourSportDatas="+halfHourSportDatas+
                ", halfHourBps=" + halfHourBps +
                ", allStep=" + allStep +
                '}';
    }
}
