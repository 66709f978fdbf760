/* Stand-in for the CRP band SDK's CRPSleepInfo: a night's totals in minutes and its segments
 * (start/end as "H:M", type 0 awake, 1 light, 2 restful). */
package com.caltenex.ble.conn.bean;

import java.util.List;

public class CRPSleepInfo {

    public static class DetailBean {
        private final String startTime;
        private final String endTime;
        private final int type;

        public DetailBean(String startTime, String endTime, int type) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.type = type;
        }

        public String getStartTime() { return startTime; }

        public String getEndTime() { return endTime; }

        public int getType() { return type; }
    }

    private final int totalTime;
    private final int lightTime;
    private final int restfulTime;
    private final List<DetailBean> details;

    public CRPSleepInfo(int totalTime, int lightTime, int restfulTime, List<DetailBean> details) {
        this.totalTime = totalTime;
        this.lightTime = lightTime;
        this.restfulTime = restfulTime;
        this.details = details;
    }

    public int getTotalTime() { return totalTime; }

    public int getLightTime() { return lightTime; }

    public int getRestfulTime() { return restfulTime; }

    public List<DetailBean> getDetails() { return details; }

    @Override
    public String toString() {
        return "CRPSleepInfo{total=" + totalTime + ", light=" + lightTime + ", restful=" + restfulTime
                + ", details=" + (details == null ? 0 : details.size()) + "}";
    }
}
