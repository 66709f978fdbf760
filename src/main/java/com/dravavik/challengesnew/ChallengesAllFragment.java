/*
 * Requests the full challenge list from the server and shows the step challenges in a
 * RecyclerView. onCreate builds the VolleyClient with this fragment as its response listener and
 * sets isCreated. After that, each time the fragment becomes visible, setUserVisibleHint calls
 * fetchDataAll. The reply reaches onServerResponseSuccess, which parses it with getChallengetData
 * into a new list; initView then attaches a new adapter over that list, and setnotify refreshes it
 * two seconds later. A static field points at the live instance so other code can reach it.
 */
package com.dravavik.challengesnew;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChallengesAllFragment extends Fragment implements IResponseUpdater {

    /**
     * Cleared in onDestroy only while it still refers to this fragment, so destroying an older
     * instance leaves a newer one's reference alone.
     */
    private static ChallengesAllFragment mInstance;
    private RecyclerView rvChallenges;
    /**
     * Null until the first successful response; each response replaces it with a new list.
     */
    private ArrayList<ChallengeMyAllEntity> challengeMyAllEntityArrayList;
    private ArrayList<ChallengeMyAllEntity> ownEntities;
    private ArrayList<ChallengeMyAllEntity> blogEntities;
    private ChallengesNewAdapter challengesNewAdapter;
    private Context mContext;
    private LinearLayoutManager mLayoutManager;
    TextView id_shop_now;
    private VolleyClient client;
    AppSharedData sharedata;
    /**
     * Set in onCreate; setUserVisibleHint checks it so that a visibility change before onCreate
     * does not fetch while mContext and client are still null.
     */
    boolean isCreated;


    public ChallengesAllFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = getActivity();
        // The static mInstance points at the most recently created fragment until it is destroyed.
        this.mInstance = this;
        // Passing this as the listener routes every reply of this client to
        // onServerResponseSuccess or onServerResponseError.
        client = new VolleyClient(mContext, this);
        sharedata=new AppSharedData(mContext);
        isCreated=true;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_challengesnew, container, false);
        rvChallenges = view.findViewById(R.id.rvChallenges);
        // When the view is rebuilt after a list has already loaded, this reattaches an adapter
        // over that list without making a new request.
        initView();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        MyLogger.println("check>>>>>>values===="+isVisibleToUser+"======"+isCreated);
            // Fetches anew every time the tab turns visible, not only the first time.
            if (isVisibleToUser && isCreated) {
                fetchDataAll();
            }
    }

    /**
     * Rebinds the current list to the view and then requests fresh data, for callers outside the
     * visibility callback.
     */
    public void setAllChallengeView(){
     initView();
     fetchDataAll();
    }

    public void fetchDataAll() {
        // Without a network, or with no client yet, nothing is requested and no message is shown.
        if (Utils.isNetworkAvailable(mContext)) {
            if (client != null) {
                // Asks for type All with a loading prompt; the reply comes back to
                // onServerResponseSuccess.
                client.makeRequest("https://srv.example/api/v3.0/getChallenges", getRequestParam("All"), "ChallengeListAll", true, VolleyClient.PromptTypes.CircleWithMesz, AppConstants.LABEL_LOADING);
            }

        }

    }

    public void initView() {
        // Any exception is swallowed, for example a null rvChallenges when this runs before
        // onCreateView has inflated the layout.
        try {
            mLayoutManager = new LinearLayoutManager(mContext);
            rvChallenges.setLayoutManager(mLayoutManager);
            rvChallenges.setItemAnimator(new DefaultItemAnimator());
            // With a null or empty list no adapter is set, so whatever adapter was attached before
            // stays on screen.
            if (challengeMyAllEntityArrayList != null && challengeMyAllEntityArrayList.size() > 0) {
                challengesNewAdapter = new ChallengesNewAdapter(mContext, challengeMyAllEntityArrayList, 0);
                rvChallenges.setAdapter(challengesNewAdapter);
                setnotify();
            }
        }catch (Exception e){

        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }

    /**
     * Builds {"email": user email, "type": methodName}. If building the JSON fails, it falls back
     * to a JSON holding only the email, without the type.
     */
    private String getRequestParam(String methodName) {
        JSONObject object = new JSONObject();
        try {
            object.put("email", UserDetailEntity.getInstance(mContext).getEmail());
            object.put("type", methodName);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return Utils.getSingleKeyJson("email", UserDetailEntity.getInstance(mContext).getEmail());
    }

    /**
     * Failures are ignored here: the list and adapter stay as they were.
     */
    @Override
    public void onServerResponseError(String error, String message) {

    }

    @Override
    public void onServerResponseSuccess(String s, String url) throws Exception {
        challengeMyAllEntityArrayList = new ArrayList<>();
        challengeMyAllEntityArrayList.clear();
        challengeMyAllEntityArrayList.addAll(getChallengetData(url));
        MyLogger.println("ChallengeMyAllEntity====check>>>>>===" + challengeMyAllEntityArrayList.size());
        initView();
    }

    // Refreshes the adapter on the UI thread after a short delay
    private void setnotify() {
        // The Handler binds to the looper of the calling thread. After 2000 ms its runnable posts
        // the refresh through the Activity onto the UI thread.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // mContext comes from getActivity in onCreate and is never reset here, so this
                // check skips the refresh only when the fragment had no activity at that point.
                if (mContext != null) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyLogger.println("notifyDataSetChanged>>>>>>>>");
                            // Reads the field when the runnable runs, so the refresh reaches the
                            // newest adapter even if initView replaced it during the delay.
                            challengesNewAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }, 2000);

    }

    /**
     * Reads challenges as a JSON array and keeps only entries whose challengeType equals steps,
     * ignoring case; absent fields take the opt defaults of empty string, 0 or false. For an array
     * of types steps, cycling and STEPS, two entities come back. A parse error is caught and
     * whatever was collected before it is returned, so a malformed reply yields an empty or
     * partial list rather than an exception.
     */
    private ArrayList<ChallengeMyAllEntity> getChallengetData(String response) {
        blogEntities = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(response);

            JSONArray array = json.getJSONArray("challenges");
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                ChallengeMyAllEntity allEntity = new ChallengeMyAllEntity();
                if (jsonObject.optString("challengeType").equalsIgnoreCase("steps")) {
                    allEntity.setChallengeId(jsonObject.optLong("challengeId"));
                    allEntity.setChallengeName(jsonObject.optString("challengeName"));
                    allEntity.setChallengeStatus(jsonObject.optString("challengeStatus"));
                    allEntity.setChallengeType(jsonObject.optString("challengeType"));
                    allEntity.setCredits(jsonObject.optInt("credits"));
                    allEntity.setCreditsPot(jsonObject.optInt("creditsPot"));
                    allEntity.setIsJoinStatus(jsonObject.optBoolean("isJoinStatus"));
                    allEntity.setDuration(jsonObject.optString("duration"));
                    allEntity.setImageUrl(jsonObject.optString("imageUrl"));
                    allEntity.setTypeAll(0);
                     blogEntities.add(allEntity);
                    System.out.println("ChallengeMyAllEntity== " + allEntity.getImageUrl());
                }

            }
            System.out.println("ChallengeMyAllEntity array size == " + blogEntities.size());
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("ChallengeMyAllEntity here ar  = " + e.getMessage());
        }

        return blogEntities;
    }

    /**
     * Reads challenges as an object holding an own array, the opposite shape from
     * getChallengetData, and stores the step entries in ownEntities with TypeAll 1 instead of
     * returning them. If challenges is not an object, optJSONObject yields null and the resulting
     * exception is caught, leaving ownEntities empty.
     */
    private void getOwnData(String response) {
        ownEntities = new ArrayList<>();
        ownEntities.clear();
        try {
            JSONObject json = new JSONObject(response);

            JSONArray array = json.optJSONObject("challenges").getJSONArray("own");
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                ChallengeMyAllEntity ownEntity = new ChallengeMyAllEntity();
                if (jsonObject.optString("challengeType").equalsIgnoreCase("steps")) {
                    ownEntity.setChallengeId(jsonObject.optLong("challengeId"));
                    ownEntity.setChallengeName(jsonObject.optString("challengeName"));
                    ownEntity.setChallengeStatus(jsonObject.optString("challengeStatus"));
                    ownEntity.setChallengeType(jsonObject.optString("challengeType"));
                    ownEntity.setCredits(jsonObject.optInt("credits"));
                    ownEntity.setCreditsPot(jsonObject.optInt("creditsPot"));
                    ownEntity.setIsJoinStatus(jsonObject.optBoolean("isJoinStatus"));
                    ownEntity.setDuration(jsonObject.optString("duration"));
                    ownEntity.setImageUrl(jsonObject.optString("imageUrl"));
                    ownEntity.setTypeAll(1);
                    ownEntities.add(ownEntity);
                    System.out.println("ChallengeMyAllEntity== " + ownEntity+"  image url"+ownEntity.getImageUrl());
                }

            }
            System.out.println("ChallengeMyAllEntity array size ownEntities == " + ownEntities.size() );
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("ChallengeMyAllEntity here ar ownEntities = " + e.getMessage());
        }
    }

}
