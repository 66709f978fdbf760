/*
 * Runs a single-page recipe screen: a ViewPager whose only page is a RecipiesVeg_Non fragment,
 * driven by a search field taken from the ShadowActionbarCoins action bar and by results from the
 * filter, purchase and calorie dialogs. The IME search action, emptied search text and filter
 * results all clear the fragment's recipieList and ask it to load again from offset 0.
 * mevoFragment is set by the adapter's getItem or by onAttachFragment, and most handlers call into
 * it. onCreate must take searchValue from the action bar before initView, which attaches its
 * listeners. pager, searchValue, selectedTab and recipeFilterJson are static, so they are shared
 * across instances and outlive any one of them.
 */
package com.mitano;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.AnalytcsManager;
import com.quaneno.FilterPrompt;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.ShadowActionbarCoins;
import com.dravavik.bledemo.dravavik.TwoButtonDialog;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

/**
 * Receives the action bar's click callbacks through ActionBarClicks, and the fragment's
 * RecipeDataLoaded callback once onTabSelect registers it; dataLoaded does nothing here.
 */
public class RecipeMainFinal extends AppCompatActivity implements ActionBarClicks, RecipiesVeg_Non.RecipeDataLoaded {
	InputMethodManager inputMethodManager;
	/**
	 * Static, so it holds the pager of whichever instance ran initView last.
	 */
	public static ViewPager pager;

	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	RecipiesVeg_Non mevoFragment;

	ShadowActionbarCoins actionBar;

	public static EditText searchValue;
	ImageButton searchButton;
	ImageButton clear;
	RelativeLayout headSearch, headMain;
	ImageView back;
	public String from = "NA";
	AppSharedData appdata;
	AnalytcsManager analytcsManager;
	public static String selectedTab = "";
	/**
	 * Filter JSON from FilterPrompt's "jsonarray" extra under request 200; it is stored before
	 * recipeFilterService is called.
	 */
	public static String recipeFilterJson = "";
	private AppSharedData appSharedData;
	public boolean DataLoaded = false;
	/**
	 * Back leaves the screen from page 0 and otherwise returns to page 0 with the keyboard hidden;
	 * clear empties a non-empty search field.
	 */
	View.OnClickListener mClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			int id = v.getId();

			if (id == back.getId()) {

				if (pager.getCurrentItem() == 0) {
					finish();
				} else {
					Utils.hideKeyboard(RecipeMainFinal.this);
					pager.setCurrentItem(0);
				}
			} else if (id == clear.getId()) {

				// setText fires the TextWatcher even when the text is already empty, so this guard
				// avoids a needless reload.
				if (searchValue.getText().toString().length() != 0) {
					// Emptying the text fires the TextWatcher reload.
					searchValue.setText("");
				}
			}
		}
	};


	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		Util.onActivityCreateSetTheme(RecipeMainFinal.this, this);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.recipe_main_final);
		appSharedData = new AppSharedData(this);
		actionBar = new ShadowActionbarCoins(this, RecipeMainFinal.this, "Healthy Recipes", true, false, 3);
		// Must come before initView, which reads this field and attaches the editor and text
		// listeners to it.
		searchValue = actionBar.searchBar;
		analytcsManager = new AnalytcsManager();
		analytcsManager.getInstanse(RecipeMainFinal.this);

		Utils.setstatusBarColor(R.color.recipes_header_status, RecipeMainFinal.this);
		initView();
		// Analytics failures are swallowed, so tracking cannot stop the screen from opening.
		try {
			analytcsManager.screenTracking(RecipeMainFinal.this, "RECIPES");
		}catch (Exception e){}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


	/**
	 * Shows the calorie dialog only while the stored preference allows it and recipecal is
	 * positive; a recipecal of 0 shows nothing. The dialog returns under request 30, where its
	 * "ischecked" extra updates that preference.
	 */
	public void showCaloriePrompt(int recipecal) {

		if (appSharedData.shouldCalorieDisplayed()) {

			if (recipecal > 0) {
				Intent prompt = new Intent(this, TwoButtonDialog.class);
				prompt.putExtra("title", "Recipe");
				prompt.putExtra("message", getResources().getString(R.string.prompt_txt_recipe, ""+recipecal));
				prompt.putExtra("buttonOne", "Ok");
				prompt.putExtra("buttonTwo", "Cancel");
				prompt.putExtra("promptType", 111);
				prompt.putExtra("ischeckvisible", true);
				startActivityForResult(prompt, 30);
			}
		}
	}

	private void initView() {
		try {
			// getStringExtra gives null when the extra is absent, replacing the "NA" default;
			// getItem treats null the same as "NA".
			from = getIntent().getStringExtra("from");
		} catch (Exception e) {
		}
		pager = (ViewPager) findViewById(mig.mebase.handler.R.id.pager);
		appdata = new AppSharedData(RecipeMainFinal.this);
		back = (ImageView) findViewById(mig.mebase.handler.R.id.iv_back);
		back.setOnClickListener(mClick);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		clear = (ImageButton) findViewById(R.id.iv_cross_icon);
		searchButton = (ImageButton) findViewById(R.id.iv_search_icon);
		headSearch = (RelativeLayout) findViewById(R.id.rl_headSearchLayout);
		headMain = (RelativeLayout) findViewById(R.id.RelativeLyout2);
		Utils.hideKeyboardActivityStarts(RecipeMainFinal.this);
		clear.setOnClickListener(mClick);
		searchButton.setOnClickListener(mClick);
		searchValue.setText(searchValue.getText().toString());
		// The adapter's getItem builds the only page and sets mevoFragment; a page restored by the
		// fragment manager is caught in onAttachFragment instead.
		MyPagerAdapter mypageradapter = new MyPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(mypageradapter);

		pager.setCurrentItem(0);

		// The first-visit flag is cleared here only when from is non-null and not "CheckOut"; a
		// null from leaves it set.
		if (appdata.isRecipieFirstTime()) {
			if (from != null && !from.equalsIgnoreCase("CheckOut")) {
				appdata.setisRecipieFirstTime(false);
			}

		}

		// Registered after setCurrentItem(0), so the initial selection never reaches onTabSelect.
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				onTabSelect(arg0);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		searchValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {


			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				// Only the IME search action reloads from offset 0; returning true marks every
				// editor action as handled.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					hideKeyboardOnSearchClick();

					try {
						MyLogger.println("<<<< search value with 0000 : ");
						setRecipeList(0);
					} catch (Exception e) {
						e.printStackTrace();
						MyLogger.println("<<<< search value with 0000 error : ");
					}

				}
				return true;
			}
		});

		searchValue.addTextChangedListener(new TextWatcher() {


			@Override
			public void beforeTextChanged(CharSequence arg0, int start, int arg2, int count) {

			}

			@Override
			public void onTextChanged(CharSequence value, int start, int arg2, int count) {
				// An emptied search field reloads the full list; its first page replaces the list,
				// as setRecipeList's does, instead of adding to it.
				if (value.length() == 0) {
					// Null until the page is created, in which case emptying the field reloads
					// nothing.
					if(mevoFragment !=null) {
						mevoFragment.recipieList.clear();
						mevoFragment.jsonForMevo(0, true);
					}
				}
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
	}

	@Override
	public void onBackClick() {
		finish();
	}

	@Override
	public void onTurbleshootClick() {

	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onPremiumClick() {

	}

	@Override
	public void onFilterClick() {
		startActivityForResult(new Intent(this, FilterPrompt.class), 200);

	}

	@Override
	public void onSearchClick() {
		// toggleSoftInput flips the keyboard's visibility, so tapping search while it is shown
		// hides it; focus still moves to the field.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		searchValue.requestFocus();
	}

	/**
	 * The keyboard is always hidden; clearing non-empty text then triggers the TextWatcher reload
	 * of the full list.
	 */
	@Override
	public void onBackHeadClick() {
		Utils.hideKeyboard(this);
		if (searchValue.getText().toString().length() == 0) {
			System.out.println("<<<< shadow search back nothing 0000 ");
		} else {
			System.out.println("<<<< shadow search back nothing 1111 ");
			searchValue.setText("");
		}
	}

	@Override
	public void onCrossIconClick() {
		// Same guard as the clear button in mClick: only non-empty text is cleared, which then
		// reloads through the TextWatcher.
		if (searchValue.getText().toString().length() != 0) {
			searchValue.setText("");
		}

	}


	/**
	 * Only page 0 has work: it marks the tab, loads offset 0 passing false where the TextWatcher
	 * passes true, registers this activity as the data listener and resets currentPosition.
	 */
	private void onTabSelect(int arg0) {
		if (arg0 == 0) {
			selectedTab = "mevo";
			mevoFragment.jsonForMevo(0, false);
			mevoFragment.setListener(this);
			currentPosition = 0;
		}
	}

	/**
	 * Pops the back stack down to an entry named by the fragment's class name; flags 0 keep that
	 * entry on top. If one is found, the passed instance is dropped; otherwise it replaces
	 * content_frame and, when asked, is recorded under that name. Example: a fragment of class X
	 * already on the stack is returned to rather than added again.
	 */
	public static void replaceFragment(FragmentManager fragmentManager, boolean addToBackStack, Fragment fragment) {

		String backStateName = fragment.getClass().getName();
		boolean fragmentPopped = fragmentManager.popBackStackImmediate(backStateName, 0);

		if (!fragmentPopped) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.content_frame, fragment);

			if (addToBackStack) {
				transaction.addToBackStack(backStateName);
			}
			transaction.commit();
		}
	}

	/**
	 * Uses the manager fetched in initView, so it works only after initView has run.
	 */
	private void hideKeyboardOnSearchClick() {
		inputMethodManager.hideSoftInputFromWindow(searchValue.getWindowToken(), 0);

	}

	/**
	 * PAGE_COUNT is 1, so getItem and getPageTitle are only asked for position 0.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {
		Context context;
		final int PAGE_COUNT = 1;
		private String tabtitles[] = new String[] { "Free", "Premium" };
		private String tabmaintitles[] = new String[] { "Mevo", "User" };

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * FragmentPagerAdapter calls this only when the page has no existing fragment. A from
		 * other than null or "NA" forwards from and the intent's recipeList to the fragment; both
		 * branches set pagetype "recipe". Positions other than 0 yield null.
		 */
		@Override
		public Fragment getItem(int position) {

			switch (position) {
				case 0:
					mevoFragment = new RecipiesVeg_Non();
					MyLogger.println("check>>>>>>>>RecipeNon=1=" + from);
					if (from != null && !from.equalsIgnoreCase("NA")) {

						Bundle extra = new Bundle();
						extra.putString("from", from);
						extra.putParcelableArrayList("recipeList", getIntent().getParcelableArrayListExtra("recipeList"));
						extra.putString("pagetype", "recipe");
						mevoFragment.setArguments(extra);
					} else {
						Bundle extra = new Bundle();
						extra.putString("pagetype", "recipe");
						mevoFragment.setArguments(extra);
					}
					return mevoFragment;
			}
			return null;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return (tabtitles[position]);
		}

		@Override
		public int getCount() {
			return PAGE_COUNT;
		}

	}

	@Override
	public void itemClickled() {
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		// Also picks up the page restored by the fragment manager, which skips getItem.
		if (fragment instanceof RecipiesVeg_Non) {
			mevoFragment = (RecipiesVeg_Non) fragment;
		}
	}

	/**
	 * Dispatches by request code: 200 is the filter prompt, 30 the calorie dialog, 10 reloads from
	 * offset 0, and 500 and 600 act on the fragment only while currentPosition is 0.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		MyLogger.println("onActivityResult recipemainfinal = "+requestCode+"=="+resultCode+"==="+currentPosition);
		if (requestCode == 200) {

			if (resultCode == Activity.RESULT_OK) {
				recipeFilterJson = data.getStringExtra("jsonarray");
				// Any exception, such as a page not yet created, is dropped, leaving
				// recipeFilterJson updated but the list unchanged.
				try {

					if (mevoFragment.recipieList != null) {
						mevoFragment.recipieList.clear();
					}
					mevoFragment.recipeFilterService("NA", 0, true);
				} catch (Exception e) {

				}
			}
		} else if (requestCode == 10) {
			if (resultCode == Activity.RESULT_OK) {
				setRecipeList(0);
			}
		} else if (requestCode == 500) {

			if (resultCode == Activity.RESULT_OK) {
				if (currentPosition == 0) {
					mevoFragment.unlockRecipe();
				}
			}
		} else if (requestCode == 600) {
			if (resultCode == Activity.RESULT_OK) {
				if (currentPosition == 0) {
					mevoFragment.showPurchasePage();
				}
			}
		} else if(requestCode == 30){
			// Runs for any result code: on a first visit with from non-null and not "CheckOut",
			// the flag is cleared and the filter prompt opened under request 200.
			if(appdata!=null && appdata.isRecipieFirstTime()){
				if (from != null && !from.equalsIgnoreCase("CheckOut")) {
					appdata.setisRecipieFirstTime(false);
					startActivityForResult(new Intent(this, FilterPrompt.class), 200);
				}
			}
			if (resultCode == Activity.RESULT_OK) {
				// The checkbox state defaults to true when the extra is missing.
				boolean check = data.getExtras().getBoolean("ischecked", true);
				appSharedData.setCalorieDisplayed(check);
			}
		}
	}

	/**
	 * Called with 0 from the IME search action and from request 10 results.
	 */
	private void setRecipeList(int offset) {
		try {
			// Errors, including a page not yet created, are logged and the list is left as is. A
			// first page replaces the list, as the filter's result does, instead of adding to it.
			if (offset == 0) mevoFragment.recipieList.clear();
			mevoFragment.recipeFilterService("NA", offset, true);
		} catch (Exception e) {
			MyLogger.println("<<<< search value set recipe exception : " + e);
		}

	}

	/**
	 * Releases the fragment's ad adapter when both exist; any failure here is ignored.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyLogger.println("<<<< ondestroy Dashsteps");
		try{
			if(mevoFragment!=null && mevoFragment.adsAdopter!=null)
				mevoFragment.adsAdopter.onDestroy();
		}catch (Exception exception){}
	}

	/**
	 * Assigned only in onTabSelect, to 0; requests 500 and 600 act only while it is 0.
	 */
	int currentPosition = 0;

	@Override
	public void dataLoaded() {
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		int keyCode = event.getKeyCode();
		// Volume keys are swallowed on this screen
		switch (keyCode) {
			case KeyEvent.KEYCODE_VOLUME_UP:
				return true;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				return true;
			// Other keys, back included, take the normal path to onKeyDown and onBackPressed.
			default:
				return super.dispatchKeyEvent(event);
		}
	}


	/**
	 * Any touch that no view consumes hides the keyboard; getCurrentFocus can be null, and the
	 * resulting exception is only logged. Returning true marks every such touch as consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
					0);
		} catch (Exception e) {
			MyLogger.println("Error at recipemain final = "+e.getMessage());
		}
		return true;
	}
}
