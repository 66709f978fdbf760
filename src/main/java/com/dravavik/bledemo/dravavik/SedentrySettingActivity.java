/*
 * Lets the user set a sedentary (long-sit) reminder. Two cyclic hour wheels pick the start and end
 * hour, and seven day toggles are mirrored in _repeat, indexed Monday 0 to Sunday 6. onCreate
 * reads any saved LongSit from SettingSharedData with Gson, and initforClock applies it to the
 * wheels and toggles, or uses defaults of 8 to 18 on every day. Done refuses an empty day set;
 * otherwise it stores a LongSit built from the wheels, days and duration, marks the reminder as
 * set, and finishes with RESULT_OK and the same values as extras.
 */
package com.dravavik.bledemo.dravavik;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.demo.spinnerwheel.AbstractWheel;
import com.demo.spinnerwheel.OnWheelScrollListener;
import com.demo.spinnerwheel.adapters.AbstractWheelTextAdapter;
import com.demo.spinnerwheel.adapters.NumericWheelAdapter;
import com.google.gson.Gson;
import com.ido.ble.protocol.model.LongSit;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class SedentrySettingActivity extends AppCompatActivity  implements View.OnClickListener{
	private AppPreference appPreference;
	TextView cancel,done;
	ToggleButton toggle_mon,toggle_tue,toggle_wed,toggle_thu,toggle_fri,toggle_sat,toggle_sun;
	/**
	 * Selected days, index 0 for Monday through 6 for Sunday, matching the toggle labels mapped in
	 * onClick(View); that method and initforClock keep it in step with the toggles.
	 */
	boolean []_repeat = new boolean[7];
	/**
	 * Reminder interval passed to LongSit.setInterval and returned as the duration extra; it stays
	 * 15 unless a request-207 result replaces it.
	 */
	int duration = 15;
	SettingSharedData settingData;
	LongSit savedSedentary;
	/**
	 * Comma-separated day list that displayString rebuilds as a side effect.
	 */
	StringBuilder strToShow;
	private boolean timeChanged = false;
	private boolean timeScrolled = false;
	LinearLayout containerView;
	ImageView halfBlack;
	AbstractWheel value1,value2;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Util.onActivityCreateSetTheme(this,SedentrySettingActivity.this);
		setContentView(R.layout.sedentry_setting_activity);
		Utils.setstatusBarColor(R.color.mealplan_header_status, SedentrySettingActivity.this);
		value1 = (AbstractWheel) findViewById(R.id.value1);
		value2 = (AbstractWheel) findViewById(R.id.value2);
		cancel = (TextView) findViewById(mig.mebase.handler.R.id.cancel);
		done = (TextView) findViewById(mig.mebase.handler.R.id.done);
		toggle_mon = (ToggleButton) findViewById(R.id.toggle_mon);
		toggle_tue = (ToggleButton) findViewById(R.id.toggle_tue);
		toggle_wed = (ToggleButton) findViewById(R.id.toggle_wed);
		toggle_thu = (ToggleButton) findViewById(R.id.toggle_thu);
		toggle_fri = (ToggleButton) findViewById(R.id.toggle_fri);
		toggle_sat = (ToggleButton) findViewById(R.id.toggle_sat);
		toggle_sun = (ToggleButton) findViewById(R.id.toggle_sun);
		containerView = (LinearLayout) findViewById(mig.mebase.handler.R.id.container);
		halfBlack = (ImageView) findViewById(R.id.halfBlack);

		// The activity itself handles the seven toggles through onClick(View), while Done, Cancel
		// and halfBlack go to mClick.
		toggle_mon.setOnClickListener(this);
		toggle_tue.setOnClickListener(this);
		toggle_wed.setOnClickListener(this);
		toggle_thu.setOnClickListener(this);
		toggle_fri.setOnClickListener(this);
		toggle_sat.setOnClickListener(this);
		toggle_sun.setOnClickListener(this);

		strToShow = new StringBuilder("");

		appPreference = AppPreference.getInstance(SedentrySettingActivity.this);
		settingData = new SettingSharedData(SedentrySettingActivity.this);
		System.out.println("<<<< finishing values at starting are 0000 : " + settingData.getSedentaryData());

		// An empty stored string skips parsing. A parse failure is only logged, which leaves
		// savedSedentary null so initforClock falls back to the defaults.
		if (!settingData.getSedentaryData().equalsIgnoreCase("")) {
			try {
				System.out.println("<<<< finishing values at starting are 1111 : " + settingData.getSedentaryData());
				savedSedentary = new Gson().fromJson(settingData.getSedentaryData(), LongSit.class);

			} catch (Exception e) {
				System.out.println("<<<< finishing values at starting are  exeception : " + e);
			}
		}

		done.setOnClickListener(mClick);
		cancel.setOnClickListener(mClick);
		halfBlack.setOnClickListener(mClick);
		// Must run after savedSedentary is parsed, because it chooses between the saved values and
		// the defaults.
		initforClock();
	}

	View.OnClickListener mClick = new View.OnClickListener() {

		public void onClick(View v) {
			int id = v.getId();
			if (id == done.getId()) {
				// isAllTrue returns 0 only when no day is selected, so at least one day is
				// required.
				if (isAllTrue(_repeat) == 0) {
					Toast.makeText(SedentrySettingActivity.this, "Choose atleast one day for sedentary reminder", Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent();
					// The result extras mirror the LongSit fields for the calling activity.
					intent.putExtra("duration", duration);
					intent.putExtra("repeat", _repeat);
					intent.putExtra("starting_hour", (value1.getCurrentItem() + BandConnectionStatusImpl.longSeatMinValue()));
					// Wheel item indices plus the wheels' first value, longSeatMinValue(), so hours.
					intent.putExtra("finishing_hour", (value2.getCurrentItem() + BandConnectionStatusImpl.longSeatMinValue()));
					LongSit longSit = new LongSit();
					longSit.setWeeks(_repeat);
					MyLogger.println("SYNERGYBAND>>>>>>>>>>bandcheck>>process>>>> clock_pack5=4= " + _repeat);
					longSit.setInterval(duration);
					longSit.setStartHour((value1.getCurrentItem() + BandConnectionStatusImpl.longSeatMinValue()));
					// Saving from this screen always switches the reminder on.
					longSit.setOnOff(true);
					longSit.setEndHour((value2.getCurrentItem() + BandConnectionStatusImpl.longSeatMinValue()));
					// Stored as LongSit.toString(); onCreate reads the same key back through Gson.
					settingData.setSedentaryData(longSit.toString());
					setResult(RESULT_OK, intent);
					appPreference.setSedentarySet(true);
					finish();
				}
			} else if (id == cancel.getId()) {
				finish();
			}
		}
	};

	private void initforClock() {

		// These are static adapter fields, so the colour and size are shared across the process
		// rather than set per wheel.
		AbstractWheelTextAdapter.DEFAULT_TEXT_COLOR = R.color.text_clr;
		AbstractWheelTextAdapter.DEFAULT_TEXT_SIZE = 30;

		// Each wheel lists hours from longSeatMinValue() to longSeatMaxValue() with two digits, so
		// 8 shows as 08; cyclic lets scrolling wrap from the last hour back to the first.
		value1.setViewAdapter(new NumericWheelAdapter(this, BandConnectionStatusImpl.longSeatMinValue(), BandConnectionStatusImpl.longSeatMaxValue(), "%02d"));
		value1.setCyclic(true);
		value2.setViewAdapter(new NumericWheelAdapter(this, BandConnectionStatusImpl.longSeatMinValue(), BandConnectionStatusImpl.longSeatMaxValue(), "%02d"));
		value2.setCyclic(true);
		if (savedSedentary != null) {
			// Wheel positions are item indices, so the stored hour minus the first hour gives the
			// index; with a first hour of 6, hour 8 becomes index 2.
			value1.setCurrentItem(savedSedentary.getStartHour() - BandConnectionStatusImpl.longSeatMinValue());
			value2.setCurrentItem(savedSedentary.getEndHour() - BandConnectionStatusImpl.longSeatMinValue());
			// Called for its side effect of checking the saved days' toggles; the returned label
			// is discarded.
			displayString(savedSedentary.getWeeks());
			// keep the selected days in step with the restored toggles
			System.arraycopy(savedSedentary.getWeeks(), 0, _repeat, 0, 7);
		} else {
			// Defaults are 8 to 18 with every day selected, setting each toggle and its _repeat
			// entry together.
			value1.setCurrentItem(8 - BandConnectionStatusImpl.longSeatMinValue());
			value2.setCurrentItem(18 - BandConnectionStatusImpl.longSeatMinValue());
			toggle_mon.setChecked(true);
			_repeat[0] = true;
			toggle_tue.setChecked(true);
			_repeat[1] = true;
			toggle_wed.setChecked(true);
			_repeat[2] = true;
			toggle_thu.setChecked(true);
			_repeat[3] = true;
			toggle_fri.setChecked(true);
			_repeat[4] = true;
			toggle_sat.setChecked(true);
			_repeat[5] = true;
			toggle_sun.setChecked(true);
			_repeat[6] = true;

		}
		// Only these flags change while scrolling; the chosen hours are read from the wheels when
		// Done is pressed.
		OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(AbstractWheel wheel) {
				timeScrolled = true;
			}

			@Override
			public void onScrollingFinished(AbstractWheel wheel) {
				timeScrolled = false;
				timeChanged = true;
				timeChanged = false;
			}
		};

		value1.addScrollingListener(scrolledListener);
		value2.addScrollingListener(scrolledListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 207 with RESULT_OK changes duration, which defaults to 15 when the extra is
		// absent.
		if (requestCode == 207) {
			if (resultCode == RESULT_OK) {
				duration = data.getIntExtra("duration", 15);

			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back reports RESULT_CANCELED and saves nothing.
		halfBlack.setVisibility(View.GONE);
		setResult(RESULT_CANCELED);
		finish();
	}

	/**
	 * Builds one character per day in index order, '1' when selected and '0' otherwise; Monday and
	 * Sunday alone give 1000001. All seven cases do the same thing.
	 */
	private String getRepertAlarmStatus(boolean[] array) {
		String str = "";
		for (int i = 0; i < 7; i++) {
			switch (i) {
				case 0:
					if (array[i]) {
						str = str + "1";
					} else {
						str = str + "0";
					}

					break;
				case 1:
					if (array[i]) {
						str = str + "1";
					} else {
						str = str + "0";
					}

					break;
				case 2:
					if (array[i]) {
						str = str + "1";
					} else {
						str = str + "0";
					}

					break;
				case 3:
					if (array[i]) {
						str = str + "1";
					} else {
						str = str + "0";
					}

					break;
				case 4:
					if (array[i]) {
						str = str + "1";
					} else {
						str = str + "0";
					}

					break;
				case 5:
					if (array[i]) {
						str = str + "1";
					} else {
						str = str + "0";
					}

					break;
				case 6:
					if (array[i]) {
						str = str + "1";
					} else {
						str = str + "0";
					}

					break;

			}

		}

		MyLogger.println("Synergy repeat alarm string value " + str);
		return str;
	}

	boolean mServiceBound = false;
	private boolean connectionStatus = false;

	@Override
	protected void onStart() {
		super.onStart();
		MyLogger.println("<<<checking DeviceCallBack MainWristActivity onConnected ");
		connectionStatus = true;


	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onClick(View view) {
		int repeatIndex = 0;
		ToggleButton toggle = (ToggleButton) view;
		String str = toggle.getTextOn().toString();
		if (str.equalsIgnoreCase("MON")) {
			repeatIndex = 0;
		} else if (str.equalsIgnoreCase("TUE")) {
			repeatIndex = 1;
		} else if (str.equalsIgnoreCase("WED")) {
			repeatIndex = 2;
		} else if (str.equalsIgnoreCase("THU")) {
			repeatIndex = 3;
		} else if (str.equalsIgnoreCase("FRI")) {
			repeatIndex = 4;
		} else if (str.equalsIgnoreCase("SAT")) {
			repeatIndex = 5;
		} else if (str.equalsIgnoreCase("SUN")) {
			repeatIndex = 6;
		}
		// Copies the toggle's new checked state into _repeat, which Done reads.
		if (!toggle.isChecked()) {
			_repeat[repeatIndex] = false;
		} else {
			_repeat[repeatIndex] = true;

		}

		System.out.println("<<<< displayString 0000 a : " + _repeat[repeatIndex] + " << == >> " + repeatIndex);

	}

	/**
	 * Builds a short label from the day flags, checks the toggle of each selected day and rebuilds
	 * strToShow. Monday to Friday collapse to Weekdays, and Saturday plus Sunday collapse to
	 * Weekends; Monday and Wednesday alone give the label MonWed.
	 */
	private String displayString(boolean[] s) {
		System.out.println("<<<< displayString 0000 :  " + s);
		StringBuilder show1 = new StringBuilder("");
		StringBuilder show2 = new StringBuilder("");
		if (strToShow.length() > 0) {
			strToShow.delete(0, strToShow.length() - 1);
		}
		// Weekday names and strToShow entries are added only when not all five weekdays are set.
		if (s[0] && s[1] && s[2] && s[3] && s[4]) {
			show1.append("Weekdays");
		} else {
			if (s[0]) {
				show1.append("Mon");
				strToShow.append("Mon, ");
				toggle_mon.setChecked(true);

			}
			if (s[1]) {
				show1.append("Tue");
				strToShow.append("Tue, ");
				toggle_tue.setChecked(true);

			}
			if (s[2]) {
				show1.append("Wed");
				strToShow.append("Wed, ");
				toggle_wed.setChecked(true);

			}
			if (s[3]) {
				show1.append("Thu");
				strToShow.append("Thu, ");
				toggle_thu.setChecked(true);

			}
			if (s[4]) {
				show1.append("Fri");
				strToShow.append("Fri, ");
				toggle_fri.setChecked(true);

			}
		}
		System.out.println("<<<< displayString 2222 :  " + show1);
		if (s[5] && s[6]) {

			show2.append("Weekends");
			toggle_sat.setChecked(true);
			toggle_sun.setChecked(true);

			strToShow.append("Sat, Sun, ");
		} else if (s[5]) {
			show2.append("Sat");
			strToShow.append("Sat, ");
			toggle_sat.setChecked(true);
		} else if (s[6]) {
			show2.append("Sun");
			strToShow.append("Sun, ");
			toggle_sun.setChecked(true);
		} else {
			show2.append("");
		}
		// Joins the two parts: the weekend part alone becomes the label, otherwise it is appended
		// after the weekday part.
		if (show2.toString().equals("")) {
			if (!show1.toString().equals("")) {

			}
		} else if (show1.toString().equals("")) {
			show1 = show2;
		} else {
			show1.append(show2);

		}
		System.out.println("<<<< displayString 3333 :  " + show1);

		// With no day set, the label reads Not Set and every toggle is cleared; with all seven
		// set, Everyday is appended and every toggle is checked.
		if (isAllTrue(s) == 0) {
			show1.append("Not Set");
			toggle_mon.setChecked(false);
			toggle_tue.setChecked(false);
			toggle_wed.setChecked(false);
			toggle_thu.setChecked(false);
			toggle_fri.setChecked(false);
			toggle_sat.setChecked(false);
			toggle_sun.setChecked(false);
		}
		if (isAllTrue(s) == 1) {

			System.out.println("<<<< displayString 4444 :  " + show1);
			show1.append("Everyday");
			toggle_mon.setChecked(true);
			toggle_tue.setChecked(true);
			toggle_wed.setChecked(true);
			toggle_thu.setChecked(true);
			toggle_fri.setChecked(true);
			toggle_sat.setChecked(true);
			toggle_sun.setChecked(true);
		}

		// For the weekday labels strToShow is replaced by a fixed name list. Otherwise
		// deleteCharAt(length - 2) drops the last comma, so "Mon, Wed, " (length 10, comma at
		// index 8) becomes "Mon, Wed ".
		if (show1.toString().equalsIgnoreCase("WeekdaysWeekends")) {

			if (strToShow.length() > 0) {
				strToShow.delete(0, strToShow.length() - 1);
			}
			strToShow.append("Mon,Tue, Wed, Thu, Fri, Sat, Sun");
			toggle_mon.setChecked(true);
			toggle_tue.setChecked(true);
			toggle_wed.setChecked(true);
			toggle_thu.setChecked(true);
			toggle_fri.setChecked(true);
			toggle_sat.setChecked(true);
			toggle_sun.setChecked(true);
		} else if (show1.toString().equalsIgnoreCase("Weekdays")) {

			if (strToShow.length() > 0) {
				strToShow.delete(0, strToShow.length() - 1);
			}
			strToShow.append("Mon,Tue, Wed, Thu, Fri");
			toggle_mon.setChecked(true);
			toggle_tue.setChecked(true);
			toggle_wed.setChecked(true);
			toggle_thu.setChecked(true);
			toggle_fri.setChecked(true);
			toggle_sat.setChecked(false);
			toggle_sun.setChecked(false);

		} else if (strToShow.length() > 1) {
			System.out.println("<<<checking AlarmAdapter.onClick 0000 : " + strToShow.charAt(strToShow.length() - 2));

			strToShow.deleteCharAt(strToShow.length() - 2);
			System.out.println("<<<checking AlarmAdapter.onClick 1111 : " + strToShow.toString());

		}

		return show1.toString();

	}

	/**
	 * Returns 0 when none of the first seven flags is set, 1 when all seven are set, and 2 for any
	 * mix; the array must hold at least seven entries.
	 */
	public int isAllTrue(boolean[] array) {
		if (!array[0] && !array[1] && !array[2] && !array[3] && !array[4] && !array[5] && !array[6]) {
			return 0;
		} else if (array[0] && array[1] && array[2] && array[3] && array[4] && array[5] && array[6]) {
			return 1;
		} else {
			return 2;
		}
	}


}
