package com.fenririx.app.blogoftheday;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.dravavik.bledemo.utils.ServerConfig;
import com.fenririx.app.bean.incoming.Blogs;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the blog shown on the dashboard card (endpoint getBlogUrl). The answer (inside
 * "response", as the app's server sends every answer) has "data": the
 * blog, or a list whose first entry is; a false "status", an empty answer or a failed request
 * goes to ErrorData.
 */
public class BlogOfTheDay {

    static final String URL = "http://srv.fitnessapp.example/api/v3.0/getBlogUrl";

    private static RequestQueue queue;

    /** wdbBand: the paired band is of type 6 (WDB), which has its own blog feed. */
    public void fetchHomeConfig(Context context, boolean wdbBand, final TodayBlogCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("clientOS", "android");
            body.put("wdbBand", wdbBand);
        } catch (JSONException e) {
            callback.ErrorData();
            return;
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Blogs blogs = parse(response);
                        if (blogs == null) {
                            callback.ErrorData();
                        } else {
                            callback.SucessData(blogs);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.ErrorData();
            }
        });
        queue(context).add(request);
    }

    static Blogs parse(JSONObject response) {
        if (response != null && response.optJSONObject("response") != null) {
            response = response.optJSONObject("response");
        }
        if (response == null || (response.has("status") && !response.optBoolean("status"))) {
            return null;
        }
        Object data = response.opt("data");
        if (data instanceof JSONArray) {
            data = ((JSONArray) data).length() > 0 ? ((JSONArray) data).opt(0) : null;
        }
        if (!(data instanceof JSONObject)) {
            return null;
        }
        Blogs blogs = new Gson().fromJson(data.toString(), Blogs.class);
        return blogs == null || blogs.blogTitle == null ? null : blogs;
    }

    private static synchronized RequestQueue queue(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext(), ServerConfig.hurlStack());
        }
        return queue;
    }
}
