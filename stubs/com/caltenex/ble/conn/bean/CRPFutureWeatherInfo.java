/* Stand-in for the CRP band SDK's CRPFutureWeatherInfo: the coming days' forecasts. */
package com.caltenex.ble.conn.bean;

import java.util.List;

public class CRPFutureWeatherInfo implements java.io.Serializable {

    public static class FutureBean implements java.io.Serializable {
        private int weatherId;
        private int lowTemperature;
        private int highTemperature;

        public int getWeatherId() { return weatherId; }

        public void setWeatherId(int weatherId) { this.weatherId = weatherId; }

        public int getLowTemperature() { return lowTemperature; }

        public void setLowTemperature(int lowTemperature) { this.lowTemperature = lowTemperature; }

        public int getHighTemperature() { return highTemperature; }

        public void setHighTemperature(int highTemperature) { this.highTemperature = highTemperature; }
    }

    private List<FutureBean> future;

    public List<FutureBean> getFuture() { return future; }

    public void setFuture(List<FutureBean> future) { this.future = future; }
}
