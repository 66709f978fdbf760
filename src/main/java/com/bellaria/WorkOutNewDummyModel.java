package com.bellaria;

/**
 * One row of the workout home list: either a section header (header true, headerTit, posi)
 * or an item with a name, an image URL and an id. Items whose URL is not http show the drawable
 * imagUrl.
 */
public class WorkOutNewDummyModel {

    private String id;
    private String foodName;
    private String foodUrl;
    private int imagUrl;
    private boolean header;
    private String headerTit;
    private int posi;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public String getFoodUrl() {
        return foodUrl;
    }

    public void setFoodUrl(String foodUrl) {
        this.foodUrl = foodUrl;
    }

    public int getImagUrl() {
        return imagUrl;
    }

    public void setImagUrl(int imagUrl) {
        this.imagUrl = imagUrl;
    }

    public boolean getHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public String getHeaderTit() {
        return headerTit;
    }

    public void setHeaderTit(String headerTit) {
        this.headerTit = headerTit;
    }

    public int getPosi() {
        return posi;
    }

    public void setPosi(int posi) {
        this.posi = posi;
    }
}
