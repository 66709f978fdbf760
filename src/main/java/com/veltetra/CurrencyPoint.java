/*
 * Gson model for one entry of a CoinsPoint's currency_points list: currency type, price and
 * points, all as strings.
 */
package com.veltetra;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * RedemptionPoint maps the same three JSON keys, but the two classes share no parent type here.
 */
public class CurrencyPoint {

    @SerializedName("currency_type")
    @Expose
    private String currencyType;
    /**
     * Prices and points are text. Integer.parseInt or Double.parseDouble throws
     * NumberFormatException on a null or non-numeric value.
     */
    @SerializedName("currency_price")
    @Expose
    private String currencyPrice;
    @SerializedName("price_points")
    @Expose
    private String pricePoints;

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getCurrencyPrice() {
        return currencyPrice;
    }

    public void setCurrencyPrice(String currencyPrice) {
        this.currencyPrice = currencyPrice;
    }

    public String getPricePoints() {
        return pricePoints;
    }

    public void setPricePoints(String pricePoints) {
        this.pricePoints = pricePoints;
    }

}
