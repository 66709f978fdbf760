/*
 * Builds a vertical list of the workout plans handed in through the arguments and gives them,
 * together with the level type, to WorkoutMainAdapter.
 */
package com.evrevo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * One level page of the workout plans (arguments: "data", the plans of that level, and "type",
 * beginners / intermediate / advanced), listed with WorkoutMainAdapter.
 */
public class WorkoutMainFragment extends Fragment {

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        Bundle args = getArguments();
        ArrayList<WorkoutMainModel> plans = null;
        String type = null;
        if (args != null) {
            // The "data" list comes back as a Serializable and is cast unchecked, so its items
            // must be WorkoutMainModel.
            plans = (ArrayList<WorkoutMainModel>) args.getSerializable("data");
            type = args.getString("type");
        }
        // Missing arguments or a missing "data" entry give an empty list, so the adapter always
        // gets a non-null list; type may stay null.
        if (plans == null) {
            plans = new ArrayList<>();
        }
        recyclerView.setAdapter(new WorkoutMainAdapter(getActivity(), plans, type));
        return recyclerView;
    }
}
