/*
 * Gson model for one entry of a CoinsPoint's redemption_points list: currency type, price and
 * points, all as strings.
 */
package com.veltetra;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * It uses the same three keys as CurrencyPoint. A RedemptionPoint still cannot be passed where a
 * CurrencyPoint is expected.
 */
public class RedemptionPoint {


    @SerializedName("currency_type")
    @Expose
    private String currencyType;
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
