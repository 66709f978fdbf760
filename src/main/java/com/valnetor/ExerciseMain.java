/*
 * Hosts the exercise logging screen: a two-page ViewPager holding ExerciseAllFragment and
 * ExerciseStrengthFragment, a search box that filters the first page, voice search, and an add
 * button gated behind the Workout premium feature. Typed or spoken text flows through the
 * TextWatcher into refreshData, which calls the first fragment's adapter filter only while page 0
 * is selected. Page switches clear the search and hide the search row on page 1. The pageSelected
 * flag makes the watcher skip the filter call caused by that clear. A successful result from the
 * add screen (request 101) sends the user on to CaloriesTrackerMain and closes this screen.
 */
package com.valnetor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.AnalytcsManager;
import com.quaneno.CaloriesTrackerImpl;
import com.quaneno.CaloriesTrackerMain;
import com.quaneno.CustomFoodInfo;
import com.pelnenex.GetPremiumStar;
import com.pelnenex.PurchaseHandler;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MevoCalendar2;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.dravavik.WristMainItemListFragmentLatest;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.social.CacheSharedData;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.water.SlidingTabLayout;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

import org.json.JSONObject;

import permission.auron.com.marshmallowpermissionhelper.ActivityManagePermission;
import permission.auron.com.marshmallowpermissionhelper.PermissionResult;

/**
 * Activity for choosing and adding exercises. It handles its own view clicks, touch callbacks and
 * ShadowActionBar callbacks, and inherits runtime-permission prompting from
 * ActivityManagePermission.
 */
@SuppressLint("ResourceAsColor")
public class ExerciseMain extends ActivityManagePermission implements View.OnClickListener, View.OnTouchListener,ActionBarClicks {

	ImageView exerciseAdd;
	ImageView previous;
	ImageView voiceLayout;
	LinearLayout touchLayout;

	EditText searchValue;
	TextView headerTitle;

	/**
	 * Request code for the speech recognizer; onActivityResult matches on it to read spoken text,
	 * alongside 101 for the add screen.
	 */
	private final int VOICE_RECOGNITION_REQUEST_CODE = 80;
	ViewPager exercise_pager;
	ViewPagerAdapter adapter;
	SlidingTabLayout slidingtab;

	ExerciseAllFragment allFragment;
	ExerciseStrengthFragment recentFragment;

	/**
	 * Page order is fixed by insertion order: index 0 is allFragment and index 1 is the strength
	 * fragment. The adapter and every position check in this class depend on that order.
	 */
	ArrayList<Fragment> fragments;
	LinearLayout llSearchLayout;

	/**
	 * Intent extra that decides the starting page. A null value makes the equalsIgnoreCase check
	 * in onCreate throw; the exception is caught and logged, leaving page 0.
	 */
	String fromwhere = "";
	CaloriesTrackerImpl calorieDB;
	protected static ArrayList<ExerciseDetail> exerciseAddedList;
	ExerciseDaoImpl db;

	static long[] currentTimeInMIli;
	/**
	 * Static, so the last search text outlives this activity instance. It is updated on every text
	 * change and by voice results.
	 */
	static String currentText = "";

	String BurnStr;

	LinearLayout mainContainer;

	AppSharedData sharedData;
    CacheSharedData cacheSharedData;

	/**
	 * Index of the page last reported by onPageSelected. It is set only by the page listener,
	 * which is added after the initial setCurrentItem call in onCreate.
	 */
	int currentSelected=0;
	/**
	 * True when a page switch is about to clear non-empty search text. afterTextChanged consumes
	 * it to ignore the resulting empty-text event once.
	 */
	boolean pageSelected=false;

	MevoCalendar2 calObj=null;

	public static boolean isTimerExcercise = false;

	ShadowActionBar actionBar;

	AnalytcsManager analytcsManager;

	public static String url = "http://platform.fatsecret.com/rest/server.api";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Util.onActivityCreateSetTheme(this, ExerciseMain.this);
		
		setContentView(R.layout.exercise_main_new);

		actionBar = new ShadowActionBar(this, this, "Log Exercise", false, false, false, false);

		Utils.setstatusBarColor(R.color.exercise_header_status, this);

		analytcsManager = new AnalytcsManager();
		analytcsManager.getInstanse(this);

		cacheSharedData = new CacheSharedData(this);
		calorieDB = new CaloriesTrackerImpl(this);
		db = new ExerciseDaoImpl(this);
		sharedData = new AppSharedData(this);


		// Takes the date currently chosen in the main list fragment's static dateValue and
		// converts it with Utils.getDatePair; the result is kept in a static field.
		long myDate = WristMainItemListFragmentLatest.dateValue;

		currentTimeInMIli =Utils. getDatePair(myDate);

		// getStringExtra returns null when the extra is absent, so BurnStr becomes "NA" only when
		// reading the intent throws.
		try {
			BurnStr = getIntent().getStringExtra("strBurn");
		} catch (Exception e) {
			BurnStr = "NA";
		}

		// This prompt path runs only for users who never connected a band and did not opt out. The
		// counter is updated before it is tested.
		if(!sharedData.isBandConnectedEver()&&!sharedData.isBandDontShow()) {

			sharedData.setBandExerciseDialogCounter();

			// Matches only the counter values 5, 10 and 15, which are nonzero, a multiple of 5 and
			// at most 15. For example, 20 fails the last test.
			if (sharedData.getBandExerciseDialogCounter()!=0 && sharedData.getBandExerciseDialogCounter()%5==0 && sharedData.getBandExerciseDialogCounter()<=15) {

				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
					}
				}, 2000);
			}
		}

		voiceLayout = (ImageView) findViewById(R.id.ln_voiceSearch);
		llSearchLayout = (LinearLayout) findViewById(R.id.llSearchLayout);
		voiceLayout.setOnClickListener(this);
		searchValue = (EditText) findViewById(R.id.search_box_food);

		exerciseAdd = (ImageView) findViewById(R.id.exerciseAdd);
		touchLayout = (LinearLayout) findViewById(R.id.ln_touchLayout);

		fromwhere = getIntent().getStringExtra("fromwhere");
		headerTitle = (TextView) findViewById(R.id.header_search_food);
		previous = (ImageView) findViewById(R.id.iv_exercise_previous);
		previous.setOnClickListener(this);

		exercise_pager = (ViewPager) findViewById(R.id.exercise_pager);
		// With two pages, a limit of 1 keeps the neighbouring fragment alive, so both fragments
		// and their adapters persist while swiping.
		exercise_pager.setOffscreenPageLimit(1);
		allFragment = new ExerciseAllFragment();
		recentFragment = new ExerciseStrengthFragment();
		fragments = new ArrayList<Fragment>();
		fragments.add(allFragment);
		fragments.add(recentFragment);

		slidingtab = (SlidingTabLayout) findViewById(R.id.slidingtab);
		slidingtab.setDistributeEvenly(true);
		slidingtab.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

			@Override
			public int getIndicatorColor(int position) {
				// Same indicator colour for every tab position.
				return getResources().getColor(com.payu.payuui.R.color.colorPrimary);
			}
		});

		adapter = new ViewPagerAdapter(getSupportFragmentManager());

		exercise_pager.setAdapter(adapter);


		try {
			MyLogger.println("check<<<<<intent==1="+fromwhere);
			// Entering with fromwhere "cardio" opens the second page (ExerciseStrengthFragment)
			// and hides the search row, since search only filters page 0.
			if(fromwhere.equalsIgnoreCase("cardio")){

				llSearchLayout.setVisibility(View.GONE);
				exercise_pager.setCurrentItem(1);

			}
		} catch (Exception e) {
			MyLogger.println("check<<<<<intent==2="+e.toString());
		}


		// Binds the tabs once the pager has its adapter and starting page.
		slidingtab.setViewPager(exercise_pager);

		// search food check
		MyLogger.println("Insdide food search");

		searchValue.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				MyLogger.println("Food Search Text changed OnTextChanged");
				// Mirrors the box text into the static currentText on each keystroke.
				if (searchValue != null)
					currentText = searchValue.getText().toString();
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
				System.out.println("Food Search Text changed BeforeTextChanged");
			}

			public void afterTextChanged(Editable s) {

				// When onPageSelected clears the box, this empty-text event is skipped once and
				// the flag is reset; the delayed task there applies the empty filter instead. Any
				// other change, including clearing the box by hand, filters immediately.
				if(pageSelected && s.length()<1){
					pageSelected=false;

				}else{

					if (searchValue != null)
						currentText = searchValue.getText().toString();
					refreshData(""+s);
					MyLogger.println("Food Search Text changed afterTextChanged=="+ s+"=="+ searchValue.getText());
				}
			}

		});


		exercise_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			public void onPageScrolled(int pos, float positionOffset, int i1) {

			}

			@Override
			public void onPageSelected(int pos) {

				// Recorded before setText("") below so the watcher can recognise the clear it
				// causes.
				pageSelected=searchValue.getText().length()>0;

				currentSelected=pos;
				if(pos==0){
					llSearchLayout.setVisibility(View.VISIBLE);

				}else if(pos==1){
					llSearchLayout.setVisibility(View.GONE);
				}

				// Only a non-empty box is cleared, so the pageSelected flag and the delayed reset
				// always happen together.
				if(searchValue.getText().length()>0) {
					searchValue.setText("");

					// Resets page 0's filter after 300 ms. currentSelected is read when the task
					// runs, so if the user has moved to page 1 by then, nothing is filtered.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {

							if(currentSelected!=1)
								allFragment.listAdapter.getFilter().filter("");
						}
					}, 300);

				}

				Utils.hideKeyboard(ExerciseMain.this);

			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});

		exerciseAdd.setOnClickListener(this);

		try {
			//analytics screen track
			analytcsManager.screenTracking(this, "EXERCISE");

		}catch (Exception e){}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Every exit path (back press, action-bar back, previous button) turns the calories
		// tutorial flag off before finishing.
		sharedData.setshowCaloriesTutrial(false);
		finish();
	}

	/**
	 * Filters the first fragment's list with the given text. Input that arrives while page 1 is
	 * shown, or before the fragment has built its adapter, is dropped, not queued.
	 */
	private void refreshData(final String value) {
		//every time call the filter function


			if(currentSelected!=1 && allFragment!=null && allFragment.listAdapter!=null) {

                    allFragment.listAdapter.getFilter().filter(value);
			}


	}

	@Override
	public void onBackClick() {

		sharedData.setshowCaloriesTutrial(false);
		finish();
	}

	@Override
	public void onCrossIconClick() {

	}

	@Override
	public void onFilterClick() {

	}

	@Override
	public void onSearchClick() {

	}

	@Override
	public void onTurbleshootClick() {

	}

	@Override
	public void onPremiumClick() {

	}

	@Override
	public void onBackHeadClick() {

	}


	/**
	 * Serves the fragments list in order. getPageTitle returns the strength title for every
	 * position except 0.
	 */
	class ViewPagerAdapter extends FragmentPagerAdapter {

		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {

			if(position==0){
				return getResources().getString(R.string.exercise_cardio);

			}
			return getResources().getString(R.string.exercise_strength);
		}
	}

	/**
	 * Dispatches by comparing the clicked view's id with each field's id. Each branch returns, so
	 * only one action runs.
	 */
	public void onClick(View v) {

		if (v.getId() == exerciseAdd.getId()) {

            if(isPremiumUser()) {
                // This local Intent shadows the exerciseAdd ImageView field inside the block. The
                // add screen is started for a result with code 101; non-premium users are sent to
                // the premium screen without a result.
                Intent exerciseAdd = new Intent(ExerciseMain.this,
                        ExerciseAdd.class);
                exerciseAdd.putExtra("fromwhere", "exerciseAdd");
                startActivityForResult(exerciseAdd, 101);
            }else{
				Intent premiumplan_list_intent = new Intent(ExerciseMain.this, GetPremiumStar.class);
				premiumplan_list_intent.putExtra("receipePurchase_module", "18");
				startActivity(premiumplan_list_intent);
			}
			return;
		}

		if (v.getId() == voiceLayout.getId()) {
			askForAudioPermission();
			return;
		}
		if (v.getId() == previous.getId()) {
			// previous button
			sharedData.setshowCaloriesTutrial(false);
			finish();
			return;
		}
	}

	// Speech Recognation
	private void startVoiceRecognitionActivity() {
		// Starts free-form speech recognition. The recognised phrases come back to
		// onActivityResult under VOICE_RECOGNITION_REQUEST_CODE.
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speech recognition");
		startActivityForResult(intent, VOICE_RECOGNITION_REQUEST_CODE);
	}

	/**
	 * Builds the JSON body {search, index 0, weight from UserDetailEntity}. If any put throws, the
	 * error is logged and an empty string is returned.
	 */
	private String getExerciseRequestParam(String strSearch) {
		JSONObject jsonObject = new JSONObject();
		String requestParam = "";
		try {
			jsonObject.put("search", strSearch);
			jsonObject.put("index", 0);
			// Getting user weight value
			jsonObject.put("weight", UserDetailEntity.getWeight());

			requestParam = jsonObject.toString();

		} catch (Exception e) {
			MyLogger.println("Exception in getexercise request param = "
					+ e.getMessage());
		}
		return requestParam;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		MyLogger.println("Food Search on Activity Result ==" + requestCode);
		// voice command provie option + manual food

		if (requestCode == VOICE_RECOGNITION_REQUEST_CODE
				&& resultCode == RESULT_OK) {
			// Clears the static from flags on ExerciseAdd and CustomFoodInfo before applying the
			// spoken text.
			ExerciseAdd.from = false;
			CustomFoodInfo.from = false;
			ArrayList<String> matches = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

			MyLogger.println("<<<<<<<<voice " + (matches != null ? matches.size() : 0));
			if (matches != null && matches.size() > 0) {
				String voiceText = matches.get(0).toString();
				// A null first match keeps the previous currentText, which is still written to the
				// box. setText fires the TextWatcher, so voice input filters page 0 just like
				// typing.
				if (voiceText != null) {
					currentText = voiceText;
				}
				searchValue.setText(currentText);
			}
		} else if (requestCode == 101 && resultCode == RESULT_OK) {
			Intent mealIntent = new Intent(ExerciseMain.this, CaloriesTrackerMain.class);
			mealIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mealIntent.putExtra("strBurn", "strBurn");
			startActivity(mealIntent);
			this.finish();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private String getTotalCalories(ArrayList<ExerciseDetail> exerciseAddedList) {

		try {
			for (ExerciseDetail exerciseDetail : exerciseAddedList) {
			}
		} catch (NumberFormatException e) {
			MyLogger.println("Error on food search = " + e.getMessage());
		}
		return 0 + "";
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Returning false leaves the touch event unconsumed, so normal handling continues.
		MyLogger.println("On touch layout");
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();

		MyLogger.println("<<<< base activity 0000 : ");

		inflater.inflate(R.menu.excercise_menu, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);


		switch (item.getItemId()) {

			case R.id.exerciseAdd:

				// Same premium gate and request code as the add button in onClick, so the menu
				// item and the button lead to the same result handling.
				if(isPremiumUser()) {
					Intent exerciseAdd = new Intent(ExerciseMain.this,
							ExerciseAdd.class);
					exerciseAdd.putExtra("fromwhere", "exerciseAdd");
					startActivityForResult(exerciseAdd, 101);
				}else{
					Intent premiumplan_list_intent = new Intent(ExerciseMain.this, GetPremiumStar.class);
					premiumplan_list_intent.putExtra("receipePurchase_module", "18");
					startActivity(premiumplan_list_intent);
				}
				return true;


			case R.id.ln_voiceSearch:
				askForAudioPermission();
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	private void askForAudioPermission(){
		// A granted permission starts voice recognition and a denied one does nothing. A permanent
		// denial opens this app's system settings page, and its result (request 100) is not acted
		// on.
		askCompactPermission(Manifest.permission.RECORD_AUDIO,new PermissionResult() {
			@Override
			public void permissionGranted() {
				startVoiceRecognitionActivity();
			}

			@Override
			public void permissionDenied() {
			}

			@Override
			public void permissionForeverDienid() {
				// open the app settings so the permission can be granted there
				Intent intent = new Intent(
						android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				intent.setData(Uri.fromParts("package", getPackageName(), null));
				startActivityForResult(intent, 100);
			}
		});
	}
	/**
	 * Checks the Workout premium feature through a fresh PurchaseHandler on each call; the
	 * returned Boolean is never null.
	 */
	private Boolean isPremiumUser(){
		Boolean premiumUser = false;
		/**premium user or not*/
		PurchaseHandler purchaseHandler = new PurchaseHandler(this, PurchaseHandler.PremiumFeature.Workout);
		if(purchaseHandler.isFeatureUnlocked()){
			premiumUser = true;
		}
		return premiumUser;
	}

}
