/* Stand-in for the IDO band SDK's HealthSleep: one night's sleep summary (month 1-12). */
package com.ido.ble.data.manage.database;

public class HealthSleep implements java.io.Serializable {
    private long sleepDataId;
    private long dId;
    private int year;
    private int month;
    private int day;
    private long date;
    private int sleepEndedTimeH;
    private int sleepEndedTimeM;
    private int totalSleepMinutes;
    private int lightSleepCount;
    private int deepSleepCount;
    private int awakeCount;
    private int lightSleepMinutes;
    private int deepSleepMinutes;

    public HealthSleep() {
    }

    public HealthSleep(int year, int month, int day, long date, int endH, int endM, int total, int lightCount,
                       int deepCount, int awakeCount, int lightMinutes, int deepMinutes) {
        this.year = year; this.month = month; this.day = day; this.date = date;
        this.sleepEndedTimeH = endH; this.sleepEndedTimeM = endM; this.totalSleepMinutes = total;
        this.lightSleepCount = lightCount; this.deepSleepCount = deepCount; this.awakeCount = awakeCount;
        this.lightSleepMinutes = lightMinutes; this.deepSleepMinutes = deepMinutes;
        this.sleepDataId = date;
    }

    public long getSleepDataId() { return sleepDataId; }

    public long getDId() { return dId; }

    public int getYear() { return year; }

    public int getMonth() { return month; }

    public int getDay() { return day; }

    public long getDate() { return date; }

    public int getSleepEndedTimeH() { return sleepEndedTimeH; }

    public int getSleepEndedTimeM() { return sleepEndedTimeM; }

    public int getTotalSleepMinutes() { return totalSleepMinutes; }

    public int getLightSleepCount() { return lightSleepCount; }

    public int getDeepSleepCount() { return deepSleepCount; }

    public int getAwakeCount() { return awakeCount; }

    public int getLightSleepMinutes() { return lightSleepMinutes; }

    public int getDeepSleepMinutes() { return deepSleepMinutes; }

    @Override
    public String toString() {
        return "HealthSleep{" + year + "-" + month + "-" + day + ", total=" + totalSleepMinutes + ", light="
                + lightSleepMinutes + ", deep=" + deepSleepMinutes + "}";
    }
}
