/*
 * Gson target for the force-update reply; each field takes the JSON key named in its
 * SerializedName.
 */
package com.telvetia.updateapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateAppResponse {

    @SerializedName("isforceupdate")
    @Expose
    public boolean isforceupdate;

    @SerializedName("isallowpromt")
    @Expose
    public boolean isallowpromt;

    @SerializedName("status")
    @Expose
    public boolean status;

    @SerializedName("msg")
    @Expose
    public String msg;

    @SerializedName("msgtittle")
    @Expose
    public String msgtittle;

    /**
     * With the implicit no-argument constructor, Gson runs this initializer, so a reply without
     * redirectionlink keeps the default; absent booleans read false and absent strings null.
     */
    @SerializedName("redirectionlink")
    @Expose
    public String redirectionlink = "https://play.google.com/store/apps/details?id=com.example.fitnesstracker";

}
