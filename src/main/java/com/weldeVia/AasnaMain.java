/*
 * Lists yoga exercises in a RecyclerView, loading them from the getYogaList call when online and
 * from the cached list otherwise. A tap opens AasnaDetail with the tapped item's yogaid and the
 * user's email. Server replies arrive in onServerResponseSuccess and are told apart by tag:
 * UpdateCounter for an unlock, Remaining for the unlock allowance, and any other tag for the list
 * itself, which is cached and rebuilt into the adapter. clickedPosition, set on each tap, links
 * that tap to a later unlockYoga call and its reply.
 */
package com.weldeVia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.more.NewDashMenuRecyclerClick;
import com.dravavik.social.CacheSharedData;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AasnaMain extends Fragment implements IResponseUpdater {

    RecyclerView rvyoga;
    Context mContext;

    VolleyClient client;

    LinearLayoutManager mLayoutManager;

    ArrayList<YogaExerciseEntity> exerciseList;
    ImageView back;

    CacheSharedData mSharedData;

    /**
     * -1 means nothing has been tapped yet; unlockYoga and the UpdateCounter reply index
     * exerciseList with it, so they need a tap first.
     */
    int clickedPosition = -1;

    /**
     * Unlocks left, shared by all instances. It is set from the Remaining reply as total minus
     * unlocked, and each successful unlock lowers it by one but never below zero.
     */
    static int REMAINING_COUNT;

    YogaExerciseAdapter listAdapter;

    /**
     * Detail intent built on the last tap; it is reused to open the detail after a successful
     * unlock.
     */
    Intent currentIntent;

    /**
     * The back arrow finishes the hosting activity, not just this fragment.
     */
    View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == back.getId()) {
                getActivity().finish();
            }
        }
    };


    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.aasna_main, container, false);
        mContext = getActivity();

        initView(view);
        return view;
    }

    /**
     * Refreshes the adapter on each return so that purchase changes made elsewhere show; the
     * adapter stays null until the first list loads.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (listAdapter != null) {
            listAdapter.refreshOnPurchase();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Resets the tap state and sets up the list, click handling and the request; the adapter is
     * attached only once a list arrives from the server or the cache.
     */
    private void initView(View view) {
        clickedPosition = -1;

        mSharedData = new CacheSharedData(getActivity());
        exerciseList = new ArrayList<>();

        back = (ImageView) view.findViewById(mig.mebase.handler.R.id.iv_back);
        rvyoga = (RecyclerView) view.findViewById(R.id.lv_expandable);

        client = new VolleyClient(getActivity(), this);

        try {
            JSONObject jObj = new JSONObject();
            jObj.put("type", "yoga");
            jObj.put("boxid", "NA");
        } catch (Exception er) {

        }

        back.setOnClickListener(mClick);

        // Taps are detected by a touch listener on the RecyclerView rather than by listeners on
        // the item views.
        rvyoga.addOnItemTouchListener(new NewDashMenuRecyclerClick(getActivity(), rvyoga, new NewDashMenuRecyclerClick.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                clickedPosition = position;
                // position indexes exerciseList, the same list the adapter shows, so the tapped
                // row and the item match.
                YogaExerciseEntity item = exerciseList.get(position);

                MyLogger.println("<<<< yoga name : " + item.getName());

                int yogaId = item.getId();
                JSONObject jsonObj = new JSONObject();
                try {

                    jsonObj.put("yogaid", yogaId);
                    jsonObj.put("email", UserDetailEntity.getInstance(getActivity()).getEmail());
                    currentIntent = new Intent(getActivity(), AasnaDetail.class);
                    currentIntent.putExtra("jsonObj", jsonObj.toString());
                    if (item.isPurchaseStatus()) {
                        startActivity(currentIntent);
                    } else {
                        startActivity(currentIntent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        // The empty tag on this request sends the reply to the list branch of
        // onServerResponseSuccess.
        if (Utils.isNetworkAvailable(mContext)) {
            client.makeRequest("http://srv.yogaapp.example/api/v3.0/getYogaList", Utils.getSingleKeyJson("email", UserDetailEntity.getInstance(getActivity()).getEmail()), "", true, VolleyClient.PromptTypes.CircleWithMesz, AppConstants.LABEL_NONE);
        } else {
            // Offline with no cached list, the RecyclerView is left without an adapter.
            if (mSharedData.getYogaData() != null) {
                initData(mSharedData.getYogaData());
                rvyoga.setAdapter(listAdapter);
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (client != null) {
            client.cancelRequest();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onServerResponseError(String tag, String response) {

    }

    /**
     * Reports an unlock of the tapped item under the UpdateCounter tag. A true status in the reply
     * marks the item purchased and opens its detail; otherwise showPurchasePage is called.
     */
    public void unlockYoga() {
        MyLogger.println("Unlock recipe adsadoter");
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject();
            jsonObj.put("email", UserDetailEntity.getInstance(getActivity()).getEmail());
            jsonObj.put("boxid", "NA");
            jsonObj.put("productid", exerciseList.get(clickedPosition).getId());
            jsonObj.put("type", "yoga");
        } catch (Exception er) {
            MyLogger.println("Event Excepton == " + er.getMessage());
        }

        client.makeRequest("http://srv.yogaapp.example/api/v3.0/updateFeaturePurchaseCount", jsonObj.toString(), "UpdateCounter", false, VolleyClient.PromptTypes.None, "");
    }

    @Override
    public void onServerResponseSuccess(String tag, String response) {
        MyLogger.println("Response from server == " + response);

        // Tags are compared ignoring case.
        if (tag.equalsIgnoreCase("UpdateCounter")) {
            try {
                JSONObject jObj = new JSONObject(response);
                boolean status = jObj.getBoolean("status");
                if (status) {

                    // Marks the item locally so the list shows it unlocked without a reload.
                    exerciseList.get(clickedPosition).setPurchaseStatus(true);
                    listAdapter.notifyDataSetChanged();

                    // Stops at zero: with 1 left the count becomes 0, and a further unlock leaves
                    // it at 0.
                    if (REMAINING_COUNT != 0) {
                        REMAINING_COUNT--;
                    }
                    if (currentIntent != null) {
                        getActivity().startActivity(currentIntent);
                    }

                } else {
                    showPurchasePage();
                }
            } catch (Exception err) {

            }

        } else if (tag.equalsIgnoreCase("Remaining")) {
            try {
                JSONObject jObj = new JSONObject(response);
                JSONObject jYoga = jObj.getJSONObject("yoga");
                int totalPurchase = jYoga.getInt("total");
                int totalUnlock = jYoga.getInt("unlocked");
                // For example, a total of 5 with 2 unlocked gives 3 remaining, which is passed to
                // the hosting YogaMainActivity.
                REMAINING_COUNT = totalPurchase - totalUnlock;
                // The type check avoids a failed cast when the fragment is hosted by another
                // activity or is detached.
                if (getActivity() != null && getActivity() instanceof YogaMainActivity) {
                    ((YogaMainActivity) getActivity()).showCaloriePrompt(REMAINING_COUNT);
                }
            } catch (Exception err) {
                MyLogger.println("Exception at recipe = " + err.getMessage());
            }
        } else {
            // The reply is cached before parsing, so even a reply that fails to parse replaces the
            // stored list.
            mSharedData.setYogaData(response);
            initData(response);

            rvyoga.setAdapter(listAdapter);
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Clears and refills exerciseList in place from a JSON array, then installs a new layout
     * manager, item animator and adapter. A JSON error partway through leaves the list holding the
     * items parsed so far, with the old adapter still attached.
     */
    private void initData(String response) {
        try {
            JSONArray array = new JSONArray(response);
            Gson gson = new Gson();
            if (exerciseList != null) {
                exerciseList.clear();
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject jObj = array.getJSONObject(i);
                YogaExerciseEntity item = gson.fromJson(jObj.toString(), YogaExerciseEntity.class);
                exerciseList.add(item);
            }

            mLayoutManager = new LinearLayoutManager(mContext);
            rvyoga.setLayoutManager(mLayoutManager);
            rvyoga.setItemAnimator(new DefaultItemAnimator());

            listAdapter = new YogaExerciseAdapter(getActivity(), exerciseList);
            rvyoga.setAdapter(listAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
            MyLogger.println("Error on parsings json 1234=  " + e.getMessage());
        }
    }

    private void showPurchasePage() {
    }


}
