package com.dravavik.bledemo.bean.sql;

import org.litepal.crud.DataSupport;

/**
 * One sleep segment synced from a Zeroner band, saved through LitePal: the day it starts on
 * (month 1-12), its kind (2 awake, 3 deep, 4 light, as ViewData.sleepDetail reads it), start and
 * end as minute of the day, the enclosing night's enter and exit as minute of the day, and the
 * band name it came from.
 */
public class SleepData extends DataSupport {
    private int year;
    private int month;
    private int day;
    private int sleep_type;
    private int start_time;
    private int end_time;
    private int sleep_enter;
    private int sleep_exit;
    private String data_from;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSleep_type() {
        return sleep_type;
    }

    public void setSleep_type(int sleep_type) {
        this.sleep_type = sleep_type;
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

    public int getSleep_enter() {
        return sleep_enter;
    }

    public void setSleep_enter(int sleep_enter) {
        this.sleep_enter = sleep_enter;
    }

    public int getSleep_exit() {
        return sleep_exit;
    }

    public void setSleep_exit(int sleep_exit) {
        this.sleep_exit = sleep_exit;
    }

    public String getData_from() {
        return data_from;
    }

    public void setData_from(String data_from) {
        this.data_from = data_from;
    }
}
