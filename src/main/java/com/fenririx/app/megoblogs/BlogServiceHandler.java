/*
 * Each fetch method builds a request bean with a fresh token and passes it to request, the one
 * place that handles the cache and the network call. Gson serializes the bean into the body that
 * is posted. With its token removed, that body is also the key in a private SharedPreferences
 * file. A cache hit parses the stored answer and returns at once. Otherwise the MegoHttp answer is
 * checked for a false status, parsed into the expected class, stored, and passed on.
 */
package com.fenririx.app.megoblogs;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenririx.app.bean.incoming.BlogResponse;
import com.fenririx.app.bean.incoming.CategoryResponse;
import com.fenririx.app.bean.incoming.GetHomePageResponse;
import com.fenririx.app.bean.incoming.GetTagsResponse;
import com.fenririx.app.bean.incoming.ProfileDescriptionResponse;
import com.fenririx.app.bean.incoming.ProfileResponse;
import com.fenririx.app.bean.incoming.TabResponse;
import com.fenririx.app.bean.outgoing.GetBlogsRequest;
import com.fenririx.app.bean.outgoing.GetCategoryRequest;
import com.fenririx.app.bean.outgoing.GetHomeConfigRequest;
import com.fenririx.app.bean.outgoing.GetProfileDescriptionRequest;
import com.fenririx.app.bean.outgoing.GetProfileRequest;
import com.fenririx.app.bean.outgoing.GetTabRequest;
import com.fenririx.app.bean.outgoing.GetTagsRequest;
import com.fenririx.app.blogutil.DataFetcher;
import com.google.gson.Gson;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megoauth.MegoHttp;

import org.json.JSONObject;

/**
 * Reads the blog platform (me_blogs; the request's "action" picks tabs, categories, blogs,
 * profiles, an author's details, tags or the home page sections) and hands the parsed answer to the
 * DataFetcher on the main thread: dataFetched(true, response bean) or dataFetched(false, error).
 * When the caller allows the cache, an answer cached for the same request is used without a fetch.
 */
public class BlogServiceHandler {

    public static final String URL = "https://api.example/me_blogs/MeBlogs/blogs";
    /**
     * The SharedPreferences file has one entry per distinct request body. An entry is only
     * replaced by a newer answer to the same request.
     */
    private static final String CACHE = "BlogServiceCache";

    private static BlogServiceHandler instance;

    private final Context context;
    private final Gson gson = new Gson();

    private BlogServiceHandler(Context context) {
        // Only the application context is kept, so the singleton does not hold on to an Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The first caller's context is kept; later contexts only reach the request beans.
     */
    public static synchronized BlogServiceHandler getInstance(Context context) {
        if (instance == null) {
            instance = new BlogServiceHandler(context);
        }
        return instance;
    }

    private String token() {
        return new MegoAuthorizer(context).getDummyToken(context);
    }

    public void fetchTabs(Context ctx, DataFetcher fetcher, boolean useCache) {
        request(new GetTabRequest(ctx, token()), TabResponse.class, fetcher, useCache);
    }

    public void fetchCategories(Context ctx, DataFetcher fetcher, String tabId, boolean useCache) {
        request(new GetCategoryRequest(ctx, tabId, "blog", token()), CategoryResponse.class, fetcher, useCache);
    }

    public void fetchBlogs(Context ctx, DataFetcher fetcher, String type, String categoryId, String tag,
                           String profileId, boolean useCache, String page, String blogId) {
        request(new GetBlogsRequest(ctx, type, categoryId, tag, profileId, page, blogId, token()),
                BlogResponse.class, fetcher, useCache);
    }

    /**
     * This builds the request with the stored context, not a caller's.
     */
    public void fetchProfiles(DataFetcher fetcher, String tabId, boolean useCache) {
        request(new GetProfileRequest(context, tabId, token()), ProfileResponse.class, fetcher, useCache);
    }

    public void fetchProfileDescription(Context ctx, DataFetcher fetcher, String profileId) {
        // This always fetches and never reads the cache, though a successful answer is still
        // stored.
        request(new GetProfileDescriptionRequest(ctx, profileId, token()), ProfileDescriptionResponse.class, fetcher, false);
    }

    public void fetchTags(Context ctx, DataFetcher fetcher, boolean useCache) {
        request(new GetTagsRequest(ctx, token()), GetTagsResponse.class, fetcher, useCache);
    }

    public void fetchBlogHomeConfig(Context ctx, GetHomeConfigRequest request, DataFetcher fetcher) {
        // The caller builds the request, and the cache is never read.
        request(request, GetHomePageResponse.class, fetcher, false);
    }

    private void request(Object request, final Class<?> type, final DataFetcher fetcher, boolean useCache) {
        // Requests with the same fields give the same body and, once the token is removed, the
        // same key.
        final String body = gson.toJson(request);
        final String key = cacheKey(body);
        final SharedPreferences cache = context.getSharedPreferences(CACHE, Context.MODE_PRIVATE);
        if (useCache) {
            String cached = cache.getString(key, null);
            if (cached != null) {
                try {
                    // If the stored text fails to parse, the exception is swallowed and the
                    // network fetch below runs.
                    fetcher.dataFetched(true, gson.fromJson(cached, type));
                    return;
                } catch (Exception ignore) {
                }
            }
        }
        MegoHttp.post(URL, body, new MegoHttp.Callback() {
            @Override
            public void onResponse(String response) {
                Object bean;
                try {
                    JSONObject o = new JSONObject(response);
                    // Only an explicit false status is an error; a missing "status" counts as
                    // success. Example: {"status":false,"msg":"x"} gives dataFetched(false, "x").
                    if (o.has("status") && !o.optBoolean("status")) {
                        fetcher.dataFetched(false, o.optString("msg", response));
                        return;
                    }
                    // A parse failure sends e.toString() to the fetcher, and nothing is cached.
                    bean = gson.fromJson(response, type);
                } catch (Exception e) {
                    fetcher.dataFetched(false, e.toString());
                    return;
                }
                // The answer is stored only after it parses. commit writes it before the fetcher
                // is called.
                cache.edit().putString(key, response).commit();
                fetcher.dataFetched(true, bean);
            }

            @Override
            public void onError(String error) {
                // A network error is passed on as is; an earlier cached answer is not used in its
                // place.
                fetcher.dataFetched(false, error);
            }
        });
    }

    /** Requests differ only in their fields, the token aside. */
    private static String cacheKey(String body) {
        // This removes the "tokenkey" pair, so a new token still finds the same entry.
        return body.replaceAll("\"tokenkey\":\"[^\"]*\"", "");
    }
}
