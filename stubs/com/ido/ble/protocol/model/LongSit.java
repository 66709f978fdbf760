/* Stand-in for the IDO band SDK's LongSit (sedentary reminder) model. weeks: index 0 = Monday .. 6 = Sunday. */
package com.ido.ble.protocol.model;

import java.util.Arrays;

public class LongSit implements java.io.Serializable {
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int interval;
    private boolean onOff;
    private boolean[] weeks = new boolean[7];

    public int getStartHour() { return startHour; }

    public void setStartHour(int v) { startHour = v; }

    public int getStartMinute() { return startMinute; }

    public void setStartMinute(int v) { startMinute = v; }

    public int getEndHour() { return endHour; }

    public void setEndHour(int v) { endHour = v; }

    public int getEndMinute() { return endMinute; }

    public void setEndMinute(int v) { endMinute = v; }

    public int getInterval() { return interval; }

    public void setInterval(int v) { interval = v; }

    public boolean isOnOff() { return onOff; }

    public void setOnOff(boolean v) { onOff = v; }

    public boolean[] getWeeks() { return weeks; }

    public void setWeeks(boolean[] v) { weeks = v; }

    @Override
    public String toString() {
        return new com.google.gson.Gson().toJson(this); // the app stores it and reads it back with Gson
    }
}
