package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One custom profile value kept by the user server (height, weight, age, goal, ...). The id is
 * one of the UserCustomField ids; value and unit are text, "" or "NA" when not set.
 */
public final class ProfileCustomField {

    @Expose
    @SerializedName(value = "id")
    public String id;

    @Expose
    @SerializedName(value = "name")
    public String name;

    @Expose
    @SerializedName(value = "value")
    public String value;

    @Expose
    @SerializedName(value = "unit")
    public String unit;
}
