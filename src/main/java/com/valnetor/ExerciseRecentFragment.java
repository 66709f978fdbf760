/*
 * Shows the strength exercise list. onCreateView first fills the list from JSON cached in
 * AppSharedData, then, when the network is up, requests fresh data through VolleyClient with this
 * fragment as the IResponseUpdater. A successful reply is parsed with Gson into
 * ExerciseRecentEntity items, stored back as the new cache and swapped into the shared
 * exerciseArrayList that the adapter displays. Tapping a row opens RecentExerciseDetail with the
 * entity taken from the adapter's filtered list.
 */
package com.valnetor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.social.CacheSharedData;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ExerciseRecentFragment extends Fragment implements  IResponseUpdater   {

    View view;
    private Context mContext;

    ListView search_listView;
    TextView noDataSearch;
    RecentExerciseListAdapter listAdapter;
    ArrayList<ExerciseRecentEntity> exerciseArrayList;

    CacheSharedData cacheSharedData;
    ArrayList<WorkoutPlanExerciseEntity> catgoryArray;

    VolleyClient client;
    AppSharedData sharedData;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.exercise_fragment, container, false);


        search_listView = (ListView) view.findViewById(R.id.food_searchList);
        noDataSearch = (TextView) view.findViewById(R.id.tv_searchList_nodata);

        cacheSharedData = new CacheSharedData(getActivity());
        exerciseArrayList = new ArrayList<>();
        // The adapter is given exerciseArrayList, the same list the server callback later clears
        // and refills; setData is called again after each fill.
        listAdapter = new RecentExerciseListAdapter(getActivity(), exerciseArrayList);
        search_listView.setAdapter(listAdapter);
        mContext = getActivity();
        client=new VolleyClient(getActivity(),ExerciseRecentFragment.this);
        sharedData = new AppSharedData(getActivity());
        catgoryArray=new ArrayList<WorkoutPlanExerciseEntity>();
        if(sharedData.getExerciseStrength() != null) {
            Gson gson = new Gson();
            try {
                // Cache parsing stops at the first bad element with a JSONException. The items
                // read before it are still shown, because setData runs after the catch.
                JSONArray Jarray = new JSONArray(sharedData.getExerciseStrength());
                for(int i=0; i<Jarray.length();i++){
                    ExerciseRecentEntity listModel = gson.fromJson(Jarray.getString(i),ExerciseRecentEntity.class);
                    exerciseArrayList.add(listModel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("<<<< exercise fragment parsed list is : "+exerciseArrayList.toString());
            listAdapter.setData(exerciseArrayList);
        }

        // The request is sent only when a network is available; offline, the list shows just the
        // cached data. The reply arrives in onServerResponseSuccess or onServerResponseError.
        if(Utils.isNetworkAvailable(mContext))
        client.makeRequest("https://api.example/api/v3.0/getStrengthExercise",
                Utils.getSingleKeyJson("email", UserDetailEntity.getInstance(getActivity()).getEmail())
                ,"WORKOUT_EXERCISE",true, VolleyClient.PromptTypes.CircleWithMesz,AppConstants.LABEL_FETCHING);

        search_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the adapter's filtered list so the clicked position maps to the
                // visible row. The entity is passed whole as the "entity" extra.
                ArrayList<ExerciseRecentEntity> exercise = ( (RecentExerciseListAdapter) search_listView.getAdapter()).getFilteredExercise();
                Intent recentDetailIntent = new Intent(getActivity(), RecentExerciseDetail.class);
                recentDetailIntent.putExtra("entity", exercise.get(position));
                getActivity().startActivity(recentDetailIntent);

            }
        });

        return view;
    }

    @Override
    public void onServerResponseSuccess(String responseCode, String response) {

            MyLogger.println("<<<< exercise Response from server is ==" + response);
        try {
            Gson gson = new Gson();
            JSONArray Jarray = new JSONArray(response);
            // The response is cached only after all of its elements have been read.
            ArrayList<ExerciseRecentEntity> parsedList = new ArrayList<>();
            for(int i=0; i<Jarray.length();i++){
                ExerciseRecentEntity listModel = gson.fromJson(Jarray.getString(i),ExerciseRecentEntity.class);
                parsedList.add(listModel);
            }
            // Reached only when every element parsed. A failure anywhere in the loop skips the
            // cache write, the clear and the refresh, so the old list stays on screen.
            sharedData.setExerciseStrength(response);
            exerciseArrayList.clear();
            exerciseArrayList.addAll(parsedList);
            System.out.println("<<<< exercise fragment parsed list is : "+exerciseArrayList.toString());
            listAdapter.setData(exerciseArrayList);
        } catch (Exception e) {
            MyLogger.println("<<<< exercise All Events Error on parsing here===" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onServerResponseError(String responseCode, String response) {
        // Errors are only printed, and the cached list loaded in onCreateView stays displayed.
        System.out.println("<<<< Response from server is exception == " + response);
    }
}
