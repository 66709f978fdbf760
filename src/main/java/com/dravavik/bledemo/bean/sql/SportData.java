package com.dravavik.bledemo.bean.sql;

import org.litepal.crud.DataSupport;

/**
 * One sport record synced from a Zeroner band, saved through LitePal: the day (month 1-12), the
 * sport type (1 = walking, see Util.getSportName), start and end as minute of the day, calories,
 * the JSON detail (Detail_data: step, distance, count) and the band name it came from.
 */
public class SportData extends DataSupport {
    private int year;
    private int month;
    private int day;
    private int sport_type;
    private int start_time;
    private int end_time;
    private float calorie;
    private String detail_data;
    private String data_from;

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSport_type() {
        return sport_type;
    }

    public void setSport_type(int sport_type) {
        this.sport_type = sport_type;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public float getCalorie() {
        return calorie;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }

    public String getDetail_data() {
        return detail_data;
    }

    public void setDetail_data(String detail_data) {
        this.detail_data = detail_data;
    }

    public void setData_from(String data_from) {
        this.data_from = data_from;
    }
}
