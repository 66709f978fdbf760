/*
 * Gson model for the CoinsSettings object inside PerformanceOfMonth. It holds the server date, a
 * start and expiry date, an expiry status, point days, per-currency coin point lists, a redemption
 * percentage, and the nested MaxCoinSettings. It only stores values and converts none of them.
 */
package com.veltetra;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoinsSettings {

    /**
     * The three dates stay raw JSON strings and are not parsed or compared here.
     */
    @SerializedName("server_current_date")
    @Expose
    private String serverCurrentDate;
    @SerializedName("setting_start_date")
    @Expose
    private String settingStartDate;
    @SerializedName("setting_expiry_date")
    @Expose
    private String settingExpiryDate;
    /**
     * This is a boxed Integer, so a missing key leaves it null. Unboxing that null to int throws
     * NullPointerException.
     */
    @SerializedName("expiry_limit_status")
    @Expose
    private Integer expiryLimitStatus;
    /**
     * Held as a String even when numeric, so parse it before arithmetic.
     */
    @SerializedName("points_days")
    @Expose
    private String pointsDays;
    /**
     * This list is null until Gson sets it or setCoinsPoints is called.
     */
    @SerializedName("coins_points")
    @Expose
    private List<CoinsPoint> coinsPoints = null;
    /**
     * The same JSON key also appears inside MaxCoinSettings. The two are separate values at
     * different nesting levels and are not kept in sync.
     */
    @SerializedName("coin_redemption_bills_percentage")
    @Expose
    private String coinRedemptionBillsPercentage;
    /**
     * Null when the max_coin_settings key is absent.
     */
    @SerializedName("max_coin_settings")
    @Expose
    private MaxCoinSettings maxCoinSettings;

    public String getServerCurrentDate() {
        return serverCurrentDate;
    }

    public void setServerCurrentDate(String serverCurrentDate) {
        this.serverCurrentDate = serverCurrentDate;
    }

    public String getSettingStartDate() {
        return settingStartDate;
    }

    public void setSettingStartDate(String settingStartDate) {
        this.settingStartDate = settingStartDate;
    }

    public String getSettingExpiryDate() {
        return settingExpiryDate;
    }

    public void setSettingExpiryDate(String settingExpiryDate) {
        this.settingExpiryDate = settingExpiryDate;
    }

    public Integer getExpiryLimitStatus() {
        return expiryLimitStatus;
    }

    public void setExpiryLimitStatus(Integer expiryLimitStatus) {
        this.expiryLimitStatus = expiryLimitStatus;
    }

    public String getPointsDays() {
        return pointsDays;
    }

    public void setPointsDays(String pointsDays) {
        this.pointsDays = pointsDays;
    }

    public List<CoinsPoint> getCoinsPoints() {
        return coinsPoints;
    }

    public void setCoinsPoints(List<CoinsPoint> coinsPoints) {
        this.coinsPoints = coinsPoints;
    }

    public String getCoinRedemptionBillsPercentage() {
        return coinRedemptionBillsPercentage;
    }

    public void setCoinRedemptionBillsPercentage(String coinRedemptionBillsPercentage) {
        this.coinRedemptionBillsPercentage = coinRedemptionBillsPercentage;
    }

    public MaxCoinSettings getMaxCoinSettings() {
        return maxCoinSettings;
    }

    public void setMaxCoinSettings(MaxCoinSettings maxCoinSettings) {
        this.maxCoinSettings = maxCoinSettings;
    }

}
