/*
 * Opens blog screens by building Intents on the stored Context; the list launchers pass five
 * string extras under the same keys that the category adapter and the pager's list fragments use.
 */
package com.example.mevoblogs;

import android.content.Context;
import android.content.Intent;

public class MevoBlogManager {
    private Context context;

    public MevoBlogManager(Context context) {
        this.context=context;
    }

    /**
     * Starts the main blog activity with no extras.
     */
    public void callMevoBlogs() {
        Intent intent=new Intent(context,MevoBlogMainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Each argument goes under the key its name suggests; "NA" is the value the other callers pass
     * for unused keys.
     */
    public void callMevoBlogListActivity(String blog_type_value,
                                         String blog_category_id,
                                         String blog_category_tag,
                                         String blog_profile_id,
                                         String blog_title_value) {
        Intent intent=new Intent(context,MevoBlogListActivity.class);
        intent.putExtra("blog_type_key",blog_type_value);
        intent.putExtra("blog_category_id_key",blog_category_id);
        intent.putExtra("blog_tag_key",blog_category_tag);
        intent.putExtra("profile_id_key",blog_profile_id);
        intent.putExtra("blog_title_key",blog_title_value);
        context.startActivity(intent);

    }

    /**
     * Same keys as callMevoBlogListActivity, but id becomes the category id and title becomes the
     * tag value.
     */
    public void callMevoBlogListActivity1(String opened_type,
                                          String id,
                                          String title,
                                          String blog_profile_id,
                                          String blog_title_value){

        Intent intent=new Intent(context,MevoBlogListActivity.class);
        intent.putExtra("blog_type_key",opened_type);
        intent.putExtra("blog_category_id_key",id);
        intent.putExtra("blog_tag_key",title);
        intent.putExtra("profile_id_key",blog_profile_id);
        intent.putExtra("blog_title_key",blog_title_value);
        context.startActivity(intent);

    }
}
