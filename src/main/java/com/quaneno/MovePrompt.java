/*
 * Lets the user move a logged food to another meal by tapping one of five meal labels. onCreate
 * reads the food from the "object" extra and gives every label the same listener. The listener
 * turns the tapped view into a meal code and calls moveFood. moveFood writes that code into the
 * food and updates the database, and it closes the screen only when the update reports success.
 */
package com.quaneno;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dravavik.bledemo.dravavik.MyLogger;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class MovePrompt extends Activity {
	FatToFitDB db;
	CaloriesTrackerImpl calorieDB;
	FoodAddedEntity food;
	TextView breakfast,lunch,dinner,snack,beverage;
	View.OnClickListener mClick=new View.OnClickListener() {
		// Compares the tapped view's id with each label in turn; the codes are not in screen
		// order.
		@Override
		public void onClick(View v) {
			// meal type codes: breakfast 1, lunch 3, dinner 7, snack 5, beverage 9
			int type= (v.getId())==breakfast.getId()?1:
					(v.getId())==lunch.getId()?3:
					(v.getId())==dinner.getId()?7:
                    (v.getId())==snack.getId()?5:
					(v.getId())==beverage.getId()?9:0;
			moveFood(food,type);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calorie_move);
		food=(FoodAddedEntity)getIntent().getSerializableExtra("object");
		db=new FatToFitDB(this);
		calorieDB=new CaloriesTrackerImpl(this);
		breakfast=(TextView)findViewById(R.id.tv_breakfast);
		lunch=(TextView)findViewById(R.id.tv_lunch);
		dinner=(TextView)findViewById(R.id.tv_dinner);
		snack=(TextView)findViewById(R.id.tv_snack);
		beverage=(TextView)findViewById(R.id.tv_beverage);
		breakfast.setOnClickListener(mClick);
		lunch.setOnClickListener(mClick);
		dinner.setOnClickListener(mClick);
		snack.setOnClickListener(mClick);
		beverage.setOnClickListener(mClick);
	}

	private void moveFood(FoodAddedEntity food,int type){
		// With no "object" extra the food is null and taps do nothing.
		if(food==null)
			return;
		// Stored as a decimal string, so a tap on lunch sets the type to "3".
		food.setType(""+type);
		long val=db.updateFoodAdded(food);
		MyLogger.println("Food moved to =="+type+"==="+val);
		// A result of 0 or less leaves the screen open with no message, so the user can pick
		// again.
		if(val>0){
			Toast.makeText(this,getResources().getString(R.string.move_success),Toast.LENGTH_SHORT).show();
			finish();
		}
	}
}
