package com.dravavik.dao;

/**
 * A label/value pair for the health history lists (left: time or label, right: value).
 */
public class HealthDataKeyValue {
    private String leftString;
    private String rightString;

    public String getLeftString() {
        return leftString;
    }

    public void setLeftString(String leftString) {
        this.leftString = leftString;
    }

    public String getRightString() {
        return rightString;
    }

    public void setRightString(String rightString) {
        this.rightString = rightString;
    }
}
