package com.dravavik.dao;

/**
 * One blood pressure reading from the band: date key, time in seconds and the high/low values
 * as text, as BandBPServerDaoImpl stores them.
 */
public class BandBPEntity {
    private long id;
    private String bpDate;
    private String bptime;
    private String bphigh;
    private String bplow;

    public void setId(long id) {
        this.id = id;
    }

    public void setBpDate(String bpDate) {
        this.bpDate = bpDate;
    }

    public String getBptime() {
        return bptime;
    }

    public void setBptime(String bptime) {
        this.bptime = bptime;
    }

    public String getBphigh() {
        return bphigh;
    }

    public void setBphigh(String bphigh) {
        this.bphigh = bphigh;
    }

    public String getBplow() {
        return bplow;
    }

    public void setBplow(String bplow) {
        this.bplow = bplow;
    }
}
