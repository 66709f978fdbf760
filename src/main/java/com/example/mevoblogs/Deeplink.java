/*
 * Turns a colon-separated deep link string into an activity launch. callDeeplink splits the
 * string, checks that the first and second parts are valid, and uses the second part to pick a
 * target. The later parts become extras on the intent that the matching start method builds and
 * launches through the stored context. The start methods can also be called directly with the
 * values already split out.
 */
package com.example.mevoblogs;

import android.content.Context;
import android.content.Intent;

import com.fenririx.app.blogutil.BlogUtility;

public class Deeplink {
    String deeplink;
    private String[] words;
    private Context context;

    public Deeplink(String deeplink ,Context context) {
        this.deeplink = deeplink;
        this.context = context;
    }

    public void callDeeplink () {
        System.out.println("Deeplink.callDeeplink "+deeplink);
        // Example: "app:BlogList:category:42" splits into four words, so words[1] selects
        // startBlogList with type category and key 42.
        words = deeplink.split(":");
        // Too few parts throw ArrayIndexOutOfBoundsException on the first missing index, and the
        // catch below prints it, so no activity starts; split also drops trailing empty parts, so
        // "x:author:" has only two words.
        try {
            if (BlogUtility.isValid(words[0]) && BlogUtility.isValid(words[1])) {
                // The second part is matched ignoring case, and an unknown value falls through
                // every branch without starting anything.
                if (words[1].equalsIgnoreCase("home")) {
                    startHome();
                } else if (words[1].equalsIgnoreCase("author")) {
                    if(BlogUtility.isValid(words[2])) {
                        startAuthor(words[2]);
                    }
                }else if (words[1].equalsIgnoreCase("authorListing")) {
                    if(BlogUtility.isValid(words[2])) {
                        startAuthorListing(words[2]);
                    }

                } else if (words[1].equalsIgnoreCase("BlogList")) {
                    if(BlogUtility.isValid(words[2]) && BlogUtility.isValid(words[3])) {
                        startBlogList(words[2], words[3]);
                    }

                }
                else if(words[1].equalsIgnoreCase("Blogdetail")){
                    if(BlogUtility.isValid(words[2])) {
                        startBlogDetail(words[2]);
                    }
                }
            }
        } catch (Exception e) {
        e.printStackTrace();
        }


    }
    public void startHome(){
        context.startActivity(new Intent(context,DeepLinkHome.class));
    }

    public void startAuthor(String profileId){
        Intent intent = new Intent(context,MevoAuthorDescription.class);
        intent.putExtra("profileId",profileId);
        context.startActivity(intent);
    }

    public void startAuthorListing(String tabId){
        Intent intent = new Intent(context,MevoBlogAuthorActivity.class);
        intent.putExtra("tabId",tabId);
        context.startActivity(intent);
    }

    public void startBlogList(String type , String keyId){
        Intent intent = new Intent(context,MevoBlogListActivity.class);
        intent.putExtra("blog_type_key",type);
        // The list title is always "Blogs", whatever the type.
        intent.putExtra("blog_title_key","Blogs");
        // Only category, tag and profile, in any case, add a key extra; any other type launches
        // the list with just the type and title.
        if(type.equalsIgnoreCase("category")){
            intent.putExtra("blog_category_id_key",keyId);
        }else if(type.equalsIgnoreCase("tag")){
            intent.putExtra("blog_tag_key",keyId);
        }else if(type.equalsIgnoreCase("profile")){
            intent.putExtra("profile_id_key",keyId);

        }
        context.startActivity(intent);
    }

    public void startBlogDetail(String blogId){
        Intent intent = new Intent(context,MevoBlogDescriptionActivity.class);
        intent.putExtra("blogId",blogId);
        context.startActivity(intent);
    }
}
