/*
 * Request body with action "getCategories" for one tab and type. All fields are private with no
 * getters, so only reflection-based serialization such as Gson reads them.
 */
package com.fenririx.app.bean.outgoing;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class GetCategoryRequest {
    @SerializedName("tab_id")
    private String tab_id;
    private String action;
    @SerializedName("type")
    private String type;
    private String mewardid;
    private String tokenkey;

    public GetCategoryRequest(Context context, String tabId, String type,String megoAuthToken)
    {
        action = "getCategories";
        AuthorisedPreference preference = new AuthorisedPreference(context);
        tab_id = tabId;
        this.type = type;
        mewardid ="Android";
         tokenkey =megoAuthToken;
    }
}
