package com.quaneno;

import java.io.Serializable;

/**
 * One food group card ("restaurant eating") of the food dashboard; Gson fills it by field name.
 */
public class FoodRestourentModel implements Serializable {
    String groupId;
    String name;
    String image;

    public String getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }


}
