/*
 * Shows recommended meals for the user's calorie budget in four swipeable tabs: breakfast, lunch,
 * snack and dinner. Without a budget it first opens MealCalorieBudget and builds the pager only
 * when that screen returns OK. Online, it posts the saved or default filter plus the budget to the
 * recommendation service; offline, it reloads the last cached response after two seconds. Both
 * paths parse into mainMeal, push each meal list into its tab's fragment and then move to the tab
 * given by the "index" extra. Changing tabs updates the static FoodSearchNew.MEAL_TYPE code for
 * the selected meal.
 */
package com.quaneno;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.mitano.FilterEntity;
import com.google.gson.Gson;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.social.CacheSharedData;
import com.dravavik.userlogin.VolleyClient;
import com.dravavik.water.SlidingTabLayout;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MealActivityNew extends AppCompatActivity implements ActionBarClicks, IResponseUpdater, MealFragmentCard.IButtonEnabled {
    ShadowActionBar actionBar;
    MyPagerAdapter mypagerAdapter;
    /**
     * Holds the four tab fragments in tab order. The adapter creates the list and overwrites
     * entries with the fragments the FragmentManager actually attaches.
     */
    ArrayList<MealFragmentCardList> fragmentList;
    MealFragmentCardList breakfastFragment, lunchFragment, snackFragment, dinnerFragment;
    FilterEntity filterEntity;
    Gson gson;
    AppSharedData sharedData;
    SettingSharedData settingSharedData;
    VolleyClient client;
    CacheSharedData cacheSharedData;
    /**
     * Stays null until a server response or the cache is parsed; tab-change handling checks for
     * it.
     */
    MealRecommendMainEntity mainMeal;
    ViewPager viewPager;
    SlidingTabLayout viewPagerTab;
    /**
     * Index of the last tab handled by onPageSelected once mainMeal is set.
     */
    int currentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal);
        Utils.setstatusBarColor(R.color.community_header_status, this);

        actionBar = new ShadowActionBar(this, this, getResources().getString(R.string.menu_calorie_budget), false, false, true, R.drawable.filter);

        viewPager = (ViewPager) findViewById(mig.mebase.handler.R.id.viewpager);
        gson = new Gson();
        sharedData = new AppSharedData(this);
        settingSharedData = new SettingSharedData(this);
        cacheSharedData = new CacheSharedData(this);
        client = new VolleyClient(this, this);

        // A budget of 0 or less counts as unset and blocks the meal screen until one is entered.
        if(settingSharedData.getCaloriesBudget() > 0) {
            lateInitView();
        }else {
            Intent ir = new Intent(MealActivityNew.this, MealCalorieBudget.class);
            ir.putExtra("from", "filter");
            startActivityForResult(ir, 300);
        }

    }

    /**
     * Builds the pager, tabs and page listener, then starts loading meals. The adapter has to
     * exist before any response arrives, because the response handlers call mypagerAdapter
     * directly.
     */
    public void lateInitView() {
        mypagerAdapter = new MyPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(mypagerAdapter);
        // With four pages, a limit of 4 keeps all of them alive, so every fragment can receive
        // data even when it is not visible.
        viewPager.setOffscreenPageLimit(4);

        viewPagerTab = (SlidingTabLayout) findViewById(R.id.viewpagertab);
        viewPagerTab.setViewPager(viewPager);
        // The first tab is breakfast, so the meal code starts at 1 to match the page shown first.
        FoodSearchNew.MEAL_TYPE = 1;
        viewPagerTab.setDistributeEvenly(true);
        viewPagerTab.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

            @Override
            public int getIndicatorColor(int position) {
                return ContextCompat.getColor(MealActivityNew.this, com.payu.payuui.R.color.colorPrimary);
            }
        });
        viewPagerTab.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                MyLogger.println("checllist>>>>>>>1="+position);
            }

            @Override
            public void onPageSelected(int position) {

                // A tab's list is refreshed when it is selected after mainMeal has arrived. Before
                // that, selecting a tab changes neither currentPosition nor MEAL_TYPE.
                if (mainMeal != null) {
                    // Tabs 0 to 3 map to meal codes 1, 3, 5 and 7.
                    if (position == 0) {
                        FoodSearchNew.MEAL_TYPE = 1;
                        mypagerAdapter.getItem(position).setDataList(mainMeal.getBreakfast(), "Breakfast");
                    } else if (position == 1) {
                        FoodSearchNew.MEAL_TYPE = 3;
                        mypagerAdapter.getItem(position).setDataList(mainMeal.getLunch(), "Lunch");
                    } else if (position == 2) {
                        FoodSearchNew.MEAL_TYPE = 5;
                        mypagerAdapter.getItem(position).setDataList(mainMeal.getSnack(), "Snack");
                    } else if (position == 3) {
                        FoodSearchNew.MEAL_TYPE = 7;
                        mypagerAdapter.getItem(position).setDataList(mainMeal.getDinner(), "Dinner");
                    }
                    currentPosition = position;
                    MyLogger.println("checllist>>>>>>>2="+currentPosition);

                    focusSelectedTab(position);
                }else {
                    MyLogger.println("checllist>>>>>>>onPageSelected=null==" + mainMeal);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                MyLogger.println("checllist>>>>>>>3="+state);
            }
        });

        fetchFilteredMeal();
    }


    /**
     * The four fragments are created up front so data can be set on them before the pager shows
     * them.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {


        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentList = new ArrayList<>();
            breakfastFragment = new MealFragmentCardList();
            lunchFragment = new MealFragmentCardList();
            snackFragment = new MealFragmentCardList();
            dinnerFragment = new MealFragmentCardList();
            fragmentList.add(breakfastFragment);
            fragmentList.add(lunchFragment);
            fragmentList.add(snackFragment);
            fragmentList.add(dinnerFragment);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public MealFragmentCardList getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The FragmentManager may hand back a fragment it already holds, such as one restored
            // after recreation. Storing that instance makes later setDataList calls reach the
            // fragment that is really on screen.
            MealFragmentCardList fragment = (MealFragmentCardList) super.instantiateItem(container, position);
            fragmentList.set(position, fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles come from the meal_type string array by position, so it needs at least
            // four entries.
            return getResources().getStringArray(R.array.meal_type)[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as changed whenever the adapter is notified.
            return POSITION_NONE;
        }
    }


    /**
     * Chooses between a network request and cached data. Offline with no cache, nothing is loaded
     * and the tabs stay empty.
     */
    private void fetchFilteredMeal() {
        if (Utils.isNetworkAvailable(this)) {
            if (sharedData.getMealRecommendedFilter() == null) {
                // With no saved filter, defaultJSON sets filterEntity, which getRecommendedParam
                // then reads.
                defaultJSON();
            } else {
                filterEntity = gson.fromJson(sharedData.getMealRecommendedFilter(), FilterEntity.class);
            }
            // The reply arrives in onServerResponseSuccess under the tag "RecommendedMeal".
            client.makeRequest("https://api.mealservice.example/api/v3.0/getMealRecommendation", getRecommendedParam(), "RecommendedMeal", true, VolleyClient.PromptTypes.CircleWithWait, "Fetching Meals...");
        } else {
            if(cacheSharedData.getCalorieBudgetIdeas() != null){
                // The two-second delay runs the cache load after the page setup started in
                // lateInitView.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mainMeal = gson.fromJson(cacheSharedData.getCalorieBudgetIdeas(), MealRecommendMainEntity.class);
                        System.out.println("Recommend filter meal = " + mainMeal);
                        mypagerAdapter.getItem(0).setDataList(mainMeal.getBreakfast(), "Breakfast");
                        mypagerAdapter.getItem(1).setDataList(mainMeal.getLunch(), "Lunch");
                        mypagerAdapter.getItem(2).setDataList(mainMeal.getSnack(), "Snack");
                        mypagerAdapter.getItem(3).setDataList(mainMeal.getDinner(), "Dinner");
                        // Every tab is filled directly because selecting the tab that is already
                        // current fires no onPageSelected. For any other index, setCurrentItem
                        // fires it, and that fills the tab.
                        int index = getIntent().getIntExtra("index", 0);
                        focusSelectedTab(index);
                        if (index != 0){
                            viewPager.setCurrentItem(index);
                        }
                    }
                }, 2000);

            }
        }
    }

    /**
     * Builds a filter with preference "Everything" and passes the entity's own cuisines back to
     * it. Exceptions are ignored, so filterEntity is still set if a later step fails.
     */
    private String defaultJSON(){
        try {
            filterEntity = new FilterEntity();
            filterEntity.setPreference("Everything");
            filterEntity.setCuisines(filterEntity.getCuisines());
        } catch (Exception e){

        }
        return  filterEntity.toString();
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onBackHeadClick() {
    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onTurbleshootClick() {
    }

    /**
     * The action bar's premium icon reopens the budget screen with request code 200; a result of
     * OK triggers a new fetch.
     */
    @Override
    public void onPremiumClick() {
        Intent ir = new Intent(MealActivityNew.this, MealCalorieBudget.class);
        ir.putExtra("from", "filter");
        startActivityForResult(ir, 200);
    }

    private Boolean isPremiumUser() {
        return true;
    }

    /**
     * Example: preference "Everything", no cuisines and a budget of 1800 give
     * {"preference":"Everything","cuisines":"NA","range":1800}.
     */
    private String getRecommendedParam() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("preference", filterEntity.getPreference());
            if (filterEntity.getCuisines() != null && filterEntity.getCuisines().size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (String cuisines : filterEntity.getCuisines()){
                    jsonArray.put(cuisines);
                }
                jsonObject.put("cuisines", jsonArray);
            } else {
                // An empty or null cuisine list is sent as the string "NA" rather than an array.
                jsonObject.put("cuisines", "NA");
            }
            jsonObject.put("range", settingSharedData.getCaloriesBudget());
        } catch (JSONException e) {
            e.printStackTrace();
            // If the JSON cannot be built, an empty string is sent as the request body.
            return "";
        }
        return jsonObject.toString();
    }

    @Override
    public void onServerResponseError(String reqTag, String message) {

    }

    /**
     * Tags other than "RecommendedMeal" are ignored.
     */
    @Override
    public void onServerResponseSuccess(String reqTag, String jsonString) throws Exception {
        if (reqTag.equalsIgnoreCase("RecommendedMeal")) {
            mainMeal = gson.fromJson(jsonString, MealRecommendMainEntity.class);
            // The raw response is cached as-is so the offline path in fetchFilteredMeal can parse
            // it the same way later.
            cacheSharedData.setCalorieBudgetIdeas(jsonString);
            System.out.println("Recommend filter meal = " + mainMeal);
            mypagerAdapter.getItem(0).setDataList(mainMeal.getBreakfast(), "Breakfast");
            mypagerAdapter.getItem(1).setDataList(mainMeal.getLunch(), "Lunch");
            mypagerAdapter.getItem(2).setDataList(mainMeal.getSnack(), "Snack");
            mypagerAdapter.getItem(3).setDataList(mainMeal.getDinner(), "Dinner");
            // The caller can open a given meal tab through the "index" extra; 0, the default,
            // leaves breakfast showing.
            int index = getIntent().getIntExtra("index", 0);
            focusSelectedTab(index);
            if (index != 0){
                viewPager.setCurrentItem(index);
            }
        }
    }

    /**
     * Request 200 comes from onPremiumClick and request 300 from the budget check in onCreate.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 200 && resultCode == RESULT_OK){
            fetchFilteredMeal();
        }
        // Cancelling the first budget entry closes this screen, because it cannot work without a
        // budget.
        if(requestCode == 300 && resultCode == RESULT_OK){
            lateInitView();
        }else if(requestCode == 300 && resultCode == RESULT_CANCELED){
            finish();
        }
    }

    private void focusSelectedTab(final int position){
    }

    @Override
    public void updateButtonEnabled(boolean isMainEnabled, boolean isPurchasedEnabled) {

    }
}
