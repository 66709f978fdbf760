/*
 * Holds one coupon entry as Gson reads it from JSON, with each field bound to the key named in its
 * SerializedName annotation. The Expose marks only matter when Gson is built to require them.
 */
package com.syrofen.megopublish.couponnew.ResponseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponCatData {

    @SerializedName("description")
    @Expose
    public Descriptionn description;
    @SerializedName("startDate")
    @Expose
    public long startDate;
    @SerializedName("endDate")
    @Expose
    public long endDate;
    @SerializedName("rewards")
    @Expose
    public Rewards rewards;
    @SerializedName("id")
    @Expose
    public String id;
    /**
     * Bound to the JSON key coupon_code_new, so the field can be renamed freely, but changing that
     * key breaks the mapping.
     */
    @SerializedName("coupon_code_new")
    @Expose
    public String couponCode;
    @SerializedName("couponName")
    @Expose
    public String couponName;


    @SerializedName("eventId")
    @Expose
    public String eventId;

    @SerializedName("percentageValue")
    @Expose
    public String percentageValue;

    @SerializedName("percentageOff")
    @Expose
    public String percentageOff;

    @SerializedName("coupon_type")
    @Expose
    public String coupon_type;

    @SerializedName("coupon_on")
    @Expose
    public String coupon_on;

    /**
     * Stays false when the key is missing from the JSON.
     */
    @SerializedName("is_coupon_config")
    @Expose
    public boolean is_coupon_config;
}
