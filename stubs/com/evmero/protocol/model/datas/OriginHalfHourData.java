/* Stand-in for the VP band SDK's OriginHalfHourData: half-hour heart rates and step totals. */
package com.evmero.protocol.model.datas;

import java.util.List;

public class OriginHalfHourData implements java.io.Serializable {
    private final List<HalfHourRateData> halfHourRateDatas;
    private final List<HalfHourSportData> halfHourSportDatas;

    public OriginHalfHourData(List<HalfHourRateData> rates, List<HalfHourSportData> sports) {
        this.halfHourRateDatas = rates;
        this.halfHourSportDatas = sports;
    }

    public List<HalfHourRateData> getHalfHourRateDatas() { return halfHourRateDatas; }

    public List<HalfHourSportData> getHalfHourSportDatas() { return halfHourSportDatas; }

    @Override
    public String toString() {
        return "OriginHalfHourData{rates=" + halfHourRateDatas + ", sports=" + halfHourSportDatas + "}";
    }
}
