package com.fenririx.app.blogsocket;

import android.content.Context;

import com.fenririx.app.bean.outgoing.GetBlogsDescRequest;
import com.fenririx.app.bean.outgoing.GetCategoryRequest;
import com.fenririx.app.bean.outgoing.GetProfileDescriptionRequest;
import com.fenririx.app.bean.outgoing.GetProfileRequest;
import com.fenririx.app.bean.outgoing.GetTabRequest;
import com.fenririx.app.bean.outgoing.GetTagsRequest;
import com.fenririx.app.megoblogs.BlogServiceHandler;
import com.google.gson.Gson;
import com.syrofen.megoauth.MegoHttp;

import org.json.JSONObject;

/**
 * Sends one request to the blog platform (me_blogs) and hands the raw JSON answer to the
 * BlogIResponse with the request code given here, on the main thread; an answer with status false,
 * or a failed call, goes to onErrorObtained.
 */
public class BlogRestController {

    private final BlogIResponse response;
    private final int requestCode;

    public BlogRestController(Context context, BlogIResponse response, int requestCode) {
        this.response = response;
        this.requestCode = requestCode;
    }

    public void getTabs(GetTabRequest request) {
        post(request);
    }

    /** type names what the categories group ("na" blogs, "profile" authors); the request carries it. */
    public void getCategories(GetCategoryRequest request, String type) {
        post(request);
    }

    public void getProfiles(GetProfileRequest request) {
        post(request);
    }

    public void getProfileDescription(GetProfileDescriptionRequest request) {
        post(request);
    }

    public void getBlogDesciption(GetBlogsDescRequest request) {
        post(request);
    }

    public void getTags(GetTagsRequest request) {
        post(request);
    }

    private void post(Object request) {
        MegoHttp.post(BlogServiceHandler.URL, new Gson().toJson(request), new MegoHttp.Callback() {
            @Override
            public void onResponse(String body) {
                JSONObject o;
                try {
                    o = new JSONObject(body);
                } catch (Exception e) {
                    response.onErrorObtained(e.toString(), requestCode);
                    return;
                }
                if (o.has("status") && !o.optBoolean("status")) {
                    response.onErrorObtained(o.optString("msg", body), requestCode);
                } else {
                    response.onResponseObtained(body, requestCode, true);
                }
            }

            @Override
            public void onError(String error) {
                response.onErrorObtained(error, requestCode);
            }
        });
    }
}
