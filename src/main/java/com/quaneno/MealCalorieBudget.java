package com.quaneno;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

/**
 * Lets the user pick the calorie budget (1, 2 or 3, the same values the dashboard's budget cards
 * store) for meal recommendations. A pick is stored in SettingSharedData and returns RESULT_OK;
 * back returns RESULT_CANCELED, which MealActivityNew (request 300) takes as "close".
 */
public class MealCalorieBudget extends AppCompatActivity implements View.OnClickListener {
	TextView budgetOne, budgetTwo, budgetThree;
	SettingSharedData settingSharedData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_meal_calorie_budget);
		settingSharedData = new SettingSharedData(this);
		budgetOne = (TextView) findViewById(R.id.meal_budget_one);
		budgetTwo = (TextView) findViewById(R.id.meal_budget_two);
		budgetThree = (TextView) findViewById(R.id.meal_budget_three);
		budgetOne.setText(R.string.meal_budget_one);
		budgetTwo.setText(R.string.meal_budget_two);
		budgetThree.setText(R.string.meal_budget_three);
		budgetOne.setOnClickListener(this);
		budgetTwo.setOnClickListener(this);
		budgetThree.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == budgetOne) {
			settingSharedData.setCaloriesBudget(1);
		} else if (v == budgetTwo) {
			settingSharedData.setCaloriesBudget(2);
		} else if (v == budgetThree) {
			settingSharedData.setCaloriesBudget(3);
		} else {
			return;
		}
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_CANCELED);
		finish();
	}
}
