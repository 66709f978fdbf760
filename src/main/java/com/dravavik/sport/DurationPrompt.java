/*
 * Lets the user pick a goal on a cyclic numeric wheel and returns the choice to the calling
 * activity. The sportsType extra sets the range and unit label, and the currentGoal extra
 * preselects a position. The wheel listener keeps currentValue up to date, and the Done tap
 * returns it as the selected extra and finishes.
 */
package com.dravavik.sport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.demo.spinnerwheel.AbstractWheel;
import com.demo.spinnerwheel.OnWheelChangedListener;
import com.demo.spinnerwheel.adapters.NumericWheelAdapter;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class DurationPrompt extends Activity {

	private AbstractWheel mins;
	/**
	 * These defaults apply when no sportsType extra is given. onCreate narrows them before the
	 * adapter is built.
	 */
	private int MIN_RANGE = 1000, MAX_RANGE = 5000;
	TextView txtDone, unit;
	String sportsType = "Pedometer",currentGoal = "0";
	/**
	 * Holds a wheel position, not the number shown. It starts at 0 and is what Done returns.
	 */
	int currentValue;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.band_duration_prompt);
		mins = (AbstractWheel)findViewById(R.id.id_goalitems);
		txtDone = (TextView)findViewById(R.id.txtDone);
		unit = (TextView)findViewById(R.id.valueUnit1);
		sportsType = getIntent().getStringExtra("sportsType");

		currentGoal = getIntent().getStringExtra("currentGoal");
		
		if(sportsType != null)
		{
			System.out.println("<<<< sportstype : "+sportsType+" << == >> "+currentGoal);
			
			// Exact names and substrings are mixed here: any type containing walk gets the step
			// range, and anything unmatched falls to 10–500 minutes.
			if(sportsType.equalsIgnoreCase("push-up") || sportsType.equalsIgnoreCase("sit-up") || sportsType.contains("rope skipping")){
				 MIN_RANGE = 10;
			 	   	MAX_RANGE = 500;
			 	   unit.setText("Count");
			}else if(sportsType.equalsIgnoreCase("pedometer") || sportsType.contains("walk")){
				MIN_RANGE = 1000;
		 	   	MAX_RANGE = 5000;
		 	   unit.setText("Steps");
			}
			else{
				MIN_RANGE = 10;
			 	   	MAX_RANGE = 500;
			 	   unit.setText(" Min");
			}
			
		}
		  mins.setViewAdapter(new NumericWheelAdapter(this, MIN_RANGE, MAX_RANGE));
		  mins.setCyclic(true);
		  mins.setAllItemsVisible(true);
		  
		  // currentGoal must be a decimal integer string, because parseInt throws for null or
		  // non-numeric text.
		  int cg = Integer.parseInt(currentGoal);
		  
		  // The wheel index is the goal minus MIN_RANGE. For example, 1500 on the 1000–5000 range
		  // selects item 500, and Done returns 500. A goal below the range leaves currentValue at
		  // 0.
		  if(cg >= MIN_RANGE){
			  mins.setCurrentItem(Integer.parseInt(currentGoal) - MIN_RANGE);
			  currentValue =mins.getCurrentItem();
		  }
		  
		 
		  mins.addChangingListener(onWheelChangedListener);
		  
		  txtDone.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent returnIntent = new Intent();
					returnIntent.putExtra("selected",currentValue);
					System.out.println("<<<< current item on ok click : "+currentValue);
					setResult(Activity.RESULT_OK,returnIntent);
					finish();
				}
			});
		  
	}
	OnWheelChangedListener onWheelChangedListener = new OnWheelChangedListener() {
		
		@Override
		public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
			// Overwrites currentValue on every turn, so Done returns the latest position.
			System.out.println("SetGoalsAct.init>>>>>>"+newValue+"======"+oldValue); 
			currentValue = newValue;
		}
	};
}
