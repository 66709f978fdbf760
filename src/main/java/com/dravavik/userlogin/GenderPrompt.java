/*
 * Lets the user pick a gender from two tappable options and returns the choice to the calling
 * activity. An incoming "gender" extra, matched case-insensitively against Male and Female,
 * highlights the current choice; any other value, or no extra, leaves both options plain. Tapping
 * an option highlights it, greys the other, puts the matching string resource under the "Gender"
 * key with RESULT_OK, and finishes.
 */
package com.dravavik.userlogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravavik.bledemo.utils.Util;

import mig.mebase.handler.R;

public class GenderPrompt extends Activity {

	private Context mContext = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Util.onActivityCreateSetTheme(this,this);
		setContentView(R.layout.gender_prompt);

		mContext = this;

		initView();
	}

	private void initView() {

		// Resources come from two R classes: the images and the selected colour from
		// mig.mebase.handler.R, and the grey colour and the gender strings from the app package R.
		LinearLayout ivmale = (LinearLayout) findViewById(R.id.iv_male);
		LinearLayout ivfmale = (LinearLayout) findViewById(R.id.iv_female);
		final ImageView male = (ImageView) findViewById(R.id.male);
		final ImageView female = (ImageView) findViewById(R.id.female);
		final TextView male_text = (TextView) findViewById(R.id.male_text);
		final TextView female_text = (TextView) findViewById(R.id.female_text);
		// The extra is read under lowercase "gender", but the result goes back under "Gender", so
		// callers must use the matching key in each direction.
		String gender = getIntent().getStringExtra("gender");
		if(gender != null) {
			if(gender.equalsIgnoreCase("Male")) {
				male.setImageResource(R.drawable.profile_male_s);
				male_text.setTextColor(ContextCompat.getColor(this, R.color.gender_selected_text));
			} else if(gender.equalsIgnoreCase("Female")) {
				female.setImageResource(R.drawable.profile_female_s);
				female_text.setTextColor(ContextCompat.getColor(this, R.color.gender_selected_text));
			}
		}

		// The returned value comes from the string resource, not from the incoming extra. The
		// highlight change happens just before finish, so it shows only briefly.
		ivmale.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				male.setImageResource(R.drawable.profile_male_s);
				male_text.setTextColor(ContextCompat.getColor(mContext,R.color.gender_selected_text));
				female.setImageResource(R.drawable.profile_female);
				female_text.setTextColor(ContextCompat.getColor(mContext, com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.color.text_grey_color));

				Intent intent = new Intent();
				String gender = getResources()
						.getString(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.string.male);
				intent.putExtra("Gender", gender);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		ivfmale.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				male.setImageResource(R.drawable.profile_male);
				male_text.setTextColor(ContextCompat.getColor(mContext,com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.color.text_grey_color));
				female.setImageResource(R.drawable.profile_female_s);
				female_text.setTextColor(ContextCompat.getColor(mContext,R.color.gender_selected_text));

				Intent intent = new Intent();
				String gender = getResources().getString(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.string.female);
				intent.putExtra("Gender", gender);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

}
