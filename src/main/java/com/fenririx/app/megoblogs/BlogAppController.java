package com.fenririx.app.megoblogs;

import android.content.Context;
import android.content.Intent;

import com.example.mevoblogs.MevoAuthorDescription;
import com.example.mevoblogs.MevoBlogAuthorActivity;
import com.example.mevoblogs.MevoBlogListActivity;

/** Opens the blog screens: a filtered blog list, an author's page, a search. */
public class BlogAppController {

    private static BlogAppController instance;
    private final Context context;

    private BlogAppController(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized BlogAppController getInstance(Context context) {
        if (instance == null) {
            instance = new BlogAppController(context);
        }
        return instance;
    }

    private void start(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Blogs of one type ("category", "tag", "profile") filtered by category, tag or author ("NA" = any). */
    public void callBlogListActivity(String type, String categoryId, String tagId, String profileId, String title) {
        Intent intent = new Intent(context, MevoBlogListActivity.class);
        intent.putExtra("blog_type_key", type);
        intent.putExtra("blog_category_id_key", categoryId);
        intent.putExtra("blog_tag_key", tagId);
        intent.putExtra("profile_id_key", profileId);
        intent.putExtra("blog_title_key", title);
        start(intent);
    }

    public void callProfileDescriptionActivity(String profileId, String profileName) {
        Intent intent = new Intent(context, MevoAuthorDescription.class);
        intent.putExtra("profileId", profileId);
        intent.putExtra("profileName", profileName);
        start(intent);
    }

    /**
     * Search from a blog screen: "profile" opens the authors list; "tag" lists the blogs of the
     * typed tag; "blogs" lists the blogs of the current category/tag under the typed title.
     */
    public void callSearchActivity(String searchType, String query, String blogType, String categoryId,
                                   String tag, String profileId, String extra) {
        if ("profile".equalsIgnoreCase(searchType)) {
            Intent intent = new Intent(context, MevoBlogAuthorActivity.class);
            intent.putExtra("tabId", "2");
            start(intent);
        } else if ("tag".equalsIgnoreCase(searchType)) {
            callBlogListActivity("tag", "NA", query, "NA", query);
        } else {
            callBlogListActivity(blogType, categoryId, tag, profileId, query);
        }
    }
}
