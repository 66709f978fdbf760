/*
 * The list and its adapter are created in onCreateView, and the request is sent there only when a
 * network is available. onServerResponseSuccess parses each array element with Gson into exercises
 * and hands them to the adapter, which copies them and drops any active filter. A tap reads the
 * adapter's filtered list, so the position matches the row shown.
 */
package com.valnetor;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.google.gson.Gson;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Cardio page of the exercise screen: the cardio exercises from the server (getCardioExercise),
 * filtered by ExerciseMain's search box through listAdapter. Tapping one opens its detail, where
 * it can be logged.
 */
public class ExerciseAllFragment extends Fragment implements IResponseUpdater {

    /**
     * This is null until onCreateView runs, which is why the response handler checks it.
     */
    public RecentExerciseListAdapter listAdapter;
    /**
     * The adapter keeps its own copy, so changes made here show only after setData.
     */
    private final ArrayList<ExerciseRecentEntity> exercises = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final ListView listView = new ListView(getActivity());
        listAdapter = new RecentExerciseListAdapter(getActivity(), exercises);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), RecentExerciseDetail.class);
                // The position indexes the filtered list, not exercises, because rows show the
                // filtered list. The entity travels as a Serializable extra.
                intent.putExtra("entity", listAdapter.getFilteredExercise().get(position));
                // Started from the activity, so request code 101 comes back to the activity's
                // onActivityResult, not the fragment's.
                getActivity().startActivityForResult(intent, 101);
            }
        });
        // Without a network nothing is requested, and the list stays empty until the view is
        // created again.
        if (Utils.isNetworkAvailable(getActivity())) {
            new VolleyClient(getActivity(), this).makeRequest("https://api.example/api/v3.0/getCardioExercise",
                    Utils.getSingleKeyJson("email", UserDetailEntity.getInstance(getActivity()).getEmail()),
                    "CARDIO_EXERCISE", true, VolleyClient.PromptTypes.CircleWithMesz, AppConstants.LABEL_FETCHING);
        }
        return listView;
    }

    @Override
    public void onServerResponseSuccess(String responseCode, String response) {
        try {
            Gson gson = new Gson();
            // The reply must be a JSON array. Each element is read back as text, so getString
            // yields an object's JSON, which Gson then parses.
            JSONArray array = new JSONArray(response);
            // Clearing happens only after the array parses. If one element then fails, exercises
            // keeps the items before it, but the adapter is not updated.
            exercises.clear();
            for (int i = 0; i < array.length(); i++) {
                exercises.add(gson.fromJson(array.getString(i), ExerciseRecentEntity.class));
            }
            if (listAdapter != null) {
                listAdapter.setData(exercises);
            }
        } catch (Exception e) {
            MyLogger.println("Cardio exercise parse error = " + e.getMessage());
        }
    }

    @Override
    public void onServerResponseError(String responseCode, String response) {
        MyLogger.println("Cardio exercise request failed = " + response);
    }
}
