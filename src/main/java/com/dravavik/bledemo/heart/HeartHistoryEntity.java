/*
 * Plain mutable holder for a day, month and year as three ints, each with a getter and setter;
 * nothing here checks ranges or ties the three fields together.
 */
package com.dravavik.bledemo.heart;

public class HeartHistoryEntity {

    private int dailyday;
    private int dailymonth;
    private int dailyyear;

    public int getDailyday() {
        return dailyday;
    }

    public void setDailyday(int dailyday) {
        this.dailyday = dailyday;
    }

    public int getDailymonth() {
        return dailymonth;
    }

    public void setDailymonth(int dailymonth) {
        this.dailymonth = dailymonth;
    }

    public int getDailyyear() {
        return dailyyear;
    }

    public void setDailyyear(int dailyyear) {
        this.dailyyear = dailyyear;
    }
}
