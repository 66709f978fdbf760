/*
 * Plain bean for one plan category, with a private field, a getter and a setter for each of its
 * eight properties and no other logic. Unlike the diary and plan-exercise entities, it does not
 * implement Serializable, so it cannot be put into an Intent or Bundle as a Serializable.
 */
package com.valnetor;

/**
 * One day/category of a workout plan stored by WorkoutImpl: name, thumbnail, day, duration,
 * number of exercises, the plan it belongs to and its type.
 */
public class WorkoutPlanCategoryEntity {

    private long id;
    private String name;
    private String thumb;
    /**
     * The day is held as text, not as a number, so no range or format is checked here.
     */
    private String day;
    /**
     * The int fields start at 0, so a row whose duration or total was never set reads as 0 rather
     * than as missing.
     */
    private int duration;
    private int total;
    /**
     * Held as a long that starts at 0, so a category never linked to a plan reads 0.
     */
    private long categoryID;
    private String type;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public long getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(long categoryID) {
        this.categoryID = categoryID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
