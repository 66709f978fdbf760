package com.quaneno;

import java.io.Serializable;

/**
 * One day of a diet plan as getDietPlanDayDetails sends it (Gson, by field name): the day number
 * and what to eat at breakfast, lunch and dinner.
 */
public class DietPlanDetailModel implements Serializable {
    int day;
    String breakfast;
    String lunch;
    String dinner;

    public int getDay() {
        return day;
    }

    public String getBreakfast() {
        return breakfast;
    }

    public String getLunch() {
        return lunch;
    }

    public String getDinner() {
        return dinner;
    }
}
