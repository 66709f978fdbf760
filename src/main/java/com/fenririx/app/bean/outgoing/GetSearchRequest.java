/*
 * Search request body: the constructor copies the keyword and every filter (type, blog_type,
 * category, tag, tab and category type) into its fields, fixes mewardid and stores the token.
 * action stays "search".
 */
package com.fenririx.app.bean.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class GetSearchRequest {

    @Expose
    @SerializedName("category_type")
    public  String category_type;
    @Expose
    @SerializedName("keyword")
    public String keyword;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("blog_type")
    public String blog_type;
    @Expose
    @SerializedName("category_id")
    public String category_id;
    /**
     * The Java names tag and tab differ from their JSON keys tag_id and tab_id. The fields can be
     * renamed freely, because the annotations fix the keys the server receives.
     */
    @Expose
    @SerializedName("tag_id")
    public String tag;
    @Expose
    @SerializedName("tab_id")
    public String tab;
    @Expose
    @SerializedName("action")

    public  String action="search";
    @Expose
    @SerializedName("mewardid")
    public String mewardid;
    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;

    /**
     * Parameter order differs from field order: categoryType comes last, just before the token.
     * Since every argument is a String, swapping two of them still compiles without error.
     */
    public GetSearchRequest(Context context, String keyword, String type, String blog_type, String categoryId, String tag, String tabId,String categoryType,String megoAuthToken)
    {
        AuthorisedPreference preference = new AuthorisedPreference(context);
        mewardid ="Android";
        this.tokenkey = megoAuthToken;
        this.keyword = keyword;
        this.type =  type;
        this.blog_type=blog_type;
        this.category_id=categoryId;
        this.tag=tag;
        this.tab=tabId;
        this.category_type=categoryType;

    }

}
