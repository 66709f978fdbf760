package com.syrofen.merchandising.bean.response;

/** One entry of the app update log kept by MePreference. */
public class UpdateItem {
    public String version;
    public String title;
    public String description;
}
