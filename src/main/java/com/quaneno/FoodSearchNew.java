/*
 * Builds the search screen in code, with a text field above a list. The list draws on the user's
 * own foods and recent foods read from FatToFitDB on every resume, plus the foods getFoodApi
 * returns for the current text. Each change to the text refilters at once and, when the trimmed
 * text is not blank, sends a server search whose reply replaces serverFoods and refilters.
 * shownFoods matches the adapter rows index for index, so a tap hands the tapped food to AddFood
 * as "objString".
 */
package com.quaneno;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.userlogin.VolleyClient;
import com.mitano.AddFood;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Food search for the diary: the foods logged in the last week and the user's own foods, filtered
 * by the typed text; a tap opens AddFood for that food. MEAL_TYPE is the meal being filled (1
 * breakfast, 3 lunch, 5 snacks, 7 dinner, -1 none); callers set it, or pass it as "foodType".
 * Typed text also searches the server's food list (getFoodApi), whose foods join the list.
 */
public class FoodSearchNew extends AppCompatActivity implements IResponseUpdater {

    /**
     * The value is static, so it outlives this screen and is shared by every instance. A
     * "foodType" extra overwrites it; without one, the last value stays.
     */
    public static int MEAL_TYPE = -1;

    private final ArrayList<FoodAddedEntity> allFoods = new ArrayList<FoodAddedEntity>();
    /**
     * Row n of the adapter displays shownFoods.get(n). filter rebuilds both lists together to keep
     * that pairing.
     */
    private final ArrayList<FoodAddedEntity> shownFoods = new ArrayList<FoodAddedEntity>();
    private final ArrayList<FoodAddedEntity> serverFoods = new ArrayList<FoodAddedEntity>();
    private ArrayAdapter<String> adapter;
    /**
     * Holds the last typed text, untrimmed. onResume and server replies refilter with it so the
     * list keeps matching the field.
     */
    private String query = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("foodType")) {
            MEAL_TYPE = getIntent().getIntExtra("foodType", MEAL_TYPE);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(this);
        search.setSingleLine(true);
        search.setHint(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.string.p7_search_food);
        root.addView(search);
        ListView list = new ListView(this);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FoodSearchNew.this, AddFood.class);
                intent.putExtra("from", "FoodSearch");
                intent.putExtra("objString", shownFoods.get(position));
                startActivity(intent);
            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
                // Blank text sends no request, so serverFoods keeps the last results. Clearing the
                // field shows all local foods plus the previous server foods.
                if (s.toString().trim().length() > 0) {
                    // JSONObject.quote turns the text into a JSON string. Each change builds a new
                    // client and asks for index 1 with no prompt.
                    new VolleyClient(FoodSearchNew.this, FoodSearchNew.this).makeRequest("http://srv.fitnessapp.example/api/v3.0/getFoodApi",
                            "{\"search\":" + JSONObject.quote(s.toString().trim()) + ",\"index\":1}", "FoodSearch", false, VolleyClient.PromptTypes.None, "");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadFoods();
        filter(query);
    }

    private void loadFoods() {
        // A dateValue of 0 falls back to the current time as the base of the recent range.
        long dateValue = CaloriesTrackerMain.dateValue == 0 ? System.currentTimeMillis() : CaloriesTrackerMain.dateValue;
        FatToFitDB db = new FatToFitDB(this);
        allFoods.clear();
        ArrayList<String> names = new ArrayList<String>();
        ArrayList<FoodAddedEntity> found = new ArrayList<FoodAddedEntity>();
        // Own foods are added first, so when a name appears in both lists the own entry wins.
        // Names compare lowercased, so "Rice" and "rice" keep only the first.
        found.addAll(db.getMyFood("user"));
        found.addAll(db.getRecentFood(Utils.getInitialTime(dateValue, 1, -7), 0));
        for (FoodAddedEntity food : found) {
            String key = food.getName() == null ? "" : food.getName().toLowerCase();
            if (!names.contains(key)) {
                names.add(key);
                allFoods.add(food);
            }
        }
    }

    @Override
    public void onServerResponseSuccess(String tag, String response) throws Exception {
        // A reply that is not a JSON array throws here, before serverFoods is cleared, so the
        // previous results remain.
        JSONArray foods = new JSONArray(response);
        serverFoods.clear();
        for (int i = 0; i < foods.length(); i++) {
            JSONObject f = foods.getJSONObject(i);
            // Server foods take the current MEAL_TYPE and date 0. Missing keys become "" through
            // optString.
            FoodAddedEntity food = new FoodAddedEntity(f.optString("name"), f.optString("calories"), "" + MEAL_TYPE, 0);
            food.setFooduniqueId(f.optString("id"));
            food.setServing_size(f.optString("quantity"));
            food.setServing_size_unit(f.optString("qtyUnity"));
            serverFoods.add(food);
        }
        filter(query);
    }

    @Override
    public void onServerResponseError(String tag, String response) {
    }

    private void filter(String text) {
        query = text;
        // Matching is a case-insensitive substring test on the trimmed text, so " ric" matches
        // "Brown Rice". A null name counts as "" and shows only when the text is blank.
        String query = text.trim().toLowerCase();
        shownFoods.clear();
        ArrayList<String> rows = new ArrayList<String>();
        ArrayList<FoodAddedEntity> all = new ArrayList<FoodAddedEntity>(allFoods);
        all.addAll(serverFoods);
        for (FoodAddedEntity food : all) {
            String name = food.getName() == null ? "" : food.getName();
            if (query.length() == 0 || name.toLowerCase().contains(query)) {
                shownFoods.add(food);
                // Each row reads as the name plus calories in brackets, for example "Apple (52)".
                rows.add(name + " (" + food.getCalories() + ")");
            }
        }
        adapter.clear();
        adapter.addAll(rows);
        adapter.notifyDataSetChanged();
    }
}
