package com.dravavik.water;

/**
 * A name/value pair read from the stored glass and bottle settings JSON ("name", "value").
 */
public class WaterItemEntity {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
