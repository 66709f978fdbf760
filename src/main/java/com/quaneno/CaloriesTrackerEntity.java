package com.quaneno;

import java.io.Serializable;

/**
 * One row of tracker_table: calories eaten or burned, the module that logged them (breakfast,
 * lunch, snacks, dinner, an exercise...), the time in seconds and the id of the row it belongs to
 * in the module's own table.
 */
public class CaloriesTrackerEntity implements Serializable {
    long id;
    float calories;
    String moduleName;
    long datetime;
    long parentDBId;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public float getCalories() { return calories; }
    public void setCalories(float calories) { this.calories = calories; }
    public String getModuleName() { return moduleName; }
    public void setModuleName(String moduleName) { this.moduleName = moduleName; }
    public long getDatetime() { return datetime; }
    public void setDatetime(long datetime) { this.datetime = datetime; }
    public long getParentDBId() { return parentDBId; }
    public void setParentDBId(long parentDBId) { this.parentDBId = parentDBId; }
}
