/*
 * Shows a list of restaurants and, once one is picked by a row tap or by an id passed in the
 * launching intent, that restaurant's food items, where the user can tick several foods and log
 * them to the diary together. The mode string `from` decides what a row tap does, what back does
 * and which adapter the search box filters. Ticked foods collect in selectionList through
 * updateFoodList. The log button opens AddRecipePrompt, whose result sets MEAL_TYPE and sends all
 * selected ids in one "MultipleLog" request. Each food in the reply is parsed by setFoodDetail and
 * saved, and the app then returns to CaloriesTrackerMain.
 */
package com.mitano;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.AnalytcsManager;
import com.quaneno.CaloriesTrackerMain;
import com.quaneno.FatToFitDB;
import com.quaneno.FoodAddedEntity;
import com.quaneno.FoodDetail;
import com.quaneno.FoodOption;
import com.quaneno.FoodProcessor;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RestourantFoodActivity extends AppCompatActivity implements IResponseUpdater, ActionBarClicks,
        SearchFoodListAdapter.onFoodSelectChange {

	ShadowActionBar actionBar;
	ListView search_listView;
	LinearLayout lnsearch_food;
	/**
	 * Meal slot written into every logged entry. It is -1 until onActivityResult reads "mealtype"
	 * from the prompt, and it is reset to -1 after a successful log; being static, it is shared by
	 * all instances.
	 */
	public static int MEAL_TYPE = -1;
	/**
	 * Intent extras read in initView. singlrClick is either "NA" or a restaurant id in decimal
	 * text, which is parsed with Long.parseLong; singlename is the matching restaurant name.
	 */
	String singlrClick,singlename;
	TextView recommendedLbl, searchValue;
	SearchFoodListAdapter foodAdapter;
	FoodPopularLoader popularFood ;
	FoodGroupAdapter  groupAdapter;
	/**
	 * Mode compared case-insensitively. It is "Restaurants" while the group list shows and
	 * "ResturantItem" after a restaurant's items arrive; it picks the row-click handler, the back
	 * behaviour and the adapter type searchFood casts to.
	 */
	String from = "Restaurants";
	RelativeLayout foodOptionLayout, itemCoutLayout;
	TextView hideOption, logtoDiary, itemCount;
	ArrayList<FoodDetail> foodsList;
	ArrayList<FoodDetail> myFoodList;
	/**
	 * Foods ticked in the list, created lazily on the first updateFoodList call; their ids form
	 * the array sent in the multi-log request.
	 */
	ArrayList<FoodDetail> selectionList;
	FrameLayout fragmentContainer;
	Animation hideAnim, showAnim;
	FatToFitDB db;
	/**
	 * Latest search box text, static, refreshed on every edit.
	 */
	static String currentText = "";
	VolleyClient volleyClient;
	Boolean isMyFood = false;
	FoodProcessor processor;
	FoodAddedEntity addedFood;
	com.analytics.AnalytcsManager analytcsManager;
	/**
	 * Selection listener handed to loaders; setListner(this) near the end of initView sets it to
	 * this activity, after the first list load has already started.
	 */
	SearchFoodListAdapter.onFoodSelectChange foodChange;
	/**
	 * Chooses in setFoodDetail between inserting into the database (false) and collecting into
	 * foodItemList (true).
	 */
	private boolean isFromMyMeal = false;
	/**
	 * Nutrient values as text, filled by setFoodDetail from FoodProcessor and passed through
	 * shouldSetValue before use.
	 */
	String calories, fat, protein, carbohydrates, sodium, fiber, sugar, cholestrol, saturatedFat, polySaturated,
	monsaturated, transfat, iron, potassium;
	String vitamineA, vitamineC, calcium;
	/**
	 * Suggestion entries built by setFoodDetail in the isFromMyMeal path; created lazily when a
	 * "MultipleLog" reply arrives.
	 */
	ArrayList<FoodSuggestionEntity> foodItemList;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme is applied before setContentView so the inflated layout picks it up.
		Util.onActivityCreateSetTheme(this, this);
		setContentView(R.layout.fragment_food_item);
		actionBar = new ShadowActionBar(this, this, getResources().getString(R.string.foodtitle), false, false, false, false);
		Utils.setstatusBarColor(R.color.social_header_status, this);
		// Analytics is prepared before initView, which records the screen view as its last step.
		analytcsManager =new AnalytcsManager();
		analytcsManager.getInstanse(this);
		initView();
	}

	//initilize all view
	private void initView() {
		// Database and network client come first because the list loading and the scroll listener
		// set up below use them.
		db = new FatToFitDB(RestourantFoodActivity.this);
		volleyClient = new VolleyClient(RestourantFoodActivity.this, this);

		hideAnim = AnimationUtils.loadAnimation(this, R.anim.fade_out_card);
		showAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in_card);
		recommendedLbl = (TextView) findViewById(R.id.recommendedLbl);
		hideOption = (TextView) findViewById(R.id.tv_hideSuggestion);
		hideOption.setOnClickListener(mClick);
		fragmentContainer = (FrameLayout) findViewById(R.id.fragmentContainer);
		foodOptionLayout = (RelativeLayout) findViewById(R.id.optionLayout);
		lnsearch_food = (LinearLayout) findViewById(R.id.lnsearch_food);
		// Search bar shown; the option panel and the selected-count bar stay hidden until needed.
		lnsearch_food.setVisibility(View.VISIBLE);
		foodOptionLayout.setVisibility(View.GONE);
		searchValue = (EditText) findViewById(R.id.search_box_food);
		itemCoutLayout = (RelativeLayout) findViewById(R.id.rl_itemLayout_rest);
		itemCoutLayout.setVisibility(View.GONE);
		itemCount = (TextView) findViewById(R.id.tv_itemCount);
		logtoDiary = (TextView) findViewById(R.id.tv_logtodiary);
		logtoDiary.setOnClickListener(mClick);

		singlrClick=getIntent().getStringExtra("singlrClick");
		singlename=getIntent().getStringExtra("singlename");
		
		System.out.println("food item from = " + from);
		search_listView = (ListView) findViewById(R.id.food_searchList);
		// Asks the server for more rows as the user nears the end of the list.
		search_listView.setOnScrollListener(new EndlessScrollListener());
		search_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
				
				// In "Restaurants" mode rows are FoodGroupEntity and the adapter item id is the
				// restaurant id; in any other mode rows are FoodDetail and open AddFood.
				if (from.equalsIgnoreCase("Restaurants")) {
					FoodGroupEntity foodGroupEntity = (FoodGroupEntity) search_listView.getAdapter().getItem(pos);
					onResturantClicked(search_listView.getAdapter().getItemId(pos), foodGroupEntity.getName());
					MyLogger.println("Restournt>>>>check>>1>>"+from);
				} else {
					MyLogger.println("Restournt>>>>check>>>2>"+from);
					onItemClicked(pos);
				}
			}
		});
		
		// "NA" means no restaurant was preselected, so the group list loads. Otherwise the items
		// load directly, groupAdapter stays null, and back closes the screen.
		if(singlrClick.equalsIgnoreCase("NA")){
			performTask();
			MyLogger.println("Restournt>>>>check>>1>>"+singlrClick);
		}else{
			onResturantClicked(Long.parseLong(singlrClick), singlename);
		}

		// Every edit re-filters the current adapter through searchFood.
		searchValue.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				MyLogger.println("Food Search Text changed OnTextChanged");
				if (searchValue != null) {
					currentText = searchValue.getText().toString();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				MyLogger.println("Food Search Text changed BeforeTextChanged");
			}

			@Override
			public void afterTextChanged(Editable editable) {
				if (searchValue != null) {
					currentText = searchValue.getText().toString();
				}
				searchFood("" + editable);
				MyLogger.println("Food Search Text changed afterTextChanged==" + editable + "==" + searchValue.getText());
			}
		});

		setListner(this);
		// Tracking failures are swallowed so they cannot stop the screen from opening.
		try {
			analytcsManager.screenTracking(this, "RESTAURANT");
		} catch (Exception e) {}
	}

	/**
	 * Loads the list for the current mode. Each branch returns early once its data or adapter
	 * exists, so a repeat call does not rebuild it.
	 */
	protected void performTask() {

		if (from.equalsIgnoreCase("Recent")) {
			FoodOption foodOption = new FoodOption();
			FragmentTransaction manager = getSupportFragmentManager().beginTransaction();
			// The FoodOption fragment is added before the early-return check, so it is added again
			// on every call in this mode; commitAllowingStateLoss avoids an exception after state
			// is saved.
			manager.add(R.id.fragmentContainer, foodOption).addToBackStack(null).commitAllowingStateLoss();
			if (foodsList != null) {
				return;
			}
			foodsList = getRecentFood();
			foodAdapter = new SearchFoodListAdapter(this, foodsList);
			search_listView.setAdapter(foodAdapter);
			foodAdapter.setfoodSelectionListner(foodChange);
			foodOptionLayout.setVisibility(View.VISIBLE);
			search_listView.setVisibility(View.VISIBLE);

			// An empty recent list hides both the label and the list.
			if (foodsList == null || foodsList.size() == 0) {
				recommendedLbl.setVisibility(View.GONE);
				search_listView.setVisibility(View.GONE);
			}
		} else if (from.equalsIgnoreCase("Restaurants")) {
			// groupAdapter is set only when the loader's callback runs, so a second call before
			// then starts a second loader.
			if (groupAdapter != null) {
				return;
			}
			
		// The loader delivers its adapter through the callback. Keeping it in groupAdapter lets
		// back from a restaurant's items restore the group list.
		new FoodResturantLoader(this, new FoodResturantLoader.IResturantAdapter() {
				  @Override
					  public void resturantAdapter(FoodGroupAdapter adapter) {
						  System.out.println("food adapter updated ");
						  RestourantFoodActivity.this.groupAdapter = adapter;
						  search_listView.setAdapter(groupAdapter);
					  }
			  });
			
		} else if (from.equalsIgnoreCase("Popular")) {
			if(popularFood != null) {
				return;
			}
		
			popularFood = new FoodPopularLoader(this, new FoodPopularLoader.IPopularAdapter() {
				@Override
				public void popularAdapter(SearchFoodListAdapter adapter) {
					search_listView.setAdapter(adapter);
				}
			});
			
			if(popularFood != null)
				popularFood.setfoodSelectionListner(foodChange);
		} else if (from.equalsIgnoreCase("myfood")) {
			if (myFoodList != null) {
				return;
			}
			myFoodList = getMyFood();
			foodAdapter = new SearchFoodListAdapter(this, myFoodList);
			search_listView.setAdapter(foodAdapter);
			foodAdapter.setfoodSelectionListner(foodChange);
			foodOptionLayout.setVisibility(View.GONE);
			search_listView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Loads one restaurant's items by id. When the callback delivers the adapter, it replaces the
	 * list, registers this activity for tick changes and switches the mode to "ResturantItem".
	 * Until that callback runs, searches and row taps still treat the list as restaurants.
	 */
	public void onResturantClicked(long id, String name) {
		
		new FoodResturantItemLoader(this, new FoodResturantItemLoader.IResturantItemAdapter() {
			@Override
			public void resturantAdapter(SearchFoodListAdapter adapter) {
				search_listView.setAdapter(adapter);
				adapter.setfoodSelectionListner(RestourantFoodActivity.this);
				from = "ResturantItem";
			}
		}, id).setfoodSelectionListner(foodChange);
		actionBar = new ShadowActionBar(this, this, getResources().getString(R.string.foodtitle), false, false, false, false);
	}

	View.OnClickListener mClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The hide/show control toggles the suggestion container with fade animations and
			// swaps its label; the log control opens the meal prompt.
			int id = v.getId();
			if (id == hideOption.getId()) {
				if (fragmentContainer.getVisibility() == View.VISIBLE) {
					fragmentContainer.startAnimation(hideAnim);
					fragmentContainer.setVisibility(View.GONE);
					hideOption.setText(getResources().getString(R.string.show));
				} else {
					fragmentContainer.startAnimation(showAnim);
					fragmentContainer.setVisibility(View.VISIBLE);
					hideOption.setText(getResources().getString(R.string.hide));
				}
			} else if (id == logtoDiary.getId()) {
				Intent intent = new Intent(RestourantFoodActivity.this, AddRecipePrompt.class);
				intent.putExtra("from", "caloriesearch");
				// Request code 203 is what onActivityResult checks before starting the multi-log.
				startActivityForResult(intent, 203);
			}
		}
	};

	//open add food screen for the clicked item
	private void onItemClicked(int position) {
		// Opens AddFood for the tapped food. In "Recent" mode the stored entity is looked up by
		// food id and passed as an extra, dated CaloriesTrackerMain.dateValue in seconds
		// (1700000000123 ms becomes 1700000000). Otherwise the FoodDetail travels through the
		// static AddFood.foodDetail field, not the intent.
		FoodDetail foodAdd = (FoodDetail) search_listView.getAdapter().getItem(position);
		if (foodAdd == null) {
			return;
		}
		System.out.println("<<<< item click should be called" + foodAdd);
		if (from.equalsIgnoreCase("Recent")) {
			FoodAddedEntity addFood = getFoodDetail(foodAdd.getFoodId());
			addFood.setDate(CaloriesTrackerMain.dateValue / 1000L);
			System.out.println("Food detail is == 22==" + addFood);
			if (addFood != null && addFood.getFooduniqueId() != null) {
				foodAdd.setFoodId(addFood.getFooduniqueId());
			}
			Intent intent = new Intent(RestourantFoodActivity.this, AddFood.class);
			intent.putExtra("from", "DailyFragment");
			intent.putExtra("objString", addFood);
			startActivity(intent);
		} else {
			AddFood.foodDetail = foodAdd;
			Intent intent = new Intent(RestourantFoodActivity.this, AddFood.class);
			intent.putExtra("searchtext", foodAdd.getFoodName());
			intent.putExtra("from", "FoodSearch");
			startActivity(intent);
		}
	}

	@Override
	public void onBackHeadClick() {
	}

	@Override
	public void onCrossIconClick() {
	}

	@Override
	public void onFilterClick() {
	}

	@Override
	public void onBackClick() {
		finish();
	}

	@Override
	public void onBackPressed() {
		System.out.println("<<<< back for fragment : 0000");
		// From a restaurant's items with the group list loaded, back restores that list and the
		// "Restaurants" mode instead of closing; selectionList is kept.
		if (from.equalsIgnoreCase("ResturantItem")) {
			System.out.println("<<<< back for fragment : 1111");
			if (groupAdapter != null) {
				search_listView.setAdapter(groupAdapter);
				from = "Restaurants";
				return;
			}
		}
		finish();
	}

	@Override
	public void onSearchClick() {
	}

	@Override
	public void onPremiumClick() {
	}
	
	@Override
	public void onTurbleshootClick() {
	}

	/**
	 * Paging trigger for the list. loading starts true, and each time totalItemCount grows past
	 * previousTotal the new rows count as arrived, so loading clears and currentPage rises. A
	 * request then fires once the rows beyond the visible window, total minus visible, are at most
	 * first visible plus the threshold.
	 */
	public class EndlessScrollListener implements AbsListView.OnScrollListener {
		private int visibleThreshold = 3;
		private int currentPage = 0;
		private int previousTotal = 0;
		public boolean loading = true;

		public EndlessScrollListener() {}

		public EndlessScrollListener(int visibleThreshold) {
			this.visibleThreshold = visibleThreshold;
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			if (loading) {
				if (totalItemCount > previousTotal) {
					loading = false;
					previousTotal = totalItemCount;
					currentPage++;
				}
			}
			MyLogger.println("Final output===" + loading + "===" + firstVisibleItem + "===" + totalItemCount + "===" + visibleItemCount);
			// Example with threshold 3: total 20, visible 8, first 10 gives 12 <= 13, so the next
			// page is requested from index 21 and loading stays true until the total grows again.
			if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
				// request the next page when the end of the list comes near
				MyLogger.println("1234Load new item required " + totalItemCount);
				volleyClient.makeRequest("http://srv.foodapp.example/api/v3.0/getFoodApi", getParamExerciseFood("", totalItemCount + 1),
						"MigitalApi", false, VolleyClient.PromptTypes.None, AppConstants.LABEL_NONE);
				loading = true;
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		public int getCurrentPage(){
			return currentPage;
		}

	}

	/**
	 * Builds {"search": search, "index": index}; if a put fails, the trace is printed and whatever
	 * was already added is returned.
	 */
	private String getParamExerciseFood(String search, int index) {
		JSONObject object = new JSONObject();
		try {
			object.put("search", search);
			object.put("index", index);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object.toString();
	}

	@Override
	public void onServerResponseSuccess(String tag, String data) throws Exception {

		// Only "MultipleLog" replies are acted on; any other tag returns without effect.
		if (tag.equalsIgnoreCase("MultipleLog")) {

			try {
				JSONObject jsonObject = new JSONObject(data);
				if (foodItemList == null)
					foodItemList = new ArrayList<FoodSuggestionEntity>();
				// Validation pass. Each result is discarded, because reaching every entry and its
				// first quantity without an exception is the only thing checked.
				for (FoodDetail fooddetail : selectionList) {
					new FoodProcessor(String.valueOf(jsonObject.getJSONObject(fooddetail.getFoodId()))).parse().getQuantitylist().get(0);
				}
				for (FoodDetail fooddetail : selectionList) {
					// The response is an object keyed by food id. A selected food with no matching
					// key or no quantity throws in the check above, the catch swallows it, and the
					// screen stays open without logging any of them.
					String foodData = String.valueOf(jsonObject.getJSONObject(fooddetail.getFoodId()));
					// If setFoodDetail throws partway through, foods already saved stay saved and
					// the screen stays open.
					setFoodDetail(foodData, fooddetail.getFoodName(), fooddetail.getCalories(), fooddetail.getFoodId());
				}
				// Returns to the main tracker, clearing activities above it. MEAL_TYPE is reset
				// afterwards so the next log starts with no meal chosen.
				Intent intent = new Intent(RestourantFoodActivity.this, CaloriesTrackerMain.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("added", "newFoodAdded");
				startActivity(intent);
				finish();
				MEAL_TYPE = -1;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onServerResponseError(String tag, String data) {
	}

	/**
	 * Parses one food's JSON with FoodProcessor, takes the serving from its first quantity entry
	 * and the nutrients into the fields, and builds a FoodAddedEntity for the chosen day. It then
	 * inserts the entity or adds a suggestion entry, depending on isFromMyMeal. Parse errors
	 * propagate to the caller.
	 */
	private void setFoodDetail(String foodData, String foodName, String calorie, String foodId) throws Exception {

		MyLogger.println("<<<checking setdatamigital : " + foodData);
		processor = new FoodProcessor(foodData).parse();
		JSONObject jsonObject = new JSONObject(foodData);
		String brand = jsonObject.optString("brand");
		String quantity = jsonObject.optString("quantity");
		String qtyUnity = jsonObject.optString("qtyUnity");
		String image = processor.getImage();

		// servingSizeUnit holds the quantity number and servingSize holds the unit. They go to
		// setServing_size and setServing_size_unit respectively, so the entity ends up with the
		// number as its size and the unit as its unit.
		String servingSizeUnit = String.valueOf(processor.getQuantitylist().get(0).getQuantity());
		String servingSize = processor.getQuantitylist().get(0).getQuantityUnit();

		// This local shadows the calories field, which stays unchanged.
		String calories = com.dravavik.bledemo.dravavik.Utils.formatString(processor.getCalorie().getCalorie());
		// If getValue yields a null reference, String.valueOf gives the text "null", which
		// shouldSetValue rejects.
		fat = String.valueOf(processor.getNutrient(FoodProcessor.NutrientOptions.TotalFat).getValue());
		protein = String.valueOf(processor.getNutrient(FoodProcessor.NutrientOptions.Protein).getValue());
		carbohydrates = String.valueOf(processor.getNutrient(FoodProcessor.NutrientOptions.TotalCarbohydrates).getValue());

		sodium = String.valueOf(processor.getNutrient(FoodProcessor.NutrientOptions.Sodium).getValue());
		fiber = String.valueOf(processor.getNutrient(FoodProcessor.NutrientOptions.DietaryFiber).getValue());
		sugar = String.valueOf(processor.getNutrient(FoodProcessor.NutrientOptions.Sugars).getValue());

		cholestrol = String.valueOf(processor.getNutrient(FoodProcessor.NutrientOptions.Cholesterol).getValue());
		vitamineA = String.valueOf(processor.getNutrient(FoodProcessor.NutrientOptions.VitaminA).getValue());
		vitamineC = String.valueOf(processor.getNutrient(FoodProcessor.NutrientOptions.VitaminC).getValue());
		calcium = String.valueOf(processor.getNutrient(FoodProcessor.NutrientOptions.Calcium).getValue());

		saturatedFat = String.valueOf(processor.getNutrient(FoodProcessor.NutrientOptions.SaturatedFat).getValue());
		polySaturated = String.valueOf(processor.getNutrient(FoodProcessor.NutrientOptions.PolyunsaturatedFat).getValue());
		monsaturated = String.valueOf(processor.getNutrient(FoodProcessor.NutrientOptions.MonounsaturatedFat).getValue());
		transfat = String.valueOf(processor.getNutrient(FoodProcessor.NutrientOptions.TransFat).getValue());

		iron = String.valueOf(processor.getNutrient(FoodProcessor.NutrientOptions.Iron).getValue());
		potassium = String.valueOf(processor.getNutrient(FoodProcessor.NutrientOptions.Potassium).getValue());

		// A dateValue of 0 means no day was chosen, so now is used.
		if (CaloriesTrackerMain.dateValue == 0) {
			CaloriesTrackerMain.dateValue = System.currentTimeMillis();
		}

		// Keeps the chosen day but takes the hour, minute and second from the current clock; the
		// milliseconds stay from dateValue. Chosen day at 00:00 and now 14:30:05 gives that day at
		// 14:30:05, which is also written back to the shared CaloriesTrackerMain.dateValue.
		Calendar cal1 = Calendar.getInstance();
		cal1.setTimeInMillis(CaloriesTrackerMain.dateValue);
		Calendar calendarNew = Calendar.getInstance();
		cal1.set(Calendar.HOUR_OF_DAY, calendarNew.get(Calendar.HOUR_OF_DAY));
		cal1.set(Calendar.MINUTE, calendarNew.get(Calendar.MINUTE));
		cal1.set(Calendar.SECOND, calendarNew.get(Calendar.SECOND));
		CaloriesTrackerMain.dateValue = cal1.getTimeInMillis();

		// The entity date is stored in seconds, milliseconds divided by 1000.
		addedFood = new FoodAddedEntity(foodName, calories, MEAL_TYPE + "", CaloriesTrackerMain.dateValue / 1000L);
		addedFood.setFooduniqueId(foodId);
		MyLogger.println("Added Food date is = " + addedFood.getDate() + "===" + servingSize);
		FoodAddedEntity.FoodNutrition nutition = addedFood.new FoodNutrition();
		addedFood.setServing_size(servingSizeUnit);
		addedFood.setServing_size_unit(servingSize);

		// Each nutrient is set only when its text passes shouldSetValue; the rest keep whatever
		// FoodNutrition holds by default.
		if (shouldSetValue(carbohydrates)) {
			nutition.setCarbohydrate(carbohydrates);
		}

		if (shouldSetValue(protein)) {
			nutition.setProtein(protein);
		}

		if (shouldSetValue(fat)) {
			nutition.setFat(fat);
		}

		if (shouldSetValue(fiber)) {
			nutition.setFiber(fiber);
		}

		if (shouldSetValue(sodium)) {
			nutition.setSodium(sodium);
		}

		if (shouldSetValue(sugar)) {
			nutition.setSugar(sugar);
		}

		if (shouldSetValue(cholestrol)) {
			nutition.setCholestrol(cholestrol);
		}

		if (shouldSetValue(saturatedFat)) {
			nutition.setSaturatedFat(saturatedFat);
		}

		if (shouldSetValue(polySaturated)) {
			nutition.setPolyUnsaturatedFat(polySaturated);
		}

		if (shouldSetValue(monsaturated)) {
			nutition.setMonoSaturatedFat(monsaturated);
		}

		if (shouldSetValue(transfat)) {
			nutition.setTransFat(transfat);
		}

		if (shouldSetValue(iron)) {
			nutition.setIron(iron);
		}

		if (shouldSetValue(potassium)) {
			nutition.setPotassium(potassium);
		}

		addedFood.setNutrition(nutition);
		MyLogger.println("Added food nutrition value is == " + isFromMyMeal + "==" + addedFood.getFooduniqueId() + "=="
				+ addedFood.getNutrition());

		if (!isFromMyMeal)
			addFood(addedFood);
		else {
			FoodSuggestionEntity foodItem = new FoodSuggestionEntity();
			// foodId must be decimal digits here, since Long.parseLong throws
			// NumberFormatException otherwise and that propagates out.
			foodItem.setId(Long.parseLong(foodId));
			foodItem.setFood(foodName);
			foodItem.setCalories(calories);
			foodItem.setPrompt("NA");
			foodItem.setHealthy(true);
			foodItem.setServing(servingSizeUnit);
			foodItem.setFoodDetail(foodData);
			foodItemList.add(foodItem);
		}

	}

	/**
	 * True only for text that is non-null, non-empty and not "null" in any case: "12.5" gives
	 * true, while "" and "NULL" give false.
	 */
	private boolean shouldSetValue(String value) {
		if (value == null) {
			return false;
		} else if (value.equalsIgnoreCase("null")) {
			return false;
		} else if (value.length() > 0) {
			return true;
		}
		return false;
	}

	//insert new food in database
	private void addFood(FoodAddedEntity addedFood) {
		try {
			long i = 0;
			if (addedFood != null) {
				addedFood.setServerId(0L);
				i = db.inserFoodAdded(addedFood, true, false, "foodSearch1");
			}
			if (i > 0) {
				MyLogger.println("<<<< step 3333 : " + i + " addedfood : " + addedFood);
			}
		} catch (Exception e) {
			MyLogger.println("<<<< step exception : " + e);
		}
	}

	@Override
	public void updateFoodList(Object foodData, boolean isSelected,String pageAt) {
		FoodDetail foodDetail = (FoodDetail) foodData;
		if (selectionList == null) {
			selectionList = new ArrayList<FoodDetail>();
		}
		if (foodDetail != null) {
			if (isSelected) {
				selectionList.add(foodDetail);
			} else {
				selectionList.remove(foodDetail);
			}
		}
		refreshBottomCountView();
	}

	/**
	 * Shows the bar with the selection size when any food is ticked and hides it when none are.
	 */
	private void refreshBottomCountView() {
		int count = 0;
		if (selectionList != null && selectionList.size() > 0) {
			itemCoutLayout.setVisibility(View.VISIBLE);
			if (selectionList != null) {
				count = count + selectionList.size();
			}
			itemCount.setText(count + "");
		} else {
			itemCoutLayout.setVisibility(View.GONE);
		}
	}

	private void logMultipleRecords() {
		// With nothing ticked, no request is sent.
		if (selectionList != null && selectionList.size() > 0) {
			logMultipleFood(selectionList);
		}
	}

	/**
	 * Sends {"id": [food ids]} with a wait prompt. The "MultipleLog" tag routes the reply to
	 * onServerResponseSuccess, and if building the body fails, nothing is sent.
	 */
	private void logMultipleFood(ArrayList<FoodDetail> list) {
		JSONObject jsonObject = null;
		JSONArray array = new JSONArray();
		try {
			jsonObject = new JSONObject();
			for (FoodDetail item : list) {
				array.put(item.getFoodId());
			}
			jsonObject.put("id", array);
			volleyClient.makeRequest("http://srv.foodapp.example/api/v3.0/getMultiFoodDetails", jsonObject.toString(), "MultipleLog", true,
					VolleyClient.PromptTypes.CircleWithWait, AppConstants.LABEL_FETCHING);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//fetch previous logged food detail
	private ArrayList<FoodDetail> getRecentFood() {

		// Builds list rows from entries logged in the range Utils.getInitialTime derives from the
		// chosen day. An unset dateValue is replaced by now and stored back into the shared field.
		ArrayList<FoodDetail> foodGroupList = new ArrayList<FoodDetail>();
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		long dateValue = CaloriesTrackerMain.dateValue;

		if (dateValue == 0) {
			dateValue = System.currentTimeMillis();
			CaloriesTrackerMain.dateValue = dateValue;
		}

		long[] resultTime = Utils.getInitialTime(dateValue, 1, -7);
		ArrayList<FoodAddedEntity> list = db.getRecentFood(resultTime, 0);

		for (FoodAddedEntity foodGroup : list) {
			System.out.println("Added food are = " + foodGroup);
			FoodDetail foodDetail = new FoodDetail();
			// Recent rows show calories with a localized unit suffix and use the stored food id as
			// both id and server id.
			foodDetail.setCalories(foodGroup.getCalories() + " " + this.getResources().getString(R.string.calories_s));
			foodDetail.setFoodId(foodGroup.getFooduniqueId());
			foodDetail.setFoodserverID(foodGroup.getFooduniqueId());
			foodDetail.setFoodName(foodGroup.getName());
			foodDetail.setServing(foodGroup.getServing_size() + " " + foodGroup.getServing_size_unit());
			foodDetail.setFoodType("Mevo");

			foodGroupList.add(foodDetail);
		}

		return foodGroupList;
	}

	private ArrayList<FoodDetail> getMyFood() {

		ArrayList<FoodDetail> foodGroupList = new ArrayList<FoodDetail>();
		// Entries the database returns for "user", shown as list rows.
		ArrayList<FoodAddedEntity> list = db.getMyFood("user");

		for (FoodAddedEntity foodGroup : list) {
			System.out.println("My food are = " + foodGroup);
			FoodDetail foodDetail = new FoodDetail();
			// Calories are shown raw with no unit suffix, and the server id is the numeric id
			// turned into text.
			foodDetail.setCalories(foodGroup.getCalories());
			foodDetail.setFoodId(foodGroup.getFooduniqueId());
			foodDetail.setFoodserverID("" + foodGroup.getServerId());
			foodDetail.setFoodName(foodGroup.getName());
			foodDetail.setServing(foodGroup.getServing_size() + " " + foodGroup.getServing_size_unit());
			foodDetail.setFoodType("Mevo");

			foodGroupList.add(foodDetail);
		}

		return foodGroupList;
	}

	/**
	 * Returns null when the database has not been created yet.
	 */
	private FoodAddedEntity getFoodDetail(String foodId) {

		if (db != null) {
			return db.getFoodDetailByFoodID(foodId);
		} else {
			return null;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	public void setListner(SearchFoodListAdapter.onFoodSelectChange foodChange) {
		this.foodChange = foodChange;
	}

	//search food on search text change
	public void searchFood(String newText) {
		// The cast matches the mode: FoodGroupAdapter for restaurants and SearchFoodListAdapter
		// for items; in any other mode the text is ignored.
		if (from.equalsIgnoreCase("Restaurants")) {
			((FoodGroupAdapter) search_listView.getAdapter()).getFilter().filter(newText);
		} else if (from.equalsIgnoreCase("ResturantItem")) {
			((SearchFoodListAdapter) search_listView.getAdapter()).getFilter().filter(newText);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		MyLogger.println("Food Search on Activity Result ==" + requestCode);
		// Acts only on request 203 with RESULT_OK. It takes "mealtype" (default -1) from the
		// result, then logs the ticked foods.
		if (requestCode != 203) {
		} else if (resultCode == RESULT_OK) {
			MEAL_TYPE = data.getExtras().getInt("mealtype", -1);
			logMultipleRecords();
		}
	}
}
