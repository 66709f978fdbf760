/*
 * Gson model for one entry of the coins_points list in CoinsSettings: a currency name plus lists
 * of currency and redemption point entries.
 */
package com.veltetra;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoinsPoint {

    @SerializedName("currency_name")
    @Expose
    private String currencyName;
    /**
     * Both lists start as null and stay null when their key is absent, so check the getters before
     * iterating.
     */
    @SerializedName("currency_points")
    @Expose
    private List<CurrencyPoint> currencyPoints = null;
    @SerializedName("redemption_points")
    @Expose
    private List<RedemptionPoint> redemptionPoints = null;

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public List<CurrencyPoint> getCurrencyPoints() {
        return currencyPoints;
    }

    public void setCurrencyPoints(List<CurrencyPoint> currencyPoints) {
        this.currencyPoints = currencyPoints;
    }

    public List<RedemptionPoint> getRedemptionPoints() {
        return redemptionPoints;
    }

    public void setRedemptionPoints(List<RedemptionPoint> redemptionPoints) {
        this.redemptionPoints = redemptionPoints;
    }

}
