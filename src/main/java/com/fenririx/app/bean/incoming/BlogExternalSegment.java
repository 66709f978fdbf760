/*
 * Holds one item of the blog detail "external" list, filled by Gson from the JSON keys named in
 * each annotation.
 */
package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BlogExternalSegment {

    @Expose
    @SerializedName("field_id")
    public String field_id;

    @Expose
    @SerializedName("field_name")
    public String field_name;

    @Expose
    @SerializedName("field_icon")
    public String field_icon;

    @Expose
    @SerializedName("position")
    public String position;

    /**
     * Unlike the other fields this is an int, so a missing key leaves 0 rather than null.
     */
    @Expose
    @SerializedName("field_view")
    public int field_view;

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("deeplink")
    public String deeplink;

}
