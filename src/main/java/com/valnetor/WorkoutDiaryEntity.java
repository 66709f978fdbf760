/*
 * Holds one workout diary row as plain fields with a getter and a setter for each. The class is
 * Serializable and its SetsFactory field is Serializable too, so a whole row, sets included, can
 * be serialized or passed between screens as one object. The fields are package-private, so
 * classes in com.valnetor may also read or write them directly.
 */
package com.valnetor;

import java.io.Serializable;

/**
 * One workout diary row: exercise name, image, type, sets data, date (seconds, as text), server id, category, sub category and module type.
 */
public class WorkoutDiaryEntity implements Serializable {
    long id;
    String image;
    String name;
    String type;
    /**
     * The sets are kept as a SetsFactory rather than as text; its toString gives the stored sets
     * text and turns a null text into an empty string.
     */
    SetsFactory setsFactory;
    long serverId;
    String categoryId;
    String subcategoryId;
    String moduleType;
    String date;

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public SetsFactory getSetsFactory() {
        return setsFactory;
    }

    public long getServerId() {
        return serverId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getSubcategoryId() {
        return subcategoryId;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getDate() {
        return date;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSetsFactory(SetsFactory setsFactory) {
        this.setsFactory = setsFactory;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setSubcategoryId(String subcategoryId) {
        this.subcategoryId = subcategoryId;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Starts date as an empty string rather than null, so a row built without a date still has a
     * non-null date; the other references start null and the long ids at 0.
     */
    public WorkoutDiaryEntity() {
        date = "";
    }

}
