/*
 * Lists the users who liked one feed post. initView reads the post id from the launching intent.
 * When online it asks the server for the likes through VolleyClient, which is built with this
 * activity as its response receiver; when offline it reads the copy CacheSharedData stored under
 * that id. Either JSON text goes through initData, which refills the entity list shared with
 * LikeListAdapter, and the list view is then re-attached and refreshed. The back icon, the action
 * bar back and any key press end the activity with RESULT_OK.
 */
package com.dravavik.social;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LikeList extends AppCompatActivity implements ActionBarClicks, IResponseUpdater {

    static VolleyClient client;
    ShadowActionBar actionBar;
    LikeListAdapter adapter;
    ArrayList<LikePostEntity> entity = new ArrayList<>();
    ImageView back;
    static TextView name;
    ListView listView;
    CacheSharedData mCacheSharedData;

    /**
     * Static, so it holds the id of the most recently opened list; it is also the key under which
     * each server response is cached.
     */
    public static long postId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, LikeList.this);
        setContentView(R.layout.like_list);
        Utils.setstatusBarColor(R.color.dashboard_header_status, LikeList.this);
        actionBar = new ShadowActionBar(LikeList.this, LikeList.this, getResources().getString(R.string.likes), false, false, false, false);
        mCacheSharedData = new CacheSharedData(LikeList.this);
        initView();
    }

    private void initView() {
        name = (TextView) findViewById(R.id.tv_name);
        client = new VolleyClient(LikeList.this, LikeList.this);
        back = (ImageView) findViewById(mig.mebase.handler.R.id.iv_back);
        listView = (ListView) findViewById(mig.mebase.handler.R.id.listView);
        adapter = new LikeListAdapter(LikeList.this, entity);
        listView.setAdapter(adapter);
        // The launching intent must carry extras; a missing "id" gives Bundle's default of 0.
        postId = getIntent().getExtras().getLong("id");
        MyLogger.println("Get post id == " + postId);
        // For post 42 the request body becomes {"id":42,"type":"feed"}.
        JSONObject mainObject = new JSONObject();
        try {
            mainObject.put("id", postId);
            mainObject.put("type", "feed");
        } catch (Exception e) {
        }
        if (Utils.isNetworkAvailable(LikeList.this)) {
            client.makeRequest("https://api.fitness-app.example/api/v3.0/getFeedLikes", "" + mainObject, "NA", true, VolleyClient.PromptTypes.CircleWithMesz, AppConstants.LABEL_FETCHING);
        } else {
            // Offline: show the cached likes for this post, if any
            if (mCacheSharedData.getFeedLikes("" + postId) != null) {
                initData(mCacheSharedData.getFeedLikes("" + postId));
                listView.setAdapter(adapter);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
        back.setOnClickListener(mClick);
    }

    View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == back.getId()) {
                setResult(Activity.RESULT_OK, null);
                finish();
            }
        }
    };

    @Override
    public void onServerResponseSuccess(String tag, String response) {
        MyLogger.println("Response from server == " + response);
        mCacheSharedData.setFeedLikes("" + postId, response);
        // The raw text is cached before this check, so a later offline visit may pass the no-data
        // text to initData, where parsing fails and the list stays as it was. Any response
        // containing the phrase only shows a toast.
        if (response.contains("No data found")) {
            Utils.showToast(LikeList.this, getResources().getString(R.string.no_record_toast));
        } else {
            initData(response);
            // initData has replaced the adapter field, so the list view must be pointed at the new
            // instance before the refresh.
            listView.setAdapter(adapter);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onServerResponseError(String tag, String error) {

    }

    /**
     * Expects a top-level JSON array and maps each element to LikePostEntity with Gson. The array
     * is parsed before the clear, so text that is not an array leaves the old rows and the old
     * adapter in place. Otherwise the shared list is emptied first, so a reload replaces rows
     * instead of appending them.
     */
    private void initData(String response) {
        try {
            JSONArray array = new JSONArray(response);
            LikePostEntity mentity;
            Gson gsonUsers = new Gson();
            if (entity != null) {
                entity.clear();
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                mentity = gsonUsers.fromJson(object.toString(), LikePostEntity.class);
                entity.add(mentity);
            }

            // The new adapter wraps the same entity list; callers must set it on the list view
            // themselves.
            adapter = new LikeListAdapter(LikeList.this, entity);


        } catch (JSONException e) {
            e.printStackTrace();
            MyLogger.println("Error on parsings json 1234=  " + e.getMessage());
        }

    }

    @Override
    public void onTurbleshootClick() {

    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onBackClick() {
        setResult(Activity.RESULT_OK, null);
        finish();
    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    /**
     * Ends the activity on every key code, not only back, then still hands the event to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        setResult(Activity.RESULT_OK, null);
        finish();
        return super.onKeyDown(keyCode, event);
    }
}
