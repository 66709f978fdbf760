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
    ArrayList<MealRecommendEntity> pendingList;
    String pendingType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.newdb_fragment_meal_fragment_card, container, false);
        inIt();
        // A list that arrived before this view existed is shown now.
        if (pendingList != null) {
            setDataList(pendingList, pendingType);
            pendingList = null;
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list shown now is kept so that a new view made by the pager shows it again.
        vertical_recycler_view = null;
        pendingList = mealList;
    }

    private void inIt() {
        vertical_recycler_view=(RecyclerView)view.findViewById(R.id.meal_recycler_view);
        calories_choice_premium_go=(LinearLayout)view.findViewById(R.id.calories_choice_premium_go);
        calories_choice_premium=(LinearLayout)view.findViewById(R.id.calories_choice_premium);
    }

    /**
     * Before onCreateView the list is kept for it; after, each call builds a new adapter and
     * replaces the old one. datalist must not be null.
     */
    public void setDataList(ArrayList<MealRecommendEntity> datalist, String type){
        // The meals can come back from the server before the pager has made this page's view;
        // the list is then kept and shown by onCreateView.
        if (vertical_recycler_view == null) {
            pendingList = datalist;
            pendingType = type;
            return;
        }
        mealList = datalist;
        pendingType = type;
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
