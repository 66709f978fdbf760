/*
 * Lists the user's diet plans. onCreateView reads the "type" and "from" arguments, sets up the
 * list and posts the user's email and type to getDietPlans through a VolleyClient that calls back
 * into this fragment. The reply tagged "DietPlans" is parsed with Gson into DietPlanModel objects,
 * filtered by type and given to a new DietPlanAdapter along with this fragment. The empty-state
 * text shows when no plan is left. After a purchase the current adapter is rebound; an OK result
 * for request 500 fetches the list again.
 */
package com.quaneno;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * List of diet plans from getDietPlans. Arguments: "type" ("own" keeps only the plans the user
 * follows) and "from" (passed to DietPlanAdapter: "dietplans" or "favourite" show the follow
 * button). Plan screens are started from here with request 500; an OK result reloads the list.
 */
public class DietPlanFragment extends Fragment implements IResponseUpdater {
    View view;
    RecyclerView rvDietPlanList;
    TextView tvNoDietPlan;
    VolleyClient client;
    DietPlanAdapter dietPlanAdapter;
    /**
     * These defaults apply when the arguments lack a key, so "all" is sent as the request type
     * unless another value was passed.
     */
    String type = "all";
    String from = "dietplans";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dietplan, container, false);
        // Each argument replaces its default only when it is present and non-null. A bundle
        // holding only "from" keeps type "all".
        if (getArguments() != null) {
            if (getArguments().getString("type") != null)
                type = getArguments().getString("type");
            if (getArguments().getString("from") != null)
                from = getArguments().getString("from");
        }
        rvDietPlanList = (RecyclerView) view.findViewById(R.id.rvDietPlanList);
        tvNoDietPlan = (TextView) view.findViewById(R.id.tvNoDietPlan);
        rvDietPlanList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The client must exist before fetchDietPlans runs, because that method sends through it.
        client = new VolleyClient(getActivity(), this);
        fetchDietPlans();
        return view;
    }

    /**
     * Asks the server for the plans again; the reply replaces the list.
     */
    public void fetchDietPlans() {
        JSONObject jsonObject = new JSONObject();
        // A JSONException here is only logged, and the request is still sent with whichever keys
        // were put.
        try {
            jsonObject.put("email", UserDetailEntity.getInstance(getActivity()).getEmail());
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        client.makeRequest("https://api.dietapp.example/api/v3.0/getDietPlans", jsonObject.toString(), "DietPlans", true, VolleyClient.PromptTypes.CircleWithWait, AppConstants.LABEL_LOADING);
    }

    @Override
    public void onServerResponseSuccess(String TAG, String response) throws Exception {
        // Replies with another tag, a null body, or arriving after the fragment has left its
        // activity are ignored, since building the adapter needs getActivity().
        if (!"DietPlans".equals(TAG) || response == null || getActivity() == null) {
            return;
        }
        ArrayList<DietPlanModel> all = new Gson().fromJson(response, new TypeToken<ArrayList<DietPlanModel>>() {
        }.getType());
        ArrayList<DietPlanModel> plans = new ArrayList<>();
        if (all != null) {
            for (DietPlanModel plan : all) {
                // With type "own", plans whose followStatus is false are dropped. For example,
                // follow states true, false, true leave two rows. Any other type keeps every plan.
                if (!"own".equals(type) || plan.getFollowStatus()) {
                    plans.add(plan);
                }
            }
        }
        dietPlanAdapter = new DietPlanAdapter(getActivity(), plans, type, from, this);
        rvDietPlanList.setAdapter(dietPlanAdapter);
        tvNoDietPlan.setVisibility(plans.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onServerResponseError(String TAG, String response) {

    }

    /**
     * Rebinds the rows after a purchase so the locks follow the new premium state.
     */
    public void refreshOnPurchase() {
        // The adapter is null until the first reply arrives, so a purchase before then changes
        // nothing.
        if (dietPlanAdapter != null) {
            dietPlanAdapter.refreshOnPurchase();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 500 && resultCode == android.app.Activity.RESULT_OK) {
            fetchDietPlans();
        }
    }
}
