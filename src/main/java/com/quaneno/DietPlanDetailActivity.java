/*
 * Loads and lists the days of a diet plan, or of one week of a plan. onCreate sets the title from
 * the extras and, only when the network is available, sends a request built by getRequestParam.
 * VolleyClient calls onServerResponseSuccess with the tag given in fetchData. That method parses
 * the reply as a list of DietPlanDetailModel and attaches a DietPlanDetailAdapter. With no network
 * or an empty reply, the list stays empty.
 */
package com.quaneno;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Shows the days of a "day" plan, or of one week of a "week" plan. Extras (all strings): "WeekId"
 * (plan or week id), "type" ("day" or "week"), "dietname" (title, day plans) and "Position"
 * (1-based week number, week plans). The days come from getDietPlanDayDetails.
 */
public class DietPlanDetailActivity extends AppCompatActivity implements ActionBarClicks, IResponseUpdater {

    private Context mContext;
    private VolleyClient client;
    private Gson gson;
    private RecyclerView rvDietPlans;
    private ArrayList<DietPlanDetailModel> dietPlanList;
    private ShadowActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(DietPlanDetailActivity.this, this);
        setContentView(R.layout.activity_dietplandetail);
        mContext = this;
        client = new VolleyClient(this, this);
        gson = new Gson();
        Utils.setstatusBarColor(R.color.community_header_status, this);
        actionBar = new ShadowActionBar(this, this, getTitleText(), false, false, false, false);
        rvDietPlans = (RecyclerView) findViewById(R.id.rvDietPlans);
        // There is no retry: if the device is offline at start, this screen sends no request.
        if (Utils.isNetworkAvailable(mContext)) {
            fetchData();
        }
    }

    private String getTitleText() {
        // A week plan takes its title from its position, for example "Week 2". Any other type uses
        // "dietname", or an empty title when that extra is missing.
        if ("week".equals(getIntent().getStringExtra("type"))) {
            return "Week " + getIntent().getStringExtra("Position");
        }
        String name = getIntent().getStringExtra("dietname");
        return name == null ? "" : name;
    }

    /**
     * The request is tagged "DietPlanDetail", the tag onServerResponseSuccess checks for before it
     * parses the reply.
     */
    protected void fetchData() {
        if (client != null)
            client.makeRequest("https://api.dietapp.example/api/v3.0/getDietPlanDayDetails", getRequestParam(), "DietPlanDetail", true, VolleyClient.PromptTypes.CircleWithWait, AppConstants.LABEL_LOADING);
    }

    private String getRequestParam() {
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a missing "WeekId" or "type"
            // extra is left out of the request.
            jsonObject.put("id", getIntent().getStringExtra("WeekId"));
            jsonObject.put("type", getIntent().getStringExtra("type"));
            // "week" is sent only when "Position" is given, for example
            // {"id":"12","type":"week","week":"2"}.
            if (getIntent().getStringExtra("Position") != null) {
                jsonObject.put("week", getIntent().getStringExtra("Position"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public void onServerResponseSuccess(String TAG, String verificationResponse) throws Exception {
        if (verificationResponse != null && TAG.equals("DietPlanDetail")) {
            TypeToken<ArrayList<DietPlanDetailModel>> token = new TypeToken<ArrayList<DietPlanDetailModel>>() {
            };
            // The reply must be a JSON array; Gson maps each element onto DietPlanDetailModel by
            // field name.
            dietPlanList = gson.fromJson(verificationResponse, token.getType());
            // The layout manager and adapter are set only once data arrives, so a null or empty
            // list leaves the view without an adapter.
            if (dietPlanList != null && dietPlanList.size() > 0) {
                rvDietPlans.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                rvDietPlans.setItemAnimator(new DefaultItemAnimator());
                rvDietPlans.setAdapter(new DietPlanDetailAdapter(this, dietPlanList));
            }
        }
    }

    /**
     * Request errors change nothing on screen.
     */
    @Override
    public void onServerResponseError(String TAG, String response) {

    }

    @Override
    public void onBackClick() {
        // Only the back action does anything; the other action-bar callbacks below are empty.
        finish();
    }

    @Override
    public void onTurbleshootClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onBackHeadClick() {

    }
}
