/*
 * Shows a pageable recipe list in an ad-aware adapter and lets the user narrow it with a veg-only
 * switch, a saved filter and the shared search box. Each request body is a JSON object built from
 * the filter saved in AppSharedData, the static search text and pager position of RecipeMainFinal,
 * and the static showtab flag. VolleyClient sends it tagged RECIPE_VEGNON or RECIPE_VEGNON_SEARCH,
 * and the reply reaches onServerResponseSuccess or onServerResponseError. A successful reply is
 * parsed into RecipieEntity objects, appended to recipieList, copied into tempList and pushed to
 * the AdsAdopter and the shared store. initView must run before any request method, because those
 * methods use the client, adapter and views it sets up.
 */
package com.mitano;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mitano.shoppingList.ShoppingListMain;
import com.quaneno.FilterPrompt;
import com.quaneno.RecipieEntity;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelnenex.PurchaseHandler;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SwitchButton;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.social.CacheSharedData;
import com.dravavik.social.LoginAuthenticator;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecipiesVeg_Non extends Fragment implements IResponseUpdater {
    /**
     * Every request method posts to this one endpoint. Only the JSON body and the tag differ.
     */
    private static final String RECIPE_URL = "https://srv.recipeservice.example/api/v3.0/getRecipe";
    /**
     * Static, so the veg switch state is shared by all instances and outlives a recreated view.
     * initView reads it to restore the switch, and the switch listener writes it.
     * recipeFilterService and the one-argument recipeFilterWithCondition read it to choose the
     * "Veg" or "Everything" preference.
     */
    private static boolean showtab;
    LinearLayout filter, no_data;
    PullToRefreshListView vegNonGrid;
    /**
     * recipieList gathers every page loaded so far, in order, and its size is the next page index.
     * tempList is the copy handed to the adapter. recipeFilterService and
     * recipeFilterWithCondition(int) clear it so the list empties while a new request runs.
     */
    ArrayList<RecipieEntity> recipieList, tempList = new ArrayList<>();
    /**
     * The instance getInstance creates on first call and then keeps returning.
     */
    static RecipiesVeg_Non recipeMain;
    public String pagetype;
    AppSharedData mSharedData;
    private Context mContext;
    /**
     * Replaced in initView by "Veg" or "Everything" to match showtab. The switch listener also
     * updates it when a saved filter already exists.
     */
    private String filterrecipe = "NA";
    /**
     * May be set through setListener before or after the view exists. Both setListener and
     * initView forward it to the adapter, so the call order does not matter.
     */
    RecipeDataLoaded recipeCallback;
    SwitchButton showvegEnable;
    LinearLayout shopping_layout;
    VolleyClient client;
    AdsAdopter adsAdopter;
    public static String responsemain = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.recipie_veg_non, container, false);
        mContext = getActivity();
        try {
            // Without arguments getArguments returns null, the call throws, and the catch falls
            // back to "NA".
            pagetype = getArguments().getString("pagetype", "NA");
        } catch (Exception e) {
            pagetype = "NA";
        }
        initView(mainView);
        return mainView;
    }

    LoginAuthenticator authenticator;

    /**
     * The order here matters. The shared data must exist before setAllPremiumUser reads the dialog
     * counter, and the counter is updated before that read. The adapter must be attached before
     * jsonForMevo runs, because jsonForMevo pushes the cached list into it.
     */
    protected void initView(View mainView) {
        authenticator = new LoginAuthenticator(getActivity());
        mSharedData = new AppSharedData(getActivity());
        recipieList = new ArrayList<>();
        client = new VolleyClient(getActivity(), this);
        cacheSharedData = new CacheSharedData(getActivity());
        mSharedData.setRecipeDialogCounter();
        setAllPremiumUser();

        filter = (LinearLayout) mainView.findViewById(mig.mebase.handler.R.id.filter);
        shopping_layout = (LinearLayout) mainView.findViewById(R.id.shopping_layout);
        showvegEnable = (SwitchButton) mainView.findViewById(R.id.showvegEnable);
        no_data = (LinearLayout) mainView.findViewById(mig.mebase.handler.R.id.no_data);
        vegNonGrid = (PullToRefreshListView) mainView.findViewById(R.id.gv_recipesVegNon);
        ViewCompat.setNestedScrollingEnabled(vegNonGrid, true);
        // Only a pull at the bottom of the list starts a refresh, and that refresh is used to
        // fetch the next page.
        vegNonGrid.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        vegNonGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                System.out.println("<<<< index new is : " + (recipieList.size() - 1));
                // The index is the number of recipes already held. With 40 loaded, the request
                // asks from index 40, and the parser appends the new page after the existing 40.
                jsonForMevo(recipieList.size(), false);
            }
        });
        vegNonGrid.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {

            }

        });

        vegNonGrid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                System.out.println("<<<< scroll performed 0000 ");
                // Any change in scroll state hides the soft keyboard, which the shared search box
                // may have opened.
                Utils.hideKeyboard(getActivity());
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        adsAdopter = new AdsAdopter(getActivity(), "recipeMain", pagetype);
        // The adapter starts with the still-empty recipieList. Parsed pages later replace it with
        // tempList.
        adsAdopter.setListItem(recipieList);
        vegNonGrid.setAdapter(adsAdopter);
        if (recipeCallback != null) {
            adsAdopter.setListener(recipeCallback);
        }
        Utils.hideKeyboardActivityStarts(getActivity());
        /*loader staring here*/
        jsonForMevo(0, true);

        filter.setOnClickListener(mClick);
        shopping_layout.setOnClickListener(mClick);

        vegNonGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                MyLogger.println("Position clicked in gallery is = " + position);
            }
        });
        // The switch is restored before its listener is attached, so setChecked here starts no
        // request.
        if (showtab) {
            showvegEnable.setChecked(true);
            filterrecipe = "Veg";
            MyLogger.println("showtab1check>>>>>>>" + showtab);
        } else {
            MyLogger.println("showtab2check>>>>>>>" + showtab);
            filterrecipe = "Everything";
            showvegEnable.setChecked(false);
        }
        showvegEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton show, boolean isc) {
                showtab = isc;
                MyLogger.println("Push showvegEnable1 == " + isc);
                MyLogger.println("Push showvegEnable2 == " + mSharedData.getRecipeFilter());

                // A fresh entity, used only to build a default filter when none has been saved
                // yet.
                FilterEntity entity = new FilterEntity();
                if (isc) {
                    // With no saved filter, a default one is stored with preference "Veg" and
                    // empty lists. filterrecipe is left unchanged in this branch.
                    if (mSharedData.getRecipeFilter() == null) {
                        mSharedData.setRecipeFilter(defaultVegJSON(entity));
                    } else {
                        filterrecipe = "Veg";
                    }

                } else {

                    if (mSharedData.getRecipeFilter() == null) {
                        mSharedData.setRecipeFilter(defaultEverythingJSON(entity));
                    } else {
                        filterrecipe = "Everything";

                    }
                }

                try {
                    if (recipieList != null) {
                        // The list is cleared so results for the new setting replace the old ones
                        // instead of being appended. That matches the index 0 sent next.
                        recipieList.clear();
                    }

                    // isSearch is true, so the reply is tagged RECIPE_VEGNON_SEARCH and goes to
                    // initDataNewList.
                    recipeFilterService(filterrecipe, 0, true);
                } catch (Exception e) {
                    MyLogger.println("Push showvegEnable1=preference =Veg= " + e.toString());
                }
            }
        });

    }

    /**
     * Builds the default "Everything" filter string that gets saved as the recipe filter.
     * recipeFilterService later parses that string, reading the cuisines, allergies, meals and
     * category arrays plus the workout and caloriesbudget ints. If any of those keys is missing, a
     * JSONException is thrown there. An exception here is swallowed, and whatever state the entity
     * reached is still returned.
     */
    private String defaultEverythingJSON(FilterEntity entity) {
        try {
            entity.setPreference("Everything");

            if (entity.getAllergies().size() > 0) {
                entity.getAllergies().clear();
            }

            if (entity.getCuisines().size() > 0) {
                entity.getCuisines().clear();
            }

            if (entity.getCategory().size() > 0) {
                entity.getCategory().clear();
            }

            if (entity.getMeals().size() > 0) {
                entity.getMeals().clear();
            }

            entity.setAllergies(entity.getAllergies());
            entity.setCuisines(entity.getCuisines());
            entity.setCategory(entity.getCategory());
            entity.setMeals(entity.getMeals());
            // Workout is reset to 0 along with the cleared lists, so the saved default carries no
            // workout constraint.
            entity.setWorkout(0);
        } catch (Exception w) {

        }

        return entity.toString();
    }

    /**
     * Same as defaultEverythingJSON except the preference is "Veg". The same keys are needed when
     * recipeFilterService parses the saved string.
     */
    private String defaultVegJSON(FilterEntity entity) {
        try {
            entity.setPreference("Veg");


            if (entity.getAllergies().size() > 0) {
                entity.getAllergies().clear();
            }

            if (entity.getCuisines().size() > 0) {
                entity.getCuisines().clear();
            }
            if (entity.getCategory().size() > 0) {
                entity.getCategory().clear();
            }
            if (entity.getMeals().size() > 0) {
                entity.getMeals().clear();
            }
            entity.setAllergies(entity.getAllergies());
            entity.setCuisines(entity.getCuisines());
            entity.setCategory(entity.getCategory());
            entity.setMeals(entity.getMeals());
            entity.setWorkout(0);
        } catch (Exception w) {

        }
        return entity.toString();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * One listener serves both buttons, so it tells them apart by view id.
     */
    View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == shopping_layout.getId()) {

                // Unregistered users get no response at all from the shopping button.
                if (!authenticator.isUserRegisterd()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), ShoppingListMain.class);
                startActivityForResult(intent, 100);
            } else if (v.getId() == filter.getId()) {
                Intent i = new Intent(getActivity(), FilterPrompt.class);
                // This request is started on the host activity, not the fragment, so its result
                // goes to the activity's onActivityResult. It does not reach the request-code-10
                // branch below.
                getActivity().startActivityForResult(i, 200);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        MyLogger.println("OnResule inside recipe ==2");
        // Asks the adapter to refresh on every resume. The adapter is null until initView has run.
        if (adsAdopter != null)
            adsAdopter.refreshOnPurchase();
    }

    /**
     * Handles search-tagged replies. Each array element is turned into a RecipieEntity with Gson
     * and appended to recipieList. tempList is then rebuilt as a full copy: with 20 held and a
     * 10-item reply, both lists end with 30. recipeCallback must already be set, because this call
     * is not guarded and a null would throw past the JSONException catch.
     */
    private void initDataNewList(String response) {
        try {
            JSONArray array = new JSONArray(response);
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                RecipieEntity entity = gson.fromJson(array.getJSONObject(i).toString(), RecipieEntity.class);
                recipieList.add(entity);
            }

            // tempList is rebuilt from scratch, so after a parse it always matches recipieList in
            // order and length.
            tempList.clear();
            for (int i = 0; i < recipieList.size(); i++) {
                tempList.add(recipieList.get(i));
            }

            if (tempList.size() > 0) {
                no_data.setVisibility(View.GONE);
            } else {
                no_data.setVisibility(View.VISIBLE);
            }
            // The adapter and the shared store both get tempList. jsonForMevo later redisplays the
            // stored copy at once, before its network reply arrives.
            adsAdopter.setListItem(tempList);
            mSharedData.setRecipesList(tempList);
            adsAdopter.notifyDataSetChanged();
            recipeCallback.dataLoaded();
        } catch (JSONException e) {
            e.printStackTrace();
            MyLogger.println("Error on parsings json 1234=  " + e.getMessage());
        }
    }

    /**
     * Handles non-search replies the same way as initDataNewList. The only difference is that a
     * missing or failing recipeCallback is caught and logged here.
     */
    private void initData(String response) {
        try {
            JSONArray array = new JSONArray(response);
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                RecipieEntity entity = gson.fromJson(array.getJSONObject(i).toString(), RecipieEntity.class);
                recipieList.add(entity);
            }

            tempList.clear();
            for (int i = 0; i < recipieList.size(); i++) {
                tempList.add(recipieList.get(i));
            }

            if (tempList.size() > 0) {
                no_data.setVisibility(View.GONE);
            } else {
                no_data.setVisibility(View.VISIBLE);
            }
            adsAdopter.setListItem(tempList);
            mSharedData.setRecipesList(tempList);
            adsAdopter.notifyDataSetChanged();
            try {
                recipeCallback.dataLoaded();
            } catch (Exception w) {
                MyLogger.println("initData parsings json 1234=  ");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MyLogger.println("Error on parsings json 1234=  " + e.getMessage());
        }
    }

    @Override
    public void onServerResponseSuccess(String tag, String response) {
        MyLogger.println("Response from recipe vegnon===" + tag + " << response >> " + response);
        // Any body containing this text is treated as an empty result. Nothing is parsed. When no
        // recipes are loaded yet, the list is hidden and the no-data view is shown.
        if (response.contains("No record found")) {
            Utils.showToast(getActivity(), getResources().getString(R.string.no_record_toast));
            if (recipieList.isEmpty()) {
                no_data.setVisibility(View.VISIBLE);
                vegNonGrid.setVisibility(View.GONE);
            }
            vegNonGrid.onRefreshComplete();
        } else {
            no_data.setVisibility(View.GONE);
            // The tag decides the parser. Search-tagged replies go to initDataNewList and all
            // others go to initData.
            if (tag == "RECIPE_VEGNON_SEARCH") {
                initDataNewList(response);
            } else {
                initData(response);
            }

            // Stops the pull-to-refresh footer. The error path calls this as well, so the footer
            // stops on every reply.
            vegNonGrid.onRefreshComplete();
            vegNonGrid.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onServerResponseError(String tag, String response) {
        System.out.println("Response from recipe vegnon error === " + response);
        // An error reply only stops the refresh footer. The list and the no-data view keep their
        // current state.
        vegNonGrid.onRefreshComplete();
    }

    /**
     * Implemented by the host. dataLoaded is called after each successful parse, and both methods
     * are handed on to the adapter.
     */
    public interface RecipeDataLoaded {
        public void dataLoaded();

        public void itemClickled();
    }

    /**
     * Can be called at any time. The adapter only gets the listener once it exists, and initView
     * forwards it then.
     */
    public void setListener(RecipeDataLoaded recipeCallback) {
        this.recipeCallback = recipeCallback;
        if (adsAdopter != null) {
            adsAdopter.setListener(recipeCallback);
        }
    }

    /**
     * Builds and sends a filtered request. On pager page 0 it adds either the default fields (no
     * saved filter) or fields copied from the saved filter. On any other page the body holds only
     * the search key. The search key is always written last, so it replaces any value set earlier.
     */
    public void recipeFilterService(String filterTyle, int index, boolean isSearch) {
        // Empties the visible list right away, so the old results disappear while the request is
        // running.
        tempList.clear();
        adsAdopter.notifyDataSetChanged();

        JSONObject jsonObj = new JSONObject();
        MyLogger.println("<<<< search value with data 1111 : " + RecipeMainFinal.recipeFilterJson);

        try {
            MyLogger.println("<<<< search value with data 1111 a: " + mSharedData.getRecipeFilter());
            if (RecipeMainFinal.pager.getCurrentItem() == 0) {
                if (mSharedData.getRecipeFilter() == null) {
                    // When no filter is saved, the defaults are sent: preference "Everything",
                    // allergies and cuisines "NA", workout 0.
                    if (RecipeMainFinal.searchValue.getText().toString().length() >= 1) {
                        jsonObj.put("search", RecipeMainFinal.searchValue.getText().toString().trim());
                    } else if (RecipeMainFinal.searchValue.getText().toString().length() <= 0) {
                        jsonObj.put("search", "migidefault");
                    }
                    jsonObj.putOpt("preference", "Everything");
                    jsonObj.putOpt("allergies", "NA");
                    jsonObj.putOpt("workout", 0);
                    jsonObj.putOpt("cuisines", "NA");
                    jsonObj.put("index", index);
                } else {

                    // Mirrors the saved filter into RecipeMainFinal's static field before parsing
                    // it.
                    RecipeMainFinal.recipeFilterJson = mSharedData.getRecipeFilter();
                    JSONObject object = new JSONObject(RecipeMainFinal.recipeFilterJson);
                    JSONArray cuisinesarr = object.getJSONArray("cuisines");
                    JSONArray allergiesarr = object.getJSONArray("allergies");
                    JSONArray mealsarr = object.getJSONArray("meals");
                    JSONArray categoryarr = object.getJSONArray("category");
                    String preference;
                    // Preference follows the switch state in showtab, not the preference stored in
                    // the saved filter.
                    if (showtab) {
                        preference = "Veg";
                    } else {
                        preference = "Everything";

                    }

                    MyLogger.println("recipefilter>>>check>>>>" + preference + "====" + showtab);
                    int workout = object.getInt("workout");
                    int calorieBudget = object.getInt("caloriesbudget");
                    // An empty array is sent as the string "NA". For example, cuisines [] becomes
                    // "NA", while ["Italian"] is sent as the array.
                    if (cuisinesarr.length() >= 1) {
                        jsonObj.putOpt("cuisines", cuisinesarr);
                    } else {
                        jsonObj.putOpt("cuisines", "NA");
                    }
                    if (mealsarr.length() >= 1) {
                        jsonObj.putOpt("meals", mealsarr);
                    } else {
                        jsonObj.putOpt("meals", "NA");
                    }
                    if (allergiesarr.length() >= 1) {
                        jsonObj.putOpt("allergies", allergiesarr);
                    } else {
                        jsonObj.putOpt("allergies", "NA");
                    }
                    if (categoryarr.length() >= 1) {
                        jsonObj.putOpt("category", categoryarr);
                    } else {
                        jsonObj.putOpt("category", "NA");
                    }

                    jsonObj.put("preference", preference);
                    jsonObj.put("workout", workout);
                    // A caloriesbudget of 7 is left out of the body. Any other value is sent under
                    // the key calorieBudget, spelled differently from the saved key.
                    if (calorieBudget != 7) {
                        jsonObj.put("calorieBudget", calorieBudget);
                    }

                    jsonObj.put("index", index);
                    // Only this branch adds the user's email.
                    jsonObj.put("email", UserDetailEntity.getInstance(getActivity()).getEmail());
                }
            }


            // The length check uses the untrimmed text. A box holding only spaces passes it and is
            // sent as an empty string after trim. A truly empty box sends "migidefault".
            if (RecipeMainFinal.searchValue.getText().toString().length() >= 1) {
                MyLogger.println("<<<< search value with data 2222 b : " + RecipeMainFinal.searchValue.getText());
                jsonObj.put("search", RecipeMainFinal.searchValue.getText().toString().trim());
            } else if (RecipeMainFinal.searchValue.getText().toString().length() <= 0) {
                MyLogger.println("<<<< search value with data no 2222 : " + RecipeMainFinal.searchValue.getText());
                jsonObj.put("search", "migidefault");
            }
        } catch (JSONException e) {
            // On a JSONException, the body built up to that point is still sent below.
            MyLogger.println("<<<< search value with data error 1: " + e);
        }
        // The loader is hidden only when selectedTab is "mevo" and more than 15 items are already
        // loaded. That case is a later page, where the list is already visible.
        boolean showLoader = true;
        if (RecipeMainFinal.selectedTab.equalsIgnoreCase("mevo")) {
            if (recipieList.size() > 15) {
                showLoader = false;
            }
        }

        MyLogger.println("<<<< search value with data 1111 b : " +jsonObj.toString());
        // isSearch picks the reply tag and so the parser. The non-search tag always shows the
        // loader.
        if (isSearch) {
            client.makeRequest(RECIPE_URL, jsonObj.toString(),
                    "RECIPE_VEGNON_SEARCH", showLoader, VolleyClient.PromptTypes.CircleWithWait, AppConstants.LABEL_LOADING);
        } else {
            client.makeRequest(RECIPE_URL, jsonObj.toString(),
                    "RECIPE_VEGNON", true, VolleyClient.PromptTypes.CircleWithWait, AppConstants.LABEL_LOADING);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (client != null) {
            // Cancels the client's pending request when the fragment leaves its activity.
            client.cancelRequest();
        }
    }

    /**
     * Clears the visible list and then, on pager page 0 only, requests results. With no saved
     * filter it sends a default body whose preference follows showtab. Otherwise it defers to
     * recipeFilterService with isSearch false. The adapter call at the top already requires
     * initView to have run.
     */
    public void recipeFilterWithCondition(int index) throws Exception {
        tempList.clear();
        adsAdopter.notifyDataSetChanged();

        if (RecipeMainFinal.pager.getCurrentItem() == 0) {
            // The shared data can be missing if this runs before initView, so it is created on
            // demand. The client and adapter are not.
            if (mSharedData == null) {
                mSharedData = new AppSharedData(getActivity());
            }

            JSONObject jsonObj = new JSONObject();
            if (mSharedData.getRecipeFilter() == null) {
                try {

                    if (RecipeMainFinal.searchValue.getText().toString().length() >= 1) {
                        jsonObj.put("search", RecipeMainFinal.searchValue.getText().toString().trim());
                    } else if (RecipeMainFinal.searchValue.getText().toString().length() <= 0) {
                        jsonObj.put("search", "migidefault");
                    }
                    if (showtab) {
                        jsonObj.put("preference", "Veg");
                    } else {
                        jsonObj.put("preference", "Everything");
                    }

                    jsonObj.put("allergies", "NA");
                    jsonObj.put("workout", 0);
                    jsonObj.put("cuisines", "NA");
                    jsonObj.put("index", index);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Non-empty search text tags the reply as a search, and initDataNewList parses it.
                if (RecipeMainFinal.searchValue.getText().toString().length() >= 1) {
                    client.makeRequest(RECIPE_URL, jsonObj.toString(),
                            "RECIPE_VEGNON_SEARCH", true, VolleyClient.PromptTypes.CircleWithWait, AppConstants.LABEL_LOADING);
                } else if (RecipeMainFinal.searchValue.getText().toString().length() <= 0) {
                    client.makeRequest(RECIPE_URL, jsonObj.toString(),
                            "RECIPE_VEGNON", true, VolleyClient.PromptTypes.CircleWithWait, AppConstants.LABEL_LOADING);
                }
            } else {
                RecipeMainFinal.recipeFilterJson = mSharedData.getRecipeFilter();
                recipeFilterService(filterrecipe, index, false);
            }
        }
    }

    /**
     * Like the one-argument version, but it does not clear tempList. Passing isSearch true forces
     * the search tag, and the default body always uses preference "Everything". On pager page 1 it
     * switches to the per-user request in jsonForUser.
     */
    public void recipeFilterWithCondition(int index, boolean isSearch) throws Exception {
        if (RecipeMainFinal.pager.getCurrentItem() == 0) {
            if (mSharedData == null) {
                mSharedData = new AppSharedData(getActivity());
            }

            JSONObject jsonObj = new JSONObject();
            if (mSharedData.getRecipeFilter() == null) {
                try {
                    if (RecipeMainFinal.searchValue.getText().toString().length() >= 1) {
                        jsonObj.put("search", RecipeMainFinal.searchValue.getText().toString().trim());
                    } else if (RecipeMainFinal.searchValue.getText().toString().length() <= 0) {
                        jsonObj.put("search", "migidefault");
                    }

                    jsonObj.put("preference", "Everything");
                    jsonObj.put("allergies", "NA");
                    jsonObj.put("workout", 0);
                    jsonObj.put("cuisines", "NA");
                    jsonObj.put("index", index);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Either non-empty search text or isSearch sends the request with the search tag.
                if (RecipeMainFinal.searchValue.getText().toString().length() >= 1 || isSearch) {
                    client.makeRequest(RECIPE_URL, jsonObj.toString(),
                            "RECIPE_VEGNON_SEARCH", true, VolleyClient.PromptTypes.CircleWithWait, AppConstants.LABEL_LOADING);
                } else if (RecipeMainFinal.searchValue.getText().toString().length() <= 0) {
                    client.makeRequest(RECIPE_URL, jsonObj.toString(),
                            "RECIPE_VEGNON", true, VolleyClient.PromptTypes.CircleWithWait, AppConstants.LABEL_LOADING);
                }
            } else {
                RecipeMainFinal.recipeFilterJson = mSharedData.getRecipeFilter();
                recipeFilterService(filterrecipe, index, isSearch);
            }
        } else if (RecipeMainFinal.pager.getCurrentItem() == 1) {
            jsonForUser();
        }
    }


    /**
     * Creates the instance on first call and returns the same object on later calls.
     */
    public static RecipiesVeg_Non getInstance() {
        if (recipeMain == null) {
            recipeMain = new RecipiesVeg_Non();
        }
        return recipeMain;
    }

    /**
     * Sends a fixed default body in which only index and the tag vary. jsonForMevo uses it as the
     * fallback when the filtered path throws.
     */
    public void defaultValues(int index, boolean isSearch) {
        JSONObject jsonsearch = new JSONObject();
        try {
            jsonsearch.put("search", "migidefault");
            jsonsearch.put("preference", "Everything");
            jsonsearch.put("allergies", "NA");
            jsonsearch.put("workout", 0);
            jsonsearch.put("cuisines", "NA");
            jsonsearch.put("index", index);
            jsonsearch.put("email", UserDetailEntity.getInstance(getActivity()).getEmail());
            if (isSearch) {
                client.makeRequest(RECIPE_URL, jsonsearch.toString(),
                        "RECIPE_VEGNON_SEARCH", true, VolleyClient.PromptTypes.CircleWithWait, AppConstants.LABEL_LOADING);
            } else {
                client.makeRequest(RECIPE_URL, jsonsearch.toString(),
                        "RECIPE_VEGNON", true, VolleyClient.PromptTypes.CircleWithWait, AppConstants.LABEL_LOADING);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MyLogger.println("Error on Recipe mevo = " + e.getMessage());
        }
    }

    CacheSharedData cacheSharedData;

    /**
     * Requests the per-user list. Existing recipes are cleared first, so the reply replaces them
     * instead of being appended. The no-data view stays up until the reply arrives. The body
     * carries no index, so this list is not paged, and the loader is not shown.
     */
    public void jsonForUser() {

        if (recipieList != null && recipieList.size() > 0) {
            recipieList.clear();
            adsAdopter.setListItem(recipieList);
            mSharedData.setRecipesList(recipieList);
            no_data.setVisibility(View.VISIBLE);
        }

        JSONObject jsonsearch = new JSONObject();

        try {

            if (RecipeMainFinal.searchValue.getText().toString().length() >= 1) {
                jsonsearch.put("search", RecipeMainFinal.searchValue.getText().toString().trim());
            } else if (RecipeMainFinal.searchValue.getText().toString().length() <= 0) {
                jsonsearch.put("search", "migidefault");
            }

            jsonsearch.put("preference", "NA");
            jsonsearch.put("allergies", "NA");
            // Here workout is the string "NA", whereas the other bodies send the number 0.
            jsonsearch.put("workout", "NA");
            jsonsearch.put("cuisines", "NA");
            jsonsearch.put("email", UserDetailEntity.getInstance(getActivity()).getEmail());
        } catch (JSONException e) {
            e.printStackTrace();
            MyLogger.println("Error on Recipe user = " + e.getMessage());
        }
        client.makeRequest(RECIPE_URL, jsonsearch.toString(), "RECIPE_VEGNON", false, VolleyClient.PromptTypes.CircleWithWait, AppConstants.LABEL_LOADING);

    }

    /**
     * Shows the cached list from the shared store at once, then, if the network is available,
     * requests page index. A saved filter goes through recipeFilterService. Otherwise
     * recipeFilterWithCondition(int) is used, which clears tempList before sending. Without a
     * network only the cached list is shown.
     */
    public void jsonForMevo(int index, boolean isSearch) {
        if (mSharedData.getRecipesList() != null) {
            adsAdopter.setListItem(mSharedData.getRecipesList());
            adsAdopter.notifyDataSetChanged();
        }
        if (Utils.isNetworkAvailable(mContext)) {
            try {
                if (mSharedData.getRecipeFilter() == null) {
                    recipeFilterWithCondition(index);
                } else {
                    RecipeMainFinal.recipeFilterJson = mSharedData.getRecipeFilter();
                    recipeFilterService(filterrecipe, index, isSearch);
                }
            } catch (Exception e) {
                // Any exception from the filtered path, such as RecipeMainFinal's statics not
                // being ready, falls back to the default body with the non-search tag.
                defaultValues(index, false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            MyLogger.println("check_veg===" + requestCode + "===" + resultCode);
        } catch (Exception e) {
            MyLogger.println("check_veg==Exception=" + e.toString());
        }

        // Only request code 10 with RESULT_OK is handled. The request below runs asynchronously,
        // so until its reply arrives the adapter shows the current recipieList.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            try {
                recipeFilterWithCondition(0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Points the adapter back at recipieList, which the call above did not clear. tempList
            // was cleared, so this keeps the already-loaded recipes visible.
            adsAdopter.setListItem(recipieList);
            mSharedData.setRecipesList(recipieList);
            if (recipieList.size() > 0) {
                no_data.setVisibility(View.GONE);
            } else {
                no_data.setVisibility(View.VISIBLE);
            }
            adsAdopter.notifyDataSetChanged();
        }

    }

    public void unlockRecipe() {
        // Only logs the adapter and changes no state.
        MyLogger.println("Ads adopter vgNon" + adsAdopter);
    }

    /**
     * Does nothing until initView has created the adapter.
     */
    public void showPurchasePage() {
        if (adsAdopter != null) {
            adsAdopter.showPurchasePage();
        }
    }

    /**
     * For users without the food feature, when the dont-show flag is off and the dialog counter is
     * a multiple of 5 between 1 and 15, a task is posted 2000 ms later. Counters 5, 10 and 15
     * qualify, while 0, 3 and 20 do not.
     */
    private void setAllPremiumUser() {
        PurchaseHandler mPurchaseHandler = new PurchaseHandler(mContext, PurchaseHandler.PremiumFeature.Food);

        if (mPurchaseHandler.isFeatureUnlocked()) {

        } else {
            if (!mSharedData.isRecipeDontShow() && mSharedData.getRecipeDialogCounter() != 0 && mSharedData.getRecipeDialogCounter() <= 15) {
                if (mSharedData.getRecipeDialogCounter() % 5 == 0) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                        }
                    }, 2000);

                }

            }

        }
    }

    /**
     * Grows the visible window by 20 items. tempList is rebuilt as the first (current size + 20)
     * entries of recipieList, then handed to the adapter on the UI thread.
     */
    private class GetDataTask extends AsyncTask<String, Void, ArrayList<RecipieEntity>> {

        @Override
        protected ArrayList<RecipieEntity> doInBackground(String... params) {
            // Simulates a background job.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }


            // For example, with 20 shown and 55 loaded, visibleCount is 40 and the first 40 are
            // copied. With 50 shown, all 55 are copied, because the loop stops at recipieList's
            // size.
            int visibleCount = tempList.size() + 20;
            tempList.clear();
            for (int i = 0; i < recipieList.size(); i++) {
                if (i < visibleCount) {
                    MyLogger.println("<<<< List Post 0000 : " + recipieList.get(i).getRecipesName());
                    tempList.add(recipieList.get(i));
                }
            }
            // The returned list is tempList itself, the same list the adapter may already hold.
            return tempList;
        }

        @Override
        protected void onPostExecute(ArrayList<RecipieEntity> result) {
            // Runs on the UI thread. It updates the adapter, the no-data view and the shared
            // store, then stops the refresh footer.
            adsAdopter.setListItem(result);
            if (result.size() > 0) {
                no_data.setVisibility(View.GONE);
            } else {
                no_data.setVisibility(View.VISIBLE);
            }
            mSharedData.setRecipesList(result);
            adsAdopter.notifyDataSetChanged();
            vegNonGrid.onRefreshComplete();
            MyLogger.println("<<<< List Post : " + result.size());
            super.onPostExecute(result);
        }
    }
}
