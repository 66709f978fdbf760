/*
 * Holds one recipe's listing data: name, URL, type, mode, calories, serving, new flag, cuisine, a
 * numeric id and a purchase flag. It can move between Android components either as a Parcel or
 * through Java serialization, and it prints itself as JSON. The Parcel constructor reads fields in
 * the same order that writeToParcel writes them, so the two methods must always be changed
 * together.
 */
package com.quaneno;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.Serializable;

public class RecipieEntity implements Serializable, Parcelable {
    /**
     * Each String field starts as an empty string, so an object built with the no-argument
     * constructor returns "" rather than null from its getters. Values read from a Parcel can
     * still be null if null was written.
     */
    private String recipesUrl="";
    private String type="";
    private String mode="";
    private String calories="";
    private String serving="";
    private String isNew="";
    private String cuisine="";
private int id;
    private boolean purchaseStatus;
    private String recipesName="";

    public RecipieEntity() {
    }

    /**
     * Reads the id, name, URL, type, mode, calories, serving, new flag and cuisine, then the
     * purchase flag as one byte where any nonzero value means true. This order must match
     * writeToParcel exactly, or every later field is read into the wrong slot.
     */
    protected RecipieEntity(Parcel in) {
        id = in.readInt();
        recipesName = in.readString();
        recipesUrl = in.readString();
        type = in.readString();
        mode = in.readString();
        calories = in.readString();
        serving = in.readString();
        isNew = in.readString();
        cuisine = in.readString();
        purchaseStatus = in.readByte() != 0;
    }

    /**
     * Parcelable requires this object so that Android can rebuild single instances and arrays of
     * this class from a Parcel.
     */
    public static final Creator<RecipieEntity> CREATOR = new Creator<RecipieEntity>() {
        @Override
        public RecipieEntity createFromParcel(Parcel in) {
            return new RecipieEntity(in);
        }

        @Override
        public RecipieEntity[] newArray(int size) {
            return new RecipieEntity[size];
        }
    };

    public String getCalories() {
        return calories;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public String getServingSize() {
        return serving;
    }

    public void setServingSize(String serving) {
        this.serving = serving;
    }

    public String getCuisine() {
        return cuisine;
    }

    public void setCuisine(String cuisine) {
        this.cuisine = cuisine;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRecipesName() {
        return recipesName;
    }

    public void setRecipesName(String recipesName) {
        this.recipesName = recipesName;
    }

    public String getRecipesUrl() {
        return recipesUrl;
    }

    public void setRecipesUrl(String recipesUrl) {
        this.recipesUrl = recipesUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    /**
     * A new Gson instance serializes the instance fields, so the result is JSON such as
     * {"recipesUrl":"","type":"",...,"id":0,"purchaseStatus":false} rather than a field-by-field
     * listing.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public boolean isPurchaseStatus() {
        return purchaseStatus;
    }

    public void setPurchaseStatus(boolean purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(recipesName);
        dest.writeString(recipesUrl);
        dest.writeString(type);
        dest.writeString(mode);
        dest.writeString(calories);
        dest.writeString(serving);
        dest.writeString(isNew);
        dest.writeString(cuisine);
        // The boolean is written as a single byte, 1 for true and 0 for false, which the nonzero
        // test in the Parcel constructor turns back into a boolean.
        dest.writeByte((byte) (purchaseStatus ? 1 : 0));
    }
}
