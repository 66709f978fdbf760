/*
 * Read-only view of one diet plan. Every field is package-private and exposed only through
 * getters, so values are set by Gson or by code in this package.
 */
package com.quaneno;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A diet plan as the server sends it (Gson, by field name); passed between screens as a Serializable extra.
 */
public class DietPlanModel implements Serializable {
    long id;
    String planName;
    String planType;
    String banner;
    String image;
    String heading;
    String notes;
    String tips;
    String desc;
    /**
     * isNew is text, not a boolean, so callers must compare whatever string the server sends.
     */
    String isNew;
    /**
     * DietPlanFragment keeps only the plans with this flag true when its type is "own".
     */
    boolean followStatus;
    boolean purchaseStatus;
    boolean[] days;
    ArrayList<WeekData> weekData;

    public long getId() {
        return id;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPlanType() {
        return planType;
    }

    public String getBanner() {
        return banner;
    }

    public String getImage() {
        return image;
    }

    public String getHeading() {
        return heading;
    }

    public String getNotes() {
        return notes;
    }

    public String getTips() {
        return tips;
    }

    public String getDesc() {
        return desc;
    }

    public boolean getFollowStatus() {
        return followStatus;
    }

    public boolean getPurchaseStatus() {
        return purchaseStatus;
    }

    /**
     * The getter returns the stored array itself, so changes made through it change this plan.
     */
    public boolean[] getDays() {
        return days;
    }

    public ArrayList<WeekData> getWeekData() {
        return weekData;
    }

    public String getIsNew() {
        return isNew;
    }

}
