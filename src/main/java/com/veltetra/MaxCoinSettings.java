/*
 * Gson model for the max_coin_settings object of CoinsSettings. It holds coin caps, redemption
 * bill settings, an activation limit and per-day limits, and every field is a String.
 */
package com.veltetra;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MaxCoinSettings {

    /**
     * maxCoin and maxCoinValue are separate keys. Each needs its own parse before any comparison.
     */
    @SerializedName("max_coin")
    @Expose
    private String maxCoin;
    @SerializedName("max_coin_value")
    @Expose
    private String maxCoinValue;
    @SerializedName("earn_coin_after_redemption")
    @Expose
    private String earnCoinAfterRedemption;
    /**
     * Nothing here relates coin_redemption_bills to the percentage below, so any link between them
     * must be handled by the caller.
     */
    @SerializedName("coin_redemption_bills")
    @Expose
    private String coinRedemptionBills;
    /**
     * This has the same JSON key as CoinsSettings.coinRedemptionBillsPercentage but is read from
     * this nested object, so the two can differ.
     */
    @SerializedName("coin_redemption_bills_percentage")
    @Expose
    private String coinRedemptionBillsPercentage;
    @SerializedName("coin_redemption_activation_limit")
    @Expose
    private String coinRedemptionActivationLimit;
    /**
     * These three per-day keys come as text. Integer.parseInt on a null value throws
     * NumberFormatException, so check for presence first.
     */
    @SerializedName("per_day_event_max_coin_value")
    @Expose
    private String perDayEventMaxCoinValue;
    @SerializedName("per_day_type")
    @Expose
    private String perDayType;
    @SerializedName("per_day_value")
    @Expose
    private String perDayValue;

    /**
     * The getters are ordered differently from the fields, but each pair still maps to exactly one
     * field and key.
     */
    public String getPerDayEventMaxCoinValue() {
        return perDayEventMaxCoinValue;
    }

    public void setPerDayEventMaxCoinValue(String perDayEventMaxCoinValue) {
        this.perDayEventMaxCoinValue = perDayEventMaxCoinValue;
    }

    public String getPerDayType() {
        return perDayType;
    }

    public void setPerDayType(String perDayType) {
        this.perDayType = perDayType;
    }

    public String getPerDayValue() {
        return perDayValue;
    }

    public void setPerDayValue(String perDayValue) {
        this.perDayValue = perDayValue;
    }

    public String getMaxCoin() {
        return maxCoin;
    }

    public void setMaxCoin(String maxCoin) {
        this.maxCoin = maxCoin;
    }

    public String getMaxCoinValue() {
        return maxCoinValue;
    }

    public void setMaxCoinValue(String maxCoinValue) {
        this.maxCoinValue = maxCoinValue;
    }

    public String getEarnCoinAfterRedemption() {
        return earnCoinAfterRedemption;
    }

    public void setEarnCoinAfterRedemption(String earnCoinAfterRedemption) {
        this.earnCoinAfterRedemption = earnCoinAfterRedemption;
    }

    public String getCoinRedemptionBills() {
        return coinRedemptionBills;
    }

    public void setCoinRedemptionBills(String coinRedemptionBills) {
        this.coinRedemptionBills = coinRedemptionBills;
    }

    public String getCoinRedemptionBillsPercentage() {
        return coinRedemptionBillsPercentage;
    }

    public void setCoinRedemptionBillsPercentage(String coinRedemptionBillsPercentage) {
        this.coinRedemptionBillsPercentage = coinRedemptionBillsPercentage;
    }

    public String getCoinRedemptionActivationLimit() {
        return coinRedemptionActivationLimit;
    }

    public void setCoinRedemptionActivationLimit(String coinRedemptionActivationLimit) {
        this.coinRedemptionActivationLimit = coinRedemptionActivationLimit;
    }

}
