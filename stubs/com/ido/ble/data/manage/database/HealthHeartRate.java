/* Stand-in for the IDO band SDK's HealthHeartRate: one day's heart-rate summary (month 1-12). */
package com.ido.ble.data.manage.database;

public class HealthHeartRate implements java.io.Serializable {
    private int year;
    private int month;
    private int day;
    private int silentHeart;

    public HealthHeartRate() {
    }

    public HealthHeartRate(int year, int month, int day, int silentHeart) {
        this.year = year; this.month = month; this.day = day; this.silentHeart = silentHeart;
    }

    public int getYear() { return year; }

    public int getMonth() { return month; }

    public int getDay() { return day; }

    public int getSilentHeart() { return silentHeart; }
}
