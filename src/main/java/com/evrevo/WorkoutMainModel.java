package com.evrevo;

import java.io.Serializable;

/**
 * A workout plan card as the server sends it (Gson, by field name); passed between the workout screens as the "workout" extra.
 */
public class WorkoutMainModel implements Serializable {
    String id;
    String title;
    String image;
    String count;
    String burnCalorie;
    String duration;
    String isNew;
    boolean purchaseStatus;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getCount() {
        return count;
    }

    public String getBurnCalorie() {
        return burnCalorie;
    }

    public String getDuration() {
        return duration;
    }

    public boolean getPurchaseStatus() {
        return purchaseStatus;
    }

    public void setPurchaseStatus(boolean purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }

    public String getIsNew() {
        return isNew;
    }

}
