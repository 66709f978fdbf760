/* Stand-in for the CRP band SDK's CRPTodayWeatherInfo. */
package com.caltenex.ble.conn.bean;

public class CRPTodayWeatherInfo implements java.io.Serializable {
    private String city;
    private String festival;
    private String lunar;
    private int pm25;
    private int temp;
    private int weatherId;

    public String getCity() { return city; }

    public void setCity(String city) { this.city = city; }

    public String getFestival() { return festival; }

    public void setFestival(String festival) { this.festival = festival; }

    public String getLunar() { return lunar; }

    public void setLunar(String lunar) { this.lunar = lunar; }

    public int getPm25() { return pm25; }

    public void setPm25(int pm25) { this.pm25 = pm25; }

    public int getTemp() { return temp; }

    public void setTemp(int temp) { this.temp = temp; }

    public int getWeatherId() { return weatherId; }

    public void setWeatherId(int weatherId) { this.weatherId = weatherId; }
}
