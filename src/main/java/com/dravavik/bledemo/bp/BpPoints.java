/*
 * Holds one bar for BPGraph: a high and a low pressure value and a minute of the day. BPGraph
 * turns both values into y positions and the minute into the shared x of the bar.
 */
package com.dravavik.bledemo.bp;

public class BpPoints {

    int lowbpvalue,hignbpVAlue,minute;

    public int getHignbpVAlue()
    {
        return hignbpVAlue;
    }
    public  int getLowbpvalue()
    {
        return lowbpvalue;
    }
    public int getMunute()
    {
        return minute;
    }
    public void setHignbpVAlue(int hignbpVAlue)
    {
        this.hignbpVAlue=hignbpVAlue;
    }
    public  void setLowbpvalue(int lowbpvalue)
    {
        this.lowbpvalue=lowbpvalue;
    }
    public void setMunute(int minute)
    {
        this.minute=minute;
    }
    /**
     * Arguments come high, low, time, unlike the field order low, high, minute, so callers must
     * pass them in that order.
     */
    public BpPoints(int highval, int lowval, int time)
    {
        hignbpVAlue=highval;
        lowbpvalue=lowval;
        minute=time;
    }
}
