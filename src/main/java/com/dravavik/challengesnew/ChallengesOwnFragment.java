/*
 * Lists only the user's owned challenges, using ChallengesNewAdapter in owned mode. Each time it
 * becomes the visible page, setUserVisibleHint calls fetchDataOwn. That clears the list and
 * requests type "own". The success handler appends the parsed challenges and hides the no-data
 * layout, or shows that layout when the server says "No active data found". The client comes from
 * onCreate and the list from initView, so a fetch needs both to have run.
 */
package com.dravavik.challengesnew;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ChallengesOwnFragment extends Fragment implements IResponseUpdater {

    private RecyclerView rvChallenges;
    private LinearLayoutManager mLayoutManager;
    private Context mContext;
    private VolleyClient client;
    private ArrayList<ChallengeMyAllEntity> challengeMyAllEntityArrayList;
    private ChallengesNewAdapter challengesNewAdapter;
    /**
     * Layout shown in place of the list when the user owns no challenges.
     */
    private LinearLayout tv_no_data;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Responses come back to this fragment's onServerResponseSuccess.
        client = new VolleyClient(mContext, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View myview = inflater.inflate(R.layout.activity_challengesnew, container, false);
        initView(myview);
        return myview;
    }

    public void fetchDataOwn(){
        if(Utils.isNetworkAvailable(mContext)){
            if(client!=null){
                // Emptying the list first means the success handler's addAll leaves only the
                // latest response; without it, each visit would repeat the rows.
                challengeMyAllEntityArrayList.clear();
            }
            client.makeRequest("https://srv.challenges.example/api/v3.0/getChallenges", getRequestParam("own"), "ChallengeListOwn", true, VolleyClient.PromptTypes.CircleWithMesz, AppConstants.LABEL_LOADING);
        }
    }

    private void initView(View view) {

        mLayoutManager = new LinearLayoutManager(mContext);
        challengeMyAllEntityArrayList = new ArrayList<>();
        rvChallenges = (RecyclerView) view.findViewById(R.id.rvChallenges);
        tv_no_data = (LinearLayout) view.findViewById(R.id.tv_no_data);
        rvChallenges.setLayoutManager(mLayoutManager);
        rvChallenges.setItemAnimator(new DefaultItemAnimator());
        // Type 1 enables status icons and limits taps to Active or Won challenges.
        challengesNewAdapter = new ChallengesNewAdapter(mContext, challengeMyAllEntityArrayList,1);
        rvChallenges.setAdapter(challengesNewAdapter);

    }

    /**
     * Body is {"email":...,"type":...}; if that throws JSONException, only the email key is sent.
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
    public void onResume() {
        super.onResume();
        challengeMyAllEntityArrayList.size();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Refetches on every switch to this page, so joins made elsewhere show up.
        if(isVisibleToUser){
            fetchDataOwn();
        }
    }

    @Override
    public void onServerResponseSuccess(String tag, String response) throws Exception {

        // The tag is not checked, because this fragment sends only the own-challenges request.
        JSONObject object = new JSONObject(response);
        if(!object.optString("msg").equals("No active data found")) {

            Gson gson = new Gson();
            TypeToken<ArrayList<ChallengeMyAllEntity>> token = new TypeToken<ArrayList<ChallengeMyAllEntity>>() {
            };
            challengeMyAllEntityArrayList.addAll((ArrayList<ChallengeMyAllEntity>) gson.fromJson(object.getString("challenges"), token.getType()));
            tv_no_data.setVisibility(View.GONE);
            challengesNewAdapter.notifyDataSetChanged();
        }
        else{
            // The list was already emptied in fetchDataOwn, so this notify clears old rows behind
            // the no-data layout.
            challengesNewAdapter.notifyDataSetChanged();
            tv_no_data.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onServerResponseError(String tag, String response) {


    }
}
