package com.quaneno;

/**
 * One row of the food main list (FoodMainRecyclerAdapter): either a section header (diet plan,
 * recipes, calories budget ideas, tips) or an item of the section named by headerTitlename.
 * An item shows foodUrl when it is a web address, else the drawable imagUrl.
 */
public class FoodDummyModel {
    private boolean header;
    private String foodName;
    private String foodUrl;
    private int imagUrl;
    private String headerTitlename;
    private String planType;
    private int posi;
    private long id;

    public boolean getHeader() {
        return header;
    }

    public String getFoodName() {
        return foodName;
    }

    public String getFoodUrl() {
        return foodUrl;
    }

    public int getImagUrl() {
        return imagUrl;
    }

    public String getHeaderTitlename() {
        return headerTitlename;
    }

    public String getPlanType() {
        return planType;
    }

    public int getPosi() {
        return posi;
    }

    public long getId() {
        return id;
    }
}
