/*
 * Shows intake for one drink at a time (water, green tea or coffee) as a volume label with
 * progress bar, three header glass counts, a reminder switch and a line chart. The field from
 * holds the selected drink and date1 holds the label of the shown day. Drink clicks, arrow clicks
 * and the date picker change these and call refreshData, which rebuilds dateCalendar from date1,
 * redraws the chart through initializeChart and setFatData, and resets the list and reminder
 * switch. setWaterProgress fills the label and bar from running totals and then recomputes the
 * header counts. The period tabs go through refreshIndividual to refreshFatData, which loads
 * daily, weekly, monthly or yearly series for the same dateCalendar.
 */
package com.dravavik.water;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.analytics.AnalytcsManager;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.milatro.MyMarkerView;
import com.syrofen.activities.MegoUserEventLogger;
import com.syrofen.megoauth.AuthorisedPreference;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.ModuleAnalyzer;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.dravavik.SwitchButton;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.more.ReminderRippleView;
import com.dravavik.reminder.Mevo_Reminders;
import com.dravavik.reminder.ReminderPreference;
import com.dravavik.reminder.ReminderSynch;
import com.dravavik.reminder.ReminderTracker;
import com.dravavik.tabView.TabListFragment;
import com.dravavik.userlogin.UserDetailEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Implements RefreshPage so a tab container can ask it to redraw through refreshpage, and
 * OnDateSetListener so the date picker opened from tvDate1 reports back to onDateSet on this same
 * object.
 */
public class NewMainCaloriesTrackerGWNew extends Fragment implements
		TabListFragment.RefreshPage, DatePickerDialog.OnDateSetListener {
	TextView tv_greenTea, tv_water, tv_coffee, water_id, greentea_id,
			coffee_id, waterVolLbl, weekly_daily_txt;
	TextView yearly_tab, weekly_tab, monthly_tab, daily_tab, weekly_tab_txt,
			monthly_tab_txt, yearly_tab_txt,tvDate1;
	ImageView iv_left, iv_right;
	TextView id_glasssize;
	ReminderRippleView id_reminder;
	ProgressBar progressbar_water;
	ImageView id_water_setting;
	SwitchButton water_selector;
	LineChart chart;
	View view;
	String from;
	LinearLayout green_setting;
	LinearLayout coffee_setting;
	LinearLayout water_setting;
	View viewCoffee, viewtea, viewWater;
	private RecyclerView mRecyclerView;
	private DashboardCustomAdapter mAdapter;
	private Context mContext;
	SettingSharedData settingSharedData;
	private ReminderPreference reminderPreference;
	private ReminderTracker reminderTracker;
	private RecyclerView.LayoutManager mLayoutManager;
	/**
	 * Whole glasses drunk per drink, computed in setHeaderValues by integer division of total
	 * volume by glass size, so a remainder is dropped: 800 ml with 250 ml glasses gives 3.
	 */
	int WaterGLASS, GreenGLASS, coffeeGLASS;
	/**
	 * Whole glasses that fit in the goal, recomputed by setWaterProgress for water and green tea
	 * only; the coffee branch leaves the previous value in place.
	 */
	int MAX_GLASS;
	public FitSharedPrefreces fitPrefrences;
	ArrayList<String> xVals;
	AppSharedData sharedData;
	/**
	 * Static handle to the live fragment, assigned in onCreateView; it is null before the first
	 * view is created and afterwards refers to whichever instance created its view last.
	 */
	private static NewMainCaloriesTrackerGWNew instance = null;
	public static synchronized NewMainCaloriesTrackerGWNew getInstance() {
		return instance;
	}
	/**
	 * Label of the shown day. It holds either one of the band_today, band_yesterday or
	 * band_tomorrow strings, or a day/month/year text built by getDates, and every date handler
	 * parses it back, so its format must stay in step with getDates.
	 */
	String date1 = "Today";

	AnalytcsManager analytcsManager;
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof Activity) {
			mContext = context;
		}
	}
	View.OnClickListener mclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case 1:

				break;

			default:

				break;
			}

		}
	};
	/**
	 * Day whose data the chart shows. refreshData derives it from date1 before drawing; onDateSet
	 * and the left arrow also modify it directly, so those paths need an earlier refreshData to
	 * have created it.
	 */
	Calendar dateCalendar;
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		view = inflater.inflate(R.layout.newcalories_trackercwnew, container,
				false);
		// Set before initView so getInstance returns this fragment even when view setup throws.
		instance = this;
		// A failure in view setup is only printed, so analytics still runs and the inflated view
		// is still returned.
		try {
			initView();
		} catch (Exception e) {
			e.printStackTrace();
		}
		analytcsManager=new AnalytcsManager();
		analytcsManager.getInstanse(getActivity());
		try {
			// Records a screen event under the name DRINKS; any exception from tracking is
			// swallowed so it cannot break view creation.
			analytcsManager.screenTracking(getActivity(),"DRINKS");
		}
		catch (Exception e){

		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// Running initView again on each resume looks up the views afresh, reattaches every
			// listener and resets the drink to water with the daily tab highlighted, while date1
			// keeps the day chosen earlier.
			initView();

		} catch (Exception e) {

		}

		AuthorisedPreference authorisedpreference=new AuthorisedPreference(mContext);
		// The ads_config value is read here only to be printed.
		String    adsJsonObject = authorisedpreference.getString("ads_config");


		System.out.println("NewCaloriesTRacker.onResume "+adsJsonObject);
	}

	/**
	 * Writes the three counts into the header; it is only called from setHeaderValues, which
	 * computes the counts first, and the empty-string concatenation turns each int into text.
	 */
	private void setHeaderVAlues() {
		tv_greenTea = (TextView) view.findViewById(R.id.tv_greenTea);
		tv_water = (TextView) view.findViewById(R.id.tv_water);
		tv_coffee = (TextView) view.findViewById(R.id.tv_coffee);
		tv_greenTea.setText("" + GreenGLASS);
		tv_water.setText("" + WaterGLASS);
		tv_coffee.setText("" + coffeeGLASS);
	}

	/**
	 * checkValue is only logged; the chart and progress are refreshed for the drink currently held
	 * in from.
	 */
	public void setRefreshChart(String checkValue) {
		MyLogger.println("checkValue>>>>>>>" + checkValue);
		refreshData(from);
		setWaterProgress(from);

	}

	/**
	 * Repeats the reminder login with the stored user email and fixed platform strings; any
	 * exception is swallowed, so a failed call leaves reminder data as it was.
	 */
	public void setRefreshReminderData() {
		try {
			ReminderSynch.getReminderSynchInstance(mContext).doLogin(
					UserDetailEntity.getInstance(mContext).getEmail(),
					"android", "5.0");
		} catch (Exception e) {
		}
	}

	/**
	 * Finds the views, creates the preference and tracker helpers, selects water and draws it,
	 * then attaches every click and switch handler. refreshData and setWaterProgress run before
	 * the tab views are looked up, which works because they touch only the list, chart, size
	 * label, switch, progress views and header texts.
	 */
	public void initView() {

		// The recycler view id comes from the R class of another module, not from this app's R.
		mRecyclerView = (RecyclerView) view
				.findViewById(mig.mebase.handler.R.id.recyclerView);
		id_glasssize = (TextView) view.findViewById(R.id.id_glasssize);
		id_reminder = (ReminderRippleView) view.findViewById(R.id.id_reminder);
		id_water_setting = (ImageView) view.findViewById(R.id.id_water_setting);
		water_selector = (SwitchButton) view.findViewById(R.id.reminder_selector);
		water_id = (TextView) view.findViewById(R.id.water_id);
		greentea_id = (TextView) view.findViewById(R.id.greentea_id);
		coffee_id = (TextView) view.findViewById(R.id.coffee_id);

		chart = (LineChart) view.findViewById(R.id.chart);

		viewCoffee = view.findViewById(R.id.viewCoffee);
		viewtea = view.findViewById(R.id.viewtea);
		viewWater = view.findViewById(R.id.viewWater);

		waterVolLbl = (TextView) view.findViewById(R.id.tv_waterVol);
		progressbar_water = (ProgressBar) view
				.findViewById(R.id.progressbar_water);
		// The helpers are created fresh on every initView, so values saved elsewhere are read
		// again on each resume.
		reminderPreference = ReminderPreference.getInstance(mContext);
		reminderTracker = new ReminderTracker(mContext);
		mLayoutManager = new LinearLayoutManager(mContext);
		settingSharedData = new SettingSharedData(mContext);
		sharedData = new AppSharedData(getActivity());
		mRecyclerView.setLayoutManager(mLayoutManager);
		// Water is the default drink each time setup runs.
		from = "water";
		refreshData(from);
		setWaterProgress(from);
		viewCoffee.setVisibility(View.GONE);
		viewtea.setVisibility(View.GONE);
		viewWater.setVisibility(View.VISIBLE);
		yearly_tab = (TextView) view.findViewById(R.id.yearly_tab);
		monthly_tab = (TextView) view.findViewById(R.id.monthly_tab);
		weekly_tab = (TextView) view.findViewById(R.id.weekly_tab);
		daily_tab = (TextView) view.findViewById(R.id.daily_tab);

		green_setting = (LinearLayout) view.findViewById(R.id.green_setting);
		water_setting = (LinearLayout) view.findViewById(R.id.water_setting);
		coffee_setting = (LinearLayout) view.findViewById(R.id.coffee_setting);
		weekly_daily_txt = (TextView) view.findViewById(R.id.weekly_daily_txt);

		weekly_tab_txt = (TextView) view.findViewById(R.id.weekly_tab_txt);
		monthly_tab_txt = (TextView) view.findViewById(R.id.monthly_tab_txt);
		yearly_tab_txt = (TextView) view.findViewById(R.id.yearly_tab_txt);
		tvDate1= (TextView) view.findViewById(R.id.day_water_id);


		iv_left= (ImageView) view.findViewById(R.id.iv_left);
		iv_right= (ImageView) view.findViewById(R.id.iv_right);
		// Start with the daily tab highlighted and the other period tabs grey, matching the
		// daily-daily series that refreshData has just drawn.
		yearly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
		monthly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
		weekly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
		daily_tab
				.setTextColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));

		water_id.setTextColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
		// Unselected drink labels are white in the dark theme and black otherwise; the selected
		// drink uses the exercise_header colour.
		int otherTabColor = Util.isDaskTheme(getActivity()) ? Color.WHITE : Color.BLACK;
		coffee_id.setTextColor(otherTabColor);
		greentea_id.setTextColor(otherTabColor);
		weekly_tab_txt.setVisibility(View.GONE);
		monthly_tab_txt.setVisibility(View.GONE);
		yearly_tab_txt.setVisibility(View.GONE);
		weekly_daily_txt.setVisibility(View.VISIBLE);
		// The tab views map to series keys as follows: yearly_tab requests weekly, monthly_tab
		// requests monthly, weekly_tab requests daily and daily_tab requests daily_daily. Each
		// handler then shows exactly one underline text for the tab that was tapped.
		yearly_tab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println(" current position yearly : " + v.getTag());
				// Drink position passed on is 0 for water, 1 for green tea, and 2 for any other
				// value of from, which refreshFatData treats as coffee.
				if (from.equalsIgnoreCase("water")) {

					refreshIndividual(view, 0, "weekly");


				} else if (from.equalsIgnoreCase("greentea")) {
					refreshIndividual(view, 1, "weekly");
				} else {
					refreshIndividual(view, 2, "weekly");
				}
				weekly_tab_txt.setVisibility(View.GONE);
				monthly_tab_txt.setVisibility(View.GONE);
				yearly_tab_txt.setVisibility(View.VISIBLE);
				weekly_daily_txt.setVisibility(View.GONE);
			}
		});
		monthly_tab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println(" current position monthly : " + v.getTag());
				if (from.equalsIgnoreCase("water")) {

					refreshIndividual(view, 0, "monthly");
				} else if (from.equalsIgnoreCase("greentea")) {
					refreshIndividual(view, 1, "monthly");
				} else {
					refreshIndividual(view, 2, "monthly");
				}
				weekly_tab_txt.setVisibility(View.GONE);
				monthly_tab_txt.setVisibility(View.VISIBLE);
				yearly_tab_txt.setVisibility(View.GONE);
				weekly_daily_txt.setVisibility(View.GONE);
			}
		});
		weekly_tab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println(" current position weekly : " + v.getTag());
				if (from.equalsIgnoreCase("water")) {
					refreshIndividual(view, 0, "daily");
				} else if (from.equalsIgnoreCase("greentea")) {
					refreshIndividual(view, 1, "daily");
				} else {
					refreshIndividual(view, 2, "daily");
				}
				weekly_tab_txt.setVisibility(View.VISIBLE);
				monthly_tab_txt.setVisibility(View.GONE);
				yearly_tab_txt.setVisibility(View.GONE);
				weekly_daily_txt.setVisibility(View.GONE);
			}
		});
		daily_tab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println(" current position weekly : " + v.getTag());
				if (from.equalsIgnoreCase("water")) {
					refreshIndividual(view, 0, "daily_daily");
				} else if (from.equalsIgnoreCase("greentea")) {
					refreshIndividual(view, 1, "daily_daily");

				} else {
					refreshIndividual(view, 2, "daily_daily");
				}
				weekly_tab_txt.setVisibility(View.GONE);
				monthly_tab_txt.setVisibility(View.GONE);
				yearly_tab_txt.setVisibility(View.GONE);
				weekly_daily_txt.setVisibility(View.VISIBLE);
			}
		});
		// Switching drink redraws through refreshData, whose chart is the same daily-daily series
		// the daily tab shows, so setTextAndLine resets the period highlight to daily to match.
		water_id.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				from = "water";
				refreshData(from);
				setWaterProgress(from);
				if (Util.isDaskTheme(getActivity())) {

					coffee_id.setTextColor(Color.WHITE);
					greentea_id.setTextColor(Color.WHITE);
				} else {
					coffee_id.setTextColor(Color.BLACK);
					greentea_id.setTextColor(Color.BLACK);
				}
				water_id.setTextColor(getResources().getColor(
						com.app.publish.defaultsetting.R.color.exercise_header));
				viewCoffee.setVisibility(View.GONE);
				viewtea.setVisibility(View.GONE);
				viewWater.setVisibility(View.VISIBLE);
				setTextAndLine();
			}
		});
		// Same steps as the water handler with coffee selected; setWaterProgress uses its coffee
		// branch because from is not water or greentea.
		coffee_id.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				from = "coffee";
				refreshData(from);
				setWaterProgress(from);
				if (Util.isDaskTheme(getActivity())) {
					water_id.setTextColor(Color.WHITE);
					greentea_id.setTextColor(Color.WHITE);
				} else {
					water_id.setTextColor(Color.BLACK);
					greentea_id.setTextColor(Color.BLACK);
				}
				coffee_id.setTextColor(getResources().getColor(
						com.app.publish.defaultsetting.R.color.exercise_header));
				viewCoffee.setVisibility(View.VISIBLE);
				viewtea.setVisibility(View.GONE);
				viewWater.setVisibility(View.GONE);
				setTextAndLine();

			}
		});
		// Same steps as the water handler with green tea selected.
		greentea_id.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				from = "greentea";
				refreshData(from);

				setWaterProgress(from);

				if (Util.isDaskTheme(getActivity())) {
					coffee_id.setTextColor(Color.WHITE);
					water_id.setTextColor(Color.WHITE);
				} else {
					coffee_id.setTextColor(Color.BLACK);
					water_id.setTextColor(Color.BLACK);
				}
				greentea_id.setTextColor(getResources().getColor(
						com.app.publish.defaultsetting.R.color.exercise_header));
				viewCoffee.setVisibility(View.GONE);
				viewtea.setVisibility(View.VISIBLE);
				viewWater.setVisibility(View.GONE);
				setTextAndLine();
			}
		});
		// The reminder screen receives the drink through the reminder_value extra, with water,
		// GreenTea or coffee as the value, exactly as written in each branch.
		id_reminder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (from.equalsIgnoreCase("water")) {
					MegoUserEventLogger.initializeEvent(mContext, "Reminders");
					Intent intent = new Intent(mContext, Mevo_Reminders.class);
					intent.putExtra("reminder_value", "water");
					startActivity(intent);
				} else if (from.equalsIgnoreCase("greentea")) {
					MegoUserEventLogger.initializeEvent(mContext, "Reminders");
					Intent intent = new Intent(mContext, Mevo_Reminders.class);
					intent.putExtra("reminder_value", "GreenTea");
					startActivity(intent);
				} else {
					MegoUserEventLogger.initializeEvent(mContext, "Reminders");
					Intent intent = new Intent(mContext, Mevo_Reminders.class);
					intent.putExtra("reminder_value", "coffee");
					startActivity(intent);
				}
			}
		});
		// Water settings are passed through the static AppConstants.CurrentSetting before the
		// activity starts, while green tea and coffee pass the drink as the from extra to
		// NewCaloriesTRacker.
		id_water_setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (from.equalsIgnoreCase("water")) {
					AppConstants.CurrentSetting = DashboardSettingsInside.settingsType.water;
					startActivity(new Intent(mContext,
							DashboardSettingsInside.class));

				} else if (from.equalsIgnoreCase("greentea")) {
					Intent intent = new Intent(getActivity(),
							NewCaloriesTRacker.class);
					intent.putExtra("from", "greentea");
					startActivity(intent);
				} else {
					Intent intent = new Intent(getActivity(),
							NewCaloriesTRacker.class);
					intent.putExtra("from", "coffee");
					startActivity(intent);
				}

			}
		});
		// setSelected mirrors the checked state on the switch view, and the reminder module chosen
		// follows the drink held in from at the moment of the change.
		water_selector
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
												 boolean isChecked) {
						// module 2 is the water reminder, 21 green tea and 22 coffee
						if (from.equalsIgnoreCase("water")) {
							if (!isChecked) {
								water_selector.setSelected(false);
								reminderTracker.enableDisableReminderModule(
										2, false);
							} else {
								water_selector.setSelected(true);
								reminderTracker.enableDisableReminderModule(
										2, true);
							}
						} else {
							if (!isChecked) {
								water_selector.setSelected(false);
								reminderTracker.enableDisableReminderModule(
										from.equalsIgnoreCase("greentea") ? 21 : 22, false);
							} else {
								water_selector.setSelected(true);
								reminderTracker.enableDisableReminderModule(
										from.equalsIgnoreCase("greentea") ? 21 : 22, true);
							}
						}
					}
				});

		// The new day is computed from date1, not from dateCalendar. From today it sets today
		// minus one, giving the yesterday label; from yesterday it sets today minus two, giving a
		// day/month/year label. refreshData then rebuilds dateCalendar from the new date1.
		iv_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int day, month, year;
				dateCalendar.add(Calendar.DAY_OF_MONTH, -1);
				if (date1.equalsIgnoreCase(getResources().getString(
						R.string.band_today))) {
					Calendar calendar = Calendar.getInstance();
					day = calendar.get(Calendar.DAY_OF_MONTH);
					month = calendar.get(Calendar.MONTH);
					year = calendar.get(Calendar.YEAR);
				} else if (date1.equalsIgnoreCase(getResources().getString(
						R.string.band_yesterday))) {
					Calendar calendar = Calendar.getInstance();
					day = calendar.get(Calendar.DAY_OF_MONTH) - 1;
					month = calendar.get(Calendar.MONTH);
					year = calendar.get(Calendar.YEAR);
				} else if (date1.contains("/")) {
					String[] previousDate1 = date1.split("/");
					day = Integer.parseInt(previousDate1[0]);
					// Stored months are 1-based text, so one is subtracted for Calendar's 0-based
					// MONTH.
					month = Integer.parseInt(previousDate1[1]) -1;
					year = Integer.parseInt(previousDate1[2]);
				} else {
					day = 0;
					month = 0;
					year = 0;
				}
				Calendar calendar = Calendar.getInstance();
				// Calendar is lenient by default, so day 0 rolls back: a label of 1/3/Y sets (Y,
				// 2, 0), which resolves to the last day of February of Y.
				calendar.set(year, month, day - 1);
				date1 = getDates(calendar.getTimeInMillis());

				tvDate1.setText(date1);
				refreshData(from);
			}
		});

		// Moves one day forward based on date1. From yesterday it returns to today; from a
		// day/month/year label it adds one, so 31/1/Y sets (Y, 0, 32), which rolls to 1 February.
		// getDates hides this arrow once today is reached.
		iv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int day, month, year;
				if (date1.equalsIgnoreCase(getResources().getString(R.string.band_today))) {
					Calendar calendar = Calendar.getInstance();
					day = calendar.get(Calendar.DAY_OF_MONTH);
					month = calendar.get(Calendar.MONTH);
					year = calendar.get(Calendar.YEAR);
				} else if (date1.equalsIgnoreCase(getResources().getString(R.string.band_yesterday))) {
					Calendar calendar = Calendar.getInstance();
					day = calendar.get(Calendar.DAY_OF_MONTH);
					month = calendar.get(Calendar.MONTH);
					year = calendar.get(Calendar.YEAR);
				} else if (date1.contains("/")) {
					String[] previousDate1 = date1.split("/");
					day = Integer.parseInt(previousDate1[0]) + 1;
					month = Integer.parseInt(previousDate1[1]) - 1;
					year = Integer.parseInt(previousDate1[2]);
				} else {
					day = 0;
					month = 0;
					year = 0;
				}
				Calendar calendar = Calendar.getInstance();
				calendar.set(year, month, day);

				date1 = getDates(calendar.getTimeInMillis());
				tvDate1.setText(date1);
				refreshData(from);
			}
		});

		// The picker always opens on the current date rather than the shown day; the chosen date
		// arrives in onDateSet, and a failure to show the dialog is ignored.
		tvDate1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Calendar calendar = Calendar.getInstance();
				int year = calendar.get(Calendar.YEAR);
				int month = calendar.get(Calendar.MONTH);
				int b = calendar.get(Calendar.DAY_OF_MONTH);

				DatePickerDialog datePickerDialog = null;

				datePickerDialog = new DatePickerDialog(mContext,
						R.style.DialogTheme, NewMainCaloriesTrackerGWNew.this, year, month, b);

				try {
					datePickerDialog.show();
				}catch (Exception r){}
			}
		});



	}


	/**
	 * Turns a time in milliseconds into the label stored in date1 and toggles the right arrow.
	 * Both times are reduced with Utils.getTodayInitialDate and compared; a difference of exactly
	 * 86400 in those units means tomorrow or yesterday.
	 */
	private String getDates(long dateTime) {
		Calendar calendar;
		calendar = Calendar.getInstance();
		calendar.setTimeInMillis(dateTime);
		calendar.add(Calendar.DAY_OF_MONTH, 0);
		String newDate = "";
		long todayInitialTime = Utils.getTodayInitialDate(Calendar
				.getInstance().getTimeInMillis());
		// getResources needs an attached fragment; when detached the method returns an empty
		// string and leaves the arrow as it was.
		if (isAdded()) {
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH);


			if (todayInitialTime == Utils.getTodayInitialDate(calendar
					.getTimeInMillis())) {
				newDate = getResources().getString(R.string.band_today);
				// Hiding the right arrow on today keeps the arrows from moving past the current
				// day.
				iv_right.setVisibility(View.GONE);
			} else if (todayInitialTime + 86400L == Utils
					.getTodayInitialDate(calendar.getTimeInMillis())) {
				newDate = getResources().getString(R.string.band_tomorrow);
				iv_right.setVisibility(View.VISIBLE);
			} else if (todayInitialTime - 86400L == Utils
					.getTodayInitialDate(calendar.getTimeInMillis())) {
				newDate = getResources().getString(R.string.band_yesterday);
				iv_right.setVisibility(View.VISIBLE);
			} else {
				// Calendar months are 0-based, hence month+1; parts are not zero-padded, so the
				// fifth day of March is written 5/3 followed by the year, and the arrow handlers
				// and refreshData split on the slashes.
				newDate = Integer.toString(day) + "/"
						+ Integer.toString(month+1) + "/"
						+ Integer.toString(year);
				iv_right.setVisibility(View.VISIBLE);
			}
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		return newDate;
	}

	/**
	 * dateCalendar is set from date1 first because initializeChart, through setFatData, reads
	 * dateCalendar. With the today label, dateCalendar becomes the current time. The yesterday and
	 * tomorrow labels set it to one day before or after the current time.
	 */
	private void refreshData(String from) {
		if (date1.equalsIgnoreCase(getResources().getString(R.string.band_today))) {
			dateCalendar =  Calendar.getInstance();
		} else if (date1.equalsIgnoreCase(getResources().getString(R.string.band_yesterday))) {
			dateCalendar =  Calendar.getInstance();
			dateCalendar.add(Calendar.DAY_OF_MONTH, -1);
		} else if (date1.equalsIgnoreCase(getResources().getString(R.string.band_tomorrow))) {
			dateCalendar =  Calendar.getInstance();
			dateCalendar.add(Calendar.DAY_OF_MONTH, 1);
		} else if (date1.contains("/")) {

			// For a day/month/year label only the three fields are set on the existing
			// dateCalendar, so its time of day is kept; Calendar resolves fields on the next read,
			// so setting day 31 before the month does not get clipped.
			String date[] = date1.split("/");
			dateCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(date[0]));
			dateCalendar.set(Calendar.MONTH, Integer.parseInt(date[1])-1);
			dateCalendar.set(Calendar.YEAR, Integer.parseInt(date[2]));

		}
		// The list holds a single entry for the selected drink, and a new adapter is built on each
		// refresh.
		ArrayList<DashboardEntity> mDataset = new ArrayList<DashboardEntity>();

		// The chart is drawn before the list and labels are updated, using the dateCalendar just
		// derived.
		initializeChart(chart, from);

		mDataset.add(new DashboardEntity(from, true));
		mAdapter = new DashboardCustomAdapter(getActivity(), mDataset);
		mRecyclerView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		if (from.equalsIgnoreCase("water")) {
			// Water shows its stored unit, while green tea and coffee always show ml.
			id_glasssize.setText("Drink Size = "
					+ settingSharedData.getWaterGlassSize() + " "
					+ settingSharedData.getWaterUnit());
			// The switch is set from the stored reminder state of the selected drink, so it
			// follows the drink rather than keeping the previous position.
			water_selector.setChecked(reminderPreference.getwaterstatus());
		} else if (from.equalsIgnoreCase("greentea")) {
			id_glasssize.setText("Drink Size = "
					+ settingSharedData.getGreenGlassSize() + " ml");
			water_selector.setChecked(reminderPreference.getGreenTeastatus());
		} else {
			id_glasssize.setText("Drink Size = "
					+ settingSharedData.getcoffeeGlassSize() + " ml");
			water_selector.setChecked(reminderPreference.getCoffeestatus());
		}

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void refreshpage() {
		refreshData(from);

	}

	ArrayList<Entry> yVals;
	ModuleAnalyzer moduleAnalyzer;
	ArrayList<ModuleAnalyzer.AnalyzeEntity> graphValues;

	/**
	 * Applies fixed styling, loads data through setFatData and then invalidates so the chart
	 * redraws. Touch stays enabled while drag, scale and pinch are off, so points can be tapped
	 * for the marker view without moving the chart.
	 */
	public void initializeChart(LineChart chart, String fragType) {
		chart.setDrawGridBackground(false);
		chart.setDrawBorders(false);
		chart.setBorderWidth(0);

		chart.setDescription("");

		// enable touch gestures
		chart.setTouchEnabled(true);

		chart.setDragEnabled(false);
		chart.setScaleEnabled(false);
		chart.setPinchZoom(false);
		chart.setMinOffset(1.0f);

		chart.setBackgroundColor(getResources().getColor(
				android.R.color.transparent));

		chart.setMaxVisibleValueCount(60);

		chart.setDrawGridBackground(false);

		XAxis xl = chart.getXAxis();
		xl.setPosition(XAxis.XAxisPosition.BOTTOM);

		xl.setSpaceBetweenLabels(0);
		xl.setDrawGridLines(false);
		xl.setAxisLineColor(getActivity().getResources().getColor(R.color.setting_subheading));

		xl.setTextColor(getActivity().getResources().getColor(R.color.setting_subheading));
		chart.animateY(12500);
		chart.getLegend().setEnabled(false);
		chart.getAxisLeft().setDrawGridLines(false);

		MyMarkerView mv = new MyMarkerView(getActivity(),
				R.layout.custom_marker_view);
		chart.setMarkerView(mv);

		xl = chart.getXAxis();
		xl.setAvoidFirstLastClipping(true);
		xl.setAxisLineColor(getActivity().getResources().getColor(R.color.setting_subheading));
		xl.setDrawGridLines(false);
		xl.setTextColor(getActivity().getResources().getColor(R.color.setting_subheading));
		xl.setLabelsToSkip(0);
		YAxis leftAxis = chart.getAxisLeft();
		leftAxis.setInverted(false);
		// The left axis starts at zero so volumes are drawn from a zero baseline.
		leftAxis.setAxisMinValue(00f);
		leftAxis.setAxisLineColor(getActivity().getResources().getColor(R.color.setting_subheading));
		leftAxis.setTextColor(getActivity().getResources().getColor(R.color.setting_subheading));
		YAxis rightAxis = chart.getAxisRight();
		rightAxis.setDrawGridLines(false);
		rightAxis.setEnabled(false);
		rightAxis.setTextColor(getActivity().getResources().getColor(R.color.setting_subheading));
		rightAxis.setEnabled(false);

		// Data is loaded after styling; the legend calls afterwards only change the form and size
		// of a legend that was disabled above.
		setFatData(chart, fragType);
		// get the legend
		Legend l = chart.getLegend();

		// modify the legend ...
		l.setForm(Legend.LegendForm.LINE);
		l.setMaxSizePercent(4);

		chart.invalidate();
	}

	/**
	 * Loads the daily-daily series of the chosen drink for dateCalendar, which must already be set
	 * by refreshData. Each entry's key becomes an x label and its value a y point at index z, so
	 * labels and points stay aligned by position.
	 */
	public void setFatData(LineChart chart, String fragType) {

		moduleAnalyzer = new ModuleAnalyzer(getActivity());
		xVals = new ArrayList<String>();
		yVals = new ArrayList<Entry>();
		graphValues = new ArrayList<ModuleAnalyzer.AnalyzeEntity>();
		int totalEntries = 0;
		MyLogger.println("fragment type value is ==  fragment type " +  dateCalendar.getTimeInMillis());

		if (fragType.equalsIgnoreCase("water")) {

			graphValues.addAll(moduleAnalyzer.getAllWaterDailyDaily(dateCalendar.getTimeInMillis()));
		} else if (fragType.equalsIgnoreCase("greentea")) {
			graphValues.addAll(moduleAnalyzer.getAllGreenTeaDailyDaily(dateCalendar.getTimeInMillis()));
		} else {
			graphValues.addAll(moduleAnalyzer.getAllCoffeeDailyDaily(dateCalendar.getTimeInMillis()));
		}

		for (int z = 0; z < graphValues.size(); z++) {
			xVals.add(graphValues.get(z).getKey());
			float y = graphValues.get(z).getValue();
			// Here any value of zero or more counts, so a series of all zeros still shows the
			// chart; refreshFatData counts only values above zero.
			if (y >= 0) {
				totalEntries++;
			}
			yVals.add(new Entry(y, z));
		}
		MyLogger.println("<<<<< graphValues setting graph : "
				+ graphValues.size() + " <<<details>>> "
				+ graphValues.toString());
		MyLogger.println("<<<< graphValues setting graph 1111 : "
				+ xVals.size() + " <<<y.size>>> " + yVals.size()
				+ " <<<totalEntries>>> " + totalEntries);
		// With no counted entries the chart is set to GONE and its previous data is left on it.
		if (totalEntries > 0) {
			chart.setVisibility(View.VISIBLE);
			// create a dataset and give it a type
			LineDataSet set1 = new LineDataSet(yVals, "");
			// Circle holes and fill follow the theme background, black in the dark theme and white
			// otherwise.
			if (Util.isDaskTheme(getActivity())) {
				set1.setCircleColorHole(getResources()
						.getColor(android.R.color.black));
				set1.setFillColor(getResources().getColor(android.R.color.black));
			} else {
				set1.setCircleColorHole(getResources().getColor(
						android.R.color.white));
				set1.setFillColor(getResources()
						.getColor(android.R.color.white));
			}

			set1.setDrawValues(false);
			ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
			set1.setColor(getResources().getColor(R.color.graph_circle_color));
			set1.setCircleRadius(4f);
			set1.setLineWidth(2f);
			set1.setDrawFilled(true);
			dataSets.add(set1);
			// LineData pairs the x label list with the data set, so xVals must have one label per
			// y index.
			LineData data = new LineData(xVals, dataSets);
			chart.setData(data);
			chart.animateY(5000);
		} else {
			chart.setVisibility(View.GONE);
		}
	}


	/**
	 * Same as refreshpage: redraws for the current drink and day only.
	 */
	public void refreshChartUI() {
		refreshData(from);
	}

	/**
	 * Fills the volume label and progress bar from running totals in AppSharedData, not from
	 * dateCalendar, so changing the shown day does not change them. For water, a goal of 2000 with
	 * 300 ml glasses gives MAX_GLASS 6, a shown goal of 1800 and a bar maximum of 2000. A glass
	 * size of 0 throws ArithmeticException.
	 */
	private void setWaterProgress(String drinkType) {
		if (drinkType.equalsIgnoreCase("water")) {
			sharedData.getWaterType();
			MAX_GLASS = settingSharedData.getWaterGoal()
					/ settingSharedData.getWaterGlassSize();

			String total = sharedData.getTotalWaterVol()
					+ settingSharedData.getWaterUnit();
			String goal = (MAX_GLASS * settingSharedData.getWaterGlassSize())
					+ settingSharedData.getWaterUnit();
			String progressText = total + "/" + goal;
			// The span positions below come from the total and progressText texts. For example,
			// "750ml/1800ml" gets 0.8 size on 0..5 and again on 5..12, and colour only on the
			// digits 0..3.
			SpannableString span = new SpannableString(progressText);
			span.setSpan(new RelativeSizeSpan(.8f), 0,
					String.valueOf(total).length(), 0);
			span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,com.app.publish.defaultsetting.R.color.exercise_header)), 0,
					String.valueOf(sharedData.getTotalWaterVol()).length(), 0);
			span.setSpan(new RelativeSizeSpan(.8f), String.valueOf(total)
							.length(), progressText.length(), 0);
			waterVolLbl.setText(span);

			// The bar maximum is the raw goal, while the text shows the goal rounded down to whole
			// glasses.
			progressbar_water.setMax(settingSharedData.getWaterGoal());
			progressbar_water.setProgress(sharedData.getTotalWaterVol());
		} else if (drinkType.equalsIgnoreCase("greentea")) {
			MAX_GLASS = settingSharedData.getGreenGoal()
					/ settingSharedData.getGreenGlassSize();
			waterVolLbl
					.setText(sharedData.getTotalGreenVol()
							+ "ml/"
							+ (MAX_GLASS * (settingSharedData
							.getGreenGlassSize())) + "ml");
			progressbar_water.setMax(settingSharedData.getGreenGoal());
			progressbar_water.setProgress(sharedData.getTotalGreenVol());
		} else {
			// Coffee's shown goal is the stored glass count times glass size rather than a
			// division of the goal.
			waterVolLbl
					.setText(sharedData.getTotalCoffeeVol()
							+ "ml/"
							+ ((settingSharedData.getcoffeeGlasses()) * (settingSharedData
							.getcoffeeGlassSize())) + "ml");
			progressbar_water.setMax(settingSharedData.getcoffeeGoal());
			progressbar_water.setProgress(sharedData.getTotalCoffeeVol());
		}

		// Header counts are recomputed every time progress is, so both always come from the same
		// totals.
		setHeaderValues();

	}

	/**
	 * Delegates directly; view is the layout root that refreshFatData searches for the chart and
	 * placeholder.
	 */
	public void refreshIndividual(View view, int position, String fragType) {


		refreshFatData(view, position, fragType);
	}

	/**
	 * Picks the drink from position (0 water, 1 green tea, any other coffee) and the series from
	 * fragType: daily_daily, daily, weekly, or any other value as yearly. Each branch highlights
	 * one tab: daily_daily lights daily_tab, daily lights weekly_tab, weekly lights yearly_tab and
	 * the rest lights monthly_tab. Only values above zero count as entries.
	 */
	public void refreshFatData(View view, int position, String fragType) {

		// The WeightTracker start value is always replaced by the branches below.
		ModuleAnalyzer.ModuleAnalyze moduleAnalyze = ModuleAnalyzer.ModuleAnalyze.WeightTracker;

		if (position == 0) {
			moduleAnalyze = ModuleAnalyzer.ModuleAnalyze.Tracker;
		} else if (position == 1) {
			moduleAnalyze = ModuleAnalyzer.ModuleAnalyze.GreenTea;
		} else {
			moduleAnalyze = ModuleAnalyzer.ModuleAnalyze.Coffee;
		}
		moduleAnalyzer = new ModuleAnalyzer(getActivity());

		xVals = new ArrayList<String>();
		yVals = new ArrayList<Entry>();
		graphValues = new ArrayList<ModuleAnalyzer.AnalyzeEntity>();
		int totalEntries = 0;
		// Handlers pass the fragment root, so this local chart is the same view as the chart field
		// used further down.
		LineChart chart = (LineChart) view.findViewById(R.id.chart);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.add_entry);
		MyLogger.println("fragment type value is == " + fragType);
		if (fragType.equalsIgnoreCase("daily_daily")) {
			yearly_tab.setTextColor(getResources().getColor(
					R.color.grey_dark_new));
			monthly_tab.setTextColor(getResources().getColor(
					R.color.grey_dark_new));
			weekly_tab.setTextColor(getResources().getColor(
					R.color.grey_dark_new));
			daily_tab.setTextColor(getResources().getColor(
					com.app.publish.defaultsetting.R.color.exercise_header));
			if (moduleAnalyze == ModuleAnalyzer.ModuleAnalyze.Tracker) {
				graphValues.addAll(moduleAnalyzer
						.getAllWaterDailyDaily(dateCalendar.getTimeInMillis()));

			} else if (moduleAnalyze == ModuleAnalyzer.ModuleAnalyze.GreenTea) {
				graphValues.addAll(moduleAnalyzer
						.getAllGreenTeaDailyDaily(dateCalendar.getTimeInMillis()));

			} else {
				graphValues.addAll(moduleAnalyzer
						.getAllCoffeeDailyDaily(dateCalendar.getTimeInMillis()));

			}

			for (int z = 0; z < graphValues.size(); z++) {
				xVals.add(graphValues.get(z).getKey());
				float y = graphValues.get(z).getValue();
				if (y > 0) {
					totalEntries++;
				}
				yVals.add(new Entry(y, z));
			}
		} else if (fragType.equalsIgnoreCase("daily")) {
			daily_tab.setTextColor(getResources().getColor(
					R.color.grey_dark_new));
			yearly_tab.setTextColor(getResources().getColor(
					R.color.grey_dark_new));
			monthly_tab.setTextColor(getResources().getColor(
					R.color.grey_dark_new));
			weekly_tab.setTextColor(getResources().getColor(
					com.app.publish.defaultsetting.R.color.exercise_header));
			if (moduleAnalyze == ModuleAnalyzer.ModuleAnalyze.Tracker) {
				graphValues.addAll(moduleAnalyzer
						.getAllWaterDaily(dateCalendar.getTimeInMillis()));

			} else if (moduleAnalyze == ModuleAnalyzer.ModuleAnalyze.GreenTea) {
				graphValues.addAll(moduleAnalyzer.getAllTeaDaily(dateCalendar.getTimeInMillis()));

			} else {
				graphValues
						.addAll(moduleAnalyzer.getAllCoffeeDaily(dateCalendar.getTimeInMillis()));

			}

			for (int z = 0; z < graphValues.size(); z++) {
				xVals.add(graphValues.get(z).getKey());
				float y = graphValues.get(z).getValue();
				if (y > 0) {
					totalEntries++;
				}
				yVals.add(new Entry(y, z));

			}
		} else if (fragType.equalsIgnoreCase("weekly")) {
			daily_tab.setTextColor(getResources().getColor(
					R.color.grey_dark_new));
			yearly_tab.setTextColor(getResources().getColor(
					com.app.publish.defaultsetting.R.color.exercise_header));
			monthly_tab.setTextColor(getResources().getColor(
					R.color.grey_dark_new));
			weekly_tab.setTextColor(getResources().getColor(
					R.color.grey_dark_new));
			if (moduleAnalyze == ModuleAnalyzer.ModuleAnalyze.Tracker) {


				graphValues.addAll(moduleAnalyzer
						.getAllTrackerWeekly(dateCalendar.getTimeInMillis()));

			} else if (moduleAnalyze == ModuleAnalyzer.ModuleAnalyze.GreenTea) {
				graphValues
						.addAll(moduleAnalyzer.getAllGreenTeaWeekly(dateCalendar.getTimeInMillis()));

			} else {

				graphValues
						.addAll(moduleAnalyzer.getAllCoffeeWeekly(dateCalendar.getTimeInMillis()));

			}

			for (int z = 0; z < graphValues.size(); z++) {
				xVals.add(graphValues.get(z).getKey());
				float y = graphValues.get(z).getValue();
				if (y > 0) {
					totalEntries++;
				}
				yVals.add(new Entry(y, z));

			}
			if (totalEntries == 0) {
				chart.setVisibility(View.INVISIBLE);
				layout.setVisibility(View.VISIBLE);

			} else {
				chart.setVisibility(View.VISIBLE);
				layout.setVisibility(View.INVISIBLE);
			}

		} else {
			daily_tab.setTextColor(getResources().getColor(
					R.color.grey_dark_new));
			yearly_tab.setTextColor(getResources().getColor(
					R.color.grey_dark_new));
			monthly_tab.setTextColor(getResources().getColor(
					com.app.publish.defaultsetting.R.color.exercise_header));
			weekly_tab.setTextColor(getResources().getColor(
					R.color.grey_dark_new));
			if (moduleAnalyze == ModuleAnalyzer.ModuleAnalyze.Tracker) {
				graphValues
						.addAll(moduleAnalyzer.getAllTrackerYearly(dateCalendar.getTimeInMillis()));

			} else if (moduleAnalyze == ModuleAnalyzer.ModuleAnalyze.GreenTea) {
				graphValues
						.addAll(moduleAnalyzer.getAllGreenTeaYearly(dateCalendar.getTimeInMillis()));

			} else {
				graphValues
						.addAll(moduleAnalyzer.getAllCoffeeYearly(dateCalendar.getTimeInMillis()));

			}
			System.out.println("<<<< graphValues setting graph get All records : "
					+ graphValues.toString());
			for (int z = 0; z < graphValues.size(); z++) {
				xVals.add(graphValues.get(z).getKey());
				float y = graphValues.get(z).getValue();
				System.out
						.println("<<<< graphValues setting graph get All records values : "
								+ y);
				if (y > 0) {
					totalEntries++;
				}
				yVals.add(new Entry(y, z));

			}
			if (totalEntries == 0) {
				this.chart.setVisibility(View.INVISIBLE);

			} else {
				this.chart.setVisibility(View.VISIBLE);
			}
		}
		// With no positive values the add_entry placeholder is shown; the final else below then
		// sets the chart to GONE, so it ends hidden without taking up space.
		if (totalEntries == 0) {
			chart.setVisibility(View.INVISIBLE);
			layout.setVisibility(View.VISIBLE);

		} else {
			chart.setVisibility(View.VISIBLE);
			layout.setVisibility(View.INVISIBLE);
		}
		MyLogger.println("<<<< graphValues setting graph 1111 : "
				+ xVals.size() + " <<<y.size>>> " + yVals.size()
				+ " <<<totalEntries>>> " + totalEntries);
		// Styling matches setFatData so switching between the drink view and the period tabs keeps
		// the same look.
		if (totalEntries > 0) {
			this.chart.setVisibility(View.VISIBLE);
			// create a dataset and give it a type
			LineDataSet set1 = new LineDataSet(yVals, "");
			if (Util.isDaskTheme(getActivity())) {
				set1.setCircleColorHole(getResources()
						.getColor(android.R.color.black));
				set1.setFillColor(getResources().getColor(android.R.color.black));
			} else {
				set1.setCircleColorHole(getResources().getColor(
						android.R.color.white));
				set1.setFillColor(getResources()
						.getColor(android.R.color.white));
			}
			set1.setDrawValues(false);
			ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
			set1.setColor(getResources().getColor(R.color.graph_circle_color));
			set1.setCircleRadius(4f);
			set1.setLineWidth(2f);
			set1.setDrawFilled(true);
			dataSets.add(set1);
			LineData data = new LineData(xVals, dataSets);

			this.chart.setData(data);
			this.chart.animateY(5000);
		} else {
			chart.setVisibility(View.GONE);
		}
	}


	/**
	 * Restores the daily highlight and its underline, matching the daily-daily series refreshData
	 * draws after a drink change.
	 */
	private void setTextAndLine() {
		yearly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
		monthly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
		weekly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
		daily_tab.setTextColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
		weekly_tab_txt.setVisibility(View.GONE);
		monthly_tab_txt.setVisibility(View.GONE);
		yearly_tab_txt.setVisibility(View.GONE);
		weekly_daily_txt.setVisibility(View.VISIBLE);

	}


	/**
	 * The picker's month is already 0-based and is set as is. getDates turns the picked day into a
	 * label, and refreshData parses that label again, so picking today resets dateCalendar to the
	 * current time.
	 */
	@Override
	public void onDateSet(DatePicker view, int YEAR, int MONTH, int DAY) {

		dateCalendar.set(Calendar.YEAR, YEAR);
		dateCalendar.set(Calendar.MONTH, MONTH);
		dateCalendar.set(Calendar.DAY_OF_MONTH, DAY);

		date1 = getDates(dateCalendar.getTimeInMillis());
		tvDate1.setText(date1);
		refreshData(from);
	}

	/**
	 * Integer division drops partial glasses: 750 ml with 250 ml glasses gives 3, and so does 800
	 * ml. A glass size of 0 throws ArithmeticException before the header is written.
	 */
	public void setHeaderValues(){
        WaterGLASS      = sharedData.getTotalWaterVol()/ settingSharedData.getWaterGlassSize();
        GreenGLASS      = sharedData.getTotalGreenVol() / settingSharedData.getGreenGlassSize();
        coffeeGLASS     = sharedData.getTotalCoffeeVol() / settingSharedData.getcoffeeGlassSize();
		setHeaderVAlues();

    }

}
