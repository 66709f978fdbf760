package com.quaneno;

import java.io.Serializable;

/**
 * One week of a weekly diet plan (Gson, by field name): its id and name.
 */
public class WeekData implements Serializable {
    long weekId;
    String weekName;

    public long getWeekId() {
        return weekId;
    }

    public String getWeekName() {
        return weekName;
    }


}
