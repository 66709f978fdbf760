/*
 * Shows one day of a diet plan. On create it requests that day's meal details with the "id" and
 * "day" intent extras, parses the reply into models and shows them through DietPlanDetailAdapter.
 * The completion icon toggles the day: its click posts a follow or unfollow request. On success
 * the activity returns the zero-based day position and the new follow flag to its caller and
 * closes. Both requests go through one Volley client whose replies come to
 * onServerResponseSuccess, told apart by tag.
 */
package com.quaneno;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DietPlanDayDetailActivity extends AppCompatActivity implements ActionBarClicks, IResponseUpdater {

    private Context mContext;
    private VolleyClient client;
    private Gson gson;
    private AppSharedData appSharedData;
    private RecyclerView rvDiestPlan;
    private ArrayList<DietPlanDetailModel> dietPlanList;
    private DietPlanDetailAdapter dietPlanDetailAdapter;
    private ShadowActionBar actionBar;
    private int position = 1;
    /**
     * Holds the day number as text; it is parsed as an int when the result is returned, so it must
     * be numeric.
     */
    private String day = "";
    /**
     * Fixed at creation from the intent; the returned follow flag is its negation.
     */
    private Boolean isComplete;
    private ImageView ivDayComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(DietPlanDayDetailActivity.this, this);
        setContentView(R.layout.activity_dietdaydetail);
        mContext = this;
        client = new VolleyClient(this, this);
        gson = new Gson();
        day = getIntent().getStringExtra("day");
        appSharedData = new AppSharedData(mContext);
        Utils.setstatusBarColor(R.color.community_header_status, this);
        actionBar = new ShadowActionBar(this, this, "Day " + day, false, false, false, false);
        rvDiestPlan = (RecyclerView) findViewById(R.id.rvDiestPlan);
        ivDayComplete = (ImageView) findViewById(R.id.ivDayComplete);
        isComplete = getIntent().getBooleanExtra("isComplete", false);
        // With no network no request is sent and the list stays empty.
        if (Utils.isNetworkAvailable(mContext)) {
            fetchData();
        }
        // The icon is chosen once from the extra and never changed here, because a successful
        // toggle closes the screen.
        if (getIntent().getBooleanExtra("isComplete", false)) {
            ivDayComplete.setImageResource(R.drawable.ic_dayincomplete);
        } else {
            ivDayComplete.setImageResource(R.drawable.ic_daycomplete);
        }
        ivDayComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateFollowStatus();
            }
        });
    }


    protected void fetchData() {

        if (client != null)
            client.makeRequest("https://api.dietapp.example/api/v3.0/getDietPlanDayDetails", getRequestParam(), "DietPlanDetail", true, VolleyClient.PromptTypes.CircleWithWait, AppConstants.LABEL_LOADING);

    }

    protected void updateFollowStatus() {

        if (client != null)
            client.makeRequest("https://api.dietapp.example/api/v3.0/userDietFollowStatus", getRequestFollowParam(), "UpdateDietFollowStatus", true, VolleyClient.PromptTypes.CircleWithWait, AppConstants.LABEL_LOADING);

    }

    private String getRequestParam() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Both values are read as string extras, so a caller passing them as other types would
            // send nulls.
            jsonObject.put("id", getIntent().getStringExtra("id"));
            jsonObject.put("day", getIntent().getStringExtra("day"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private String getRequestFollowParam() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("planid", getIntent().getStringExtra("id"));
            jsonObject.put("day", getIntent().getStringExtra("day"));
            // A day that is already complete sends "U" to undo it; otherwise "F" marks it
            // followed.
            if (getIntent().getBooleanExtra("isComplete", false)) {
                jsonObject.put("status", "U");
            } else {
                jsonObject.put("status", "F");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public void onBackClick() {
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

    @Override
    public void onServerResponseSuccess(String TAG, String verificationResponse) throws Exception {
        if (verificationResponse != null && TAG.equals("DietPlanDetail")) {
            TypeToken<ArrayList<DietPlanDetailModel>> token = new TypeToken<ArrayList<DietPlanDetailModel>>() {
            };
            dietPlanList = gson.fromJson(verificationResponse, token.getType());
            // An empty reply leaves the list without an adapter and skips caching; otherwise the
            // raw JSON is stored in shared data under the tag.
            if (dietPlanList.size() > 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                rvDiestPlan.setLayoutManager(layoutManager);
                rvDiestPlan.setItemAnimator(new DefaultItemAnimator());
                dietPlanDetailAdapter = new DietPlanDetailAdapter(this, dietPlanList);
                rvDiestPlan.setAdapter(dietPlanDetailAdapter);
                appSharedData.setDietPlanDetailData(TAG, verificationResponse);
            }
        } else if (verificationResponse != null && TAG.equals("UpdateDietFollowStatus")) {
            Intent intent = new Intent();
            // For example, day "3" gives position 2, the index into the plan's days array that the
            // caller updates; a completed day returns isFollow false.
            intent.putExtra("position", Integer.parseInt(day) - 1);
            intent.putExtra("isFollow", !isComplete);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onServerResponseError(String TAG, String response) {

    }
}
