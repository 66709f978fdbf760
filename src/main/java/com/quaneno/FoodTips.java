package com.quaneno;

import java.io.Serializable;

/**
 * One tips category card of the food/workout dashboard; Gson fills it by field name.
 */
public class FoodTips implements Serializable {
    String id;
    String catName;
    String catIcon;
    boolean purchaseStatus;

    public String getId() {
        return id;
    }

    public String getCatName() {
        return catName;
    }

    public String getCatIcon() {
        return catIcon;
    }

    public boolean getPurchaseStatus() {
        return purchaseStatus;
    }


}
