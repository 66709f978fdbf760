/*
 * Gson binds the JSON keys dateTime and value to these two string fields.
 */
package com.example.runmain.utils;

import com.google.gson.annotations.SerializedName;

public class ActivitieDistance {

    @SerializedName("dateTime")
    public String dateTime;

    @SerializedName("value")
    public String value;
}
