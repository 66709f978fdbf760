package com.quaneno;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dravavik.bledemo.dravavik.MyLogger;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

/**
 * Fragment that lists one meal type's recommendations vertically.
 */
public class MealFragmentCardList extends Fragment {
    View view;
    RecyclerView vertical_recycler_view;

    MealFragmentCardAdapter vertAdapter;
    ArrayList<MealRecommendEntity> mealList;
    LinearLayout calories_choice_premium_go,calories_choice_premium;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.newdb_fragment_meal_fragment_card, container, false);
        inIt();
        return view;
    }

    private void inIt() {
        vertical_recycler_view=(RecyclerView)view.findViewById(R.id.meal_recycler_view);
        calories_choice_premium_go=(LinearLayout)view.findViewById(R.id.calories_choice_premium_go);
        calories_choice_premium=(LinearLayout)view.findViewById(R.id.calories_choice_premium);
    }

    /**
     * Call this only after onCreateView, because it uses the views found in inIt. Each call builds
     * a new adapter and replaces the old one. datalist must not be null.
     */
    public void setDataList(ArrayList<MealRecommendEntity> datalist, String type){
        // getActivity() supplies the context, which the adapter later casts to Activity.
        vertAdapter=new MealFragmentCardAdapter(getActivity(),type);
        LinearLayoutManager llm=new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL, false);
        vertAdapter.setData(datalist);
        vertical_recycler_view.setLayoutManager(llm);
        vertical_recycler_view.setAdapter(vertAdapter);
        calories_choice_premium_go.setVisibility(View.GONE);
        MyLogger.println("checkallList<<<<<<<"+datalist.toString());
    }

    public void showPurchasePage() {

    }

}
