/*
 * Lists the user's saved meals, read from JuicerDaoImpl as TYPE_MEAL records, or shows the noMeal
 * card when there are none. Create-meal taps and selections in the adapter go to the listener set
 * through setListner, which stays optional; nothing is sent while it is null. refreshData queries
 * the store again and switches between the list and the card. It runs once when the view is built
 * and again after request 117 returns RESULT_OK.
 */
package com.quaneno;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mitano.SearchFoodListAdapter;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

public class MyMeal extends Fragment {

	MyMealAdapter adapter;
	ListView listview;
	LinearLayout createMeal;
	CardView noMeal;
	JuicerDaoImpl juiceDB;
	SearchFoodListAdapter.onFoodSelectChange foodChange;
	View.OnClickListener mClick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Sends a null food, false and "MyMeal" as the source to signal a create-meal request
			// rather than a chosen food.
			if(v.getId()==createMeal.getId()&&foodChange!=null)
				foodChange.updateFoodList(null,false,"MyMeal");
		}
	};



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view=inflater.inflate(R.layout.fragment_my_meal, container, false);
		initView(view);
		return view;
	}

	private void initView(View v){
		listview=(ListView)v.findViewById(R.id.food_searchList);
		createMeal=(LinearLayout)v.findViewById(R.id.ln_createMeal);
		noMeal=(CardView)v.findViewById(R.id.tv_noMeal);
		createMeal.setOnClickListener(mClick);
		juiceDB=new JuicerDaoImpl(getActivity());
		ArrayList<JuicerEntity>list=juiceDB.getAllRecentData(MealJuiceType.TYPE_MEAL);
		adapter=new MyMealAdapter(this);
		// The wrapper reads foodChange when an event happens, so a listener set after the view is
		// built still receives adapter events.
		adapter.setfoodSelectionListner(new MyMealAdapter.onFoodSelectChange() {
			@Override
			public void updateFoodList(Object food, boolean showFoodDetail, String from) {
				if(foodChange!=null)
					foodChange.updateFoodList(food,showFoodDetail,from);
			}
		});
		if(list!=null){
			System.out.println("Juice list size is = "+list.size());
			listview.setAdapter(adapter);
			adapter.setData(list);
		}
		// Queries the store a second time so the empty card and list visibility match what it
		// holds.
		refreshData();

	}

	/**
	 * Uses juiceDB, the adapter and the views from initView, so it must not run before
	 * onCreateView.
	 */
	public void refreshData(){
		ArrayList<JuicerEntity>list=juiceDB.getAllRecentData(MealJuiceType.TYPE_MEAL);
		adapter.setData(list);
		if(list.size()<=0){
			noMeal.setVisibility(View.VISIBLE);
			listview.setVisibility(View.GONE);
		}else{
			noMeal.setVisibility(View.GONE);
			listview.setVisibility(View.VISIBLE);
		}
	}

	public void setListner(SearchFoodListAdapter.onFoodSelectChange listner){
		this.foodChange=listner;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("On Server response meal delete == "+requestCode+"=="+resultCode);
		// Only request 117 with RESULT_OK reloads; cancels and other request codes leave the list
		// as it is.
		if(requestCode==117&&resultCode==Activity.RESULT_OK){
			refreshData();
		}
	}
}
