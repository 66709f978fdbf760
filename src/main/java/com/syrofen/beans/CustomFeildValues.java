/*
 * Gson bean describing one custom form field, whose show_in value decides where the field appears:
 * in the profile, the address, both, or as the address marker.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class CustomFeildValues {

    @Expose
    @SerializedName(value = "id")
    public String id;

    @Expose
    @SerializedName(value = "name")
    public String name;

    @Expose
    @SerializedName(value = "show_in")
    public String show_in;

    @Expose
    @SerializedName(value = "units")
    public List<String> units = new ArrayList<String>();


    /**
     * True for "profile" or "both"; comparison is case-sensitive and a null show_in gives false.
     */
    public boolean showInProfile() {
        return show_in != null && (show_in.equals("profile") || show_in.equals("both")) ? true : false;
    }

    public boolean showInAddress() {
        return show_in != null && (show_in.equals("address") || show_in.equals("both")) ? true : false;
    }

    /**
     * Only the exact value "mark_address" matches, so this is never true together with
     * showInAddress, which needs "address" or "both".
     */
    public boolean useAsAddress() {
        return show_in != null && show_in.equals("mark_address") ? true : false;
    }
}
