/*
 * Plain bean for one day's sleep total; id has only a setter, and all three primitive fields read
 * 0 until set.
 */
package com.dravavik.dao;

/**
 * Total sleep of one day (date key, total).
 */
public class BandSleepTotalEntity {
    private long id;
    private long date;
    private int totalsleep;

    public void setId(long id) {
        this.id = id;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getTotalsleep() {
        return totalsleep;
    }

    public void setTotalsleep(int totalsleep) {
        this.totalsleep = totalsleep;
    }
}
