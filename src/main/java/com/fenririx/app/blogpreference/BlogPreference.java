/*
 * Keeps the blog platform's JSON answers as strings in one private SharedPreferences file, reached
 * through a single instance built from the application context. Each getter returns "NA" when its
 * key was never written. Setters write asynchronously with apply().
 */
package com.fenririx.app.blogpreference;

import android.content.Context;
import android.content.SharedPreferences;

/** Cache of the blog platform's answers (JSON as received); "NA" where nothing is kept. */
public class BlogPreference {

    private static BlogPreference instance;
    private final SharedPreferences preferences;

    private BlogPreference(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("BlogPreference", Context.MODE_PRIVATE);
    }

    public static synchronized BlogPreference getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so passing an Activity here does not hold on
            // to it.
            instance = new BlogPreference(context);
        }
        return instance;
    }

    private String get(String key) {
        return preferences.getString(key, "NA");
    }

    private void set(String key, String json) {
        preferences.edit().putString(key, json).apply();
    }

    public String getTabs() {
        return get("tabs");
    }

    public void setTabs(String json) {
        set("tabs", json);
    }

    public String getBlogCategories(String tabId) {
        // Each key carries the tab id, so every tab's categories are stored apart: tab 7 uses
        // "categories_7".
        return get("categories_" + tabId);
    }

    public void setBlogCategories(String tabId, String json) {
        set("categories_" + tabId, json);
    }

    public String getProfileCategories(String tabId) {
        return get("profile_categories_" + tabId);
    }

    public void setProfileCategories(String tabId, String json) {
        set("profile_categories_" + tabId, json);
    }

    public String getTags() {
        return get("tags");
    }

    public void setTags(String json) {
        set("tags", json);
    }

    /**
     * There is one entry per list filter: type "category", category 3, and tag and profile "NA"
     * give the key "blogs_category_3_NA_NA".
     */
    public void setBlogList(String json, String type, String categoryId, String tag, String profileId) {
        set("blogs_" + type + "_" + categoryId + "_" + tag + "_" + profileId, json);
    }
}
