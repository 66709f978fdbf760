/*
 * Shows all challenges in one list through ChallengesNewAdapter in available mode. fetchDataAll
 * posts a getChallenges request with type "all". Its success handler replaces the list and then
 * calls fetchDataOwn. That success handler puts the owned challenges in front, with an "Owned
 * challenges" header at the top and an "Available challenges" header before the rest. Both
 * requests use one VolleyClient made in onCreateView, which reports back through
 * onServerResponseSuccess keyed by tag, so fetching only works after the view exists. Within this
 * class, only onActivityResult calls fetchDataAll, on request code 100.
 */
package com.dravavik.challengesnew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ChallengesNewMainActivity extends Fragment implements IResponseUpdater, ActionBarClicks {


    View view;
    ShadowActionBar actionBar;
    private RecyclerView rvChallenges;
    private LinearLayoutManager mLayoutManager;
    private Context mContext;
    private VolleyClient client;
    /**
     * Shared by reference with the adapter; every change here is followed by notifyDataSetChanged.
     */
    private ArrayList<ChallengeMyAllEntity> challengeMyAllEntityArrayList;
    private ChallengesNewAdapter challengesNewAdapter;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // onCreateView sets this again from getActivity, so the later value wins.
            mContext = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_challengesnew, container, false);

        mContext = getActivity();

        // Passing this fragment routes both requests' responses to onServerResponseSuccess and
        // onServerResponseError.
        client = new VolleyClient(getActivity(), ChallengesNewMainActivity.this);

        Utils.setstatusBarColor(R.color.social_header_status, getActivity());
        mLayoutManager = new LinearLayoutManager(mContext);
        challengeMyAllEntityArrayList=new ArrayList<>();
        rvChallenges = (RecyclerView) view.findViewById(R.id.rvChallenges);
        rvChallenges.setLayoutManager(mLayoutManager);
        rvChallenges.setItemAnimator(new DefaultItemAnimator());
        // Type 0 gives every row, owned ones too, the available-challenge binding and click rules.
        challengesNewAdapter = new ChallengesNewAdapter(mContext, challengeMyAllEntityArrayList,0);
        rvChallenges.setAdapter(challengesNewAdapter);

        return view;

    }




    public void fetchDataAll() {
        // With no network, or before onCreateView has made the client, nothing is sent and the
        // list is left as it is.
        if(Utils.isNetworkAvailable(mContext)){
            if(client!=null){
                client.makeRequest("https://srv.challenges.example/api/v3.0/getChallenges", getRequestParam("all"), "ChallengeListAll",
                        true, VolleyClient.PromptTypes.CircleWithMesz, AppConstants.LABEL_LOADING);
            }
        }
    }

    private void fetchDataOwn() {
        if(Utils.isNetworkAvailable(mContext)){
            if(client!=null){
                client.makeRequest("https://srv.challenges.example/api/v3.0/getChallenges", getRequestParam("own"), "ChallengeListOwn",
                        true, VolleyClient.PromptTypes.CircleWithMesz, AppConstants.LABEL_LOADING);
            }
        }
    }

    /**
     * Builds the request body, e.g. "own" gives {"email":"<user email>","type":"own"}. If building
     * it throws JSONException, the body falls back to the email key alone, with no type.
     */
    private String getRequestParam(String type) {
        JSONObject jsonObject = new JSONObject ();
        try{
            jsonObject.put("email", UserDetailEntity.getInstance(mContext).getEmail());
            jsonObject.put("type",type);
            return jsonObject.toString();
        }
        catch (JSONException e){
            e.printStackTrace();
        }

        return Utils.getSingleKeyJson("email", UserDetailEntity.getInstance(mContext).getEmail());
    }

    @Override
    public void onServerResponseSuccess(String tag, String response) throws Exception {
        if (tag.equals("ChallengeListAll")) {
            JSONObject object = new JSONObject(response);
            Gson gson = new Gson();
            TypeToken<ArrayList<ChallengeMyAllEntity>> token = new TypeToken<ArrayList<ChallengeMyAllEntity>>() {
            };
            // Clearing first keeps a repeat fetch from duplicating rows.
            challengeMyAllEntityArrayList.clear();
            challengeMyAllEntityArrayList.addAll((ArrayList<ChallengeMyAllEntity>) gson.fromJson(object.getString("challenges"), token.getType()));
            challengesNewAdapter.notifyDataSetChanged();

            // Chained so owned entries load after the available ones, since they are inserted in
            // front of the list the first request filled.
            fetchDataOwn();
        }

        else if (tag.equals("ChallengeListOwn")){
            JSONObject object = new JSONObject(response);
            // The server sends this message when the user owns nothing; the list then stays
            // available-only, with no headers. A missing msg makes optString return an empty
            // string, so that case is parsed.
            if(!object.optString("msg").equals("No active data found")) {
                ChallengeMyAllEntity challengeMyAllEntity=new ChallengeMyAllEntity();
                challengeMyAllEntity.setIsHeader(true);
                challengeMyAllEntity.setHeader("Available challenges");
                // Inserting at index 0 three times builds the order from the back. With 2 owned
                // and 3 available: [AvailHdr, a1, a2, a3], then [o1, o2, AvailHdr, a1..a3], then
                // [OwnedHdr, o1, o2, AvailHdr, a1..a3], 7 rows in all.
                challengeMyAllEntityArrayList.add(0, challengeMyAllEntity);

                Gson gson = new Gson();
                TypeToken<ArrayList<ChallengeMyAllEntity>> token = new TypeToken<ArrayList<ChallengeMyAllEntity>>() {
                };
                challengeMyAllEntityArrayList.addAll(0, (ArrayList<ChallengeMyAllEntity>) gson.fromJson(object.getString("challenges"), token.getType()));
                ChallengeMyAllEntity challengeMyAllEntity1=new ChallengeMyAllEntity();
                challengeMyAllEntity1.setIsHeader(true);
                challengeMyAllEntity1.setHeader("Owned challenges");
                challengeMyAllEntityArrayList.add(0, challengeMyAllEntity1);
                challengesNewAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onServerResponseError(String tag, String response) {

    }

    @Override
    public void onBackClick() {
        // Back closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        getActivity();
        // Code 100 matches the detail screen the adapter opens for available challenges; a
        // RESULT_OK there reloads both lists.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            fetchDataAll();
        }

    }
}
