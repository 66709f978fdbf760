/*
 * Holds one dashboard module's name and checked flag, which DashboardCustomAdapter reads to choose
 * each card; it is Serializable, and toString renders its fields as JSON through Gson.
 */
package com.dravavik.water;

import com.google.gson.Gson;

import java.io.Serializable;

public class DashboardEntity implements Serializable {


    private String moduleName;
    private boolean isChecked;


    public DashboardEntity(String moduleName, boolean isChecked) {
        this.moduleName = moduleName;
        this.isChecked = isChecked;
    }

    public String toString() {
        // Gson names keys after the fields, so the output carries moduleName and isChecked.
        return new Gson().toJson(this);
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
