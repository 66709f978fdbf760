/*
 * Builds the workout home screen as one vertical list. onCreate reads the cached food-workout JSON
 * from CacheSharedData. When that JSON is present, it is parsed into WorkOutNewWorkOutEntity,
 * installed as the shared instance, and init runs. Otherwise a request is sent through
 * VolleyClient, whose reply goes to this class's IResponseUpdater callbacks. init flattens four
 * sections, each a header row followed by its item rows, into a list of WorkOutNewDummyModel for
 * WorkOutNewMainRecyclerAdapter. Of the action-bar callbacks, only back does anything.
 */
package com.bellaria;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.quaneno.FoodTips;
import com.google.gson.Gson;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.ShadowActionbarCoins;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.social.CacheSharedData;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.evrevo.WorkoutMainModel;

import java.util.ArrayList;

public class WorkOutNewMainActivity extends AppCompatActivity implements ActionBarClicks,IResponseUpdater
{
   ShadowActionbarCoins actionBar;
   RecyclerView rvFood;
   VolleyClient client;
    ArrayList<WorkoutMainModel> workout;
    ArrayList<FoodTips> workouttips;
    ArrayList<WorkOutNewYogaModel> yoga;
    CacheSharedData cacheData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this,this);
        setContentView(R.layout.activity_food);
        actionBar = new ShadowActionbarCoins(this,this,
                getResources().getString(R.string.express_workout),false,false,3);
        rvFood = (RecyclerView) findViewById(R.id.rvFood);
        client=new VolleyClient(this,this);
        cacheData=new CacheSharedData(this);
        String foodWorkoutItem = cacheData.getfoodWorkoutItem();
        MyLogger.println("checkdata<<<<<<foodworkout"+foodWorkoutItem);
        // A null value, or the text "NA" in any letter case, counts as no cached data.
        if(foodWorkoutItem==null || foodWorkoutItem.equalsIgnoreCase("NA"))
        {
            // The request body is a one-key JSON object holding the signed-in user's email. The
            // request is tagged "FoodWorkOut" and shows a circular wait prompt labelled
            // "Loading...".
            client.makeRequest("http://api.fitapp.example/api/v3.0/getFoodWorkoutData", Utils.getSingleKeyJson("email", UserDetailEntity.getInstance(this).getEmail()), "FoodWorkOut", false, VolleyClient.PromptTypes.CircleWithWait, "Loading...");
        }
        else
        {
            // setFoodWorkOutData must run before init, because init reads yoga, workouts and tips
            // back through getInstance.
            WorkOutNewWorkOutEntity.setFoodWorkOutData(new Gson().
                    fromJson(foodWorkoutItem, WorkOutNewWorkOutEntity.class));
            init();
        }
    }

    /**
     * Row order is fixed: the Cardio & Strength header plus two rows, the WORKOUT PLANS header
     * plus one row per plan, the Yoga header plus one row per yoga item, then the WORKOUT TIPS
     * header plus one row per tip. With 3 plans, 2 yoga items and 4 tips, the list has
     * 1+2+1+3+1+2+1+4 = 15 rows. An empty section still gets its header. The three lists read here
     * must not be null, because their size is taken directly.
     */
    private void init()
    {
        yoga=WorkOutNewWorkOutEntity.getInstance().getYoga();
        workout=WorkOutNewWorkOutEntity.getInstance().getWorkout();
        workouttips= WorkOutNewWorkOutEntity.getInstance().getWorkoutTips();

        ArrayList<WorkOutNewDummyModel> list = new ArrayList<WorkOutNewDummyModel>();
        new WorkOutNewDummyModel();
        WorkOutNewDummyModel w = new WorkOutNewDummyModel();
        w.setFoodUrl("NA");
        w.setFoodName("Cardio & Strength Exercises");
        // Header rows carry the section title in foodName and "NA" as foodUrl. Item rows instead
        // carry the title of their section in headerTit.
        w.setHeader(true);
        list.add(w);
        // This section always has exactly two rows. They carry a position (0 and 1) and a drawable
        // (cardio, strength) in place of a URL, but no name or id.
        for (int i = 0; i < 2; i++)
        {
            WorkOutNewDummyModel cardioItem = new WorkOutNewDummyModel();
            cardioItem.setFoodUrl("NA");
            cardioItem.setImagUrl(i == 0 ? R.drawable.workout_cardio : R.drawable.workout_strength);
            cardioItem.setPosi(i);
            cardioItem.setHeaderTit("Cardio & Strength Exercises");
            cardioItem.setHeader(false);
            list.add(cardioItem);
        }


        WorkOutNewDummyModel w2 = new WorkOutNewDummyModel();
        w2.setFoodUrl("NA");
        w2.setFoodName("WORKOUT PLANS");
        w2.setHeader(true);
        list.add(w2);
        for (int i = 0; i < workout.size(); i++)
        {
            WorkOutNewDummyModel planItem = new WorkOutNewDummyModel();
            planItem.setFoodUrl(workout.get(i).getImage());
            planItem.setFoodName(workout.get(i).getTitle());
            planItem.setId(workout.get(i).getId());
            // posi is the plan's index in the shared workout list, which is the same index the
            // dashboard cards use to look up a plan. Yoga and tip rows set no posi.
            planItem.setPosi(i);
            planItem.setHeaderTit("WORKOUT PLANS");
            planItem.setHeader(false);
            list.add(planItem);
        }



        WorkOutNewDummyModel w3 = new WorkOutNewDummyModel();
        w3.setFoodUrl("NA");
        w3.setFoodName("Yoga");
        w3.setHeader(true);
        list.add(w3);
        for (int i = 0; i < yoga.size(); i++)
        {
            WorkOutNewDummyModel yogaItem = new WorkOutNewDummyModel();
            // Yoga rows take their image from the thumb and their title from the name. Tip rows
            // below use the category icon and the category name instead.
            yogaItem.setFoodUrl(yoga.get(i).getThumb());
            yogaItem.setFoodName(yoga.get(i).getName());
            yogaItem.setId(yoga.get(i).getId());
            yogaItem.setHeaderTit("Yoga");
            yogaItem.setHeader(false);
            list.add(yogaItem);
        }

        WorkOutNewDummyModel w4 = new WorkOutNewDummyModel();
        w4.setFoodUrl("NA");
        w4.setFoodName("WORKOUT TIPS");
        w4.setHeader(true);
        list.add(w4);
        for (int i = 0; i < workouttips.size(); i++)
        {
            WorkOutNewDummyModel tipsItem = new WorkOutNewDummyModel();
            tipsItem.setFoodUrl(workouttips.get(i).getCatIcon());
            tipsItem.setFoodName(workouttips.get(i).getCatName());
            tipsItem.setId(workouttips.get(i).getId());
            tipsItem.setHeaderTit("WORKOUT TIPS");
            tipsItem.setHeader(false);
            list.add(tipsItem);
        }


        WorkOutNewMainRecyclerAdapter adapter = new WorkOutNewMainRecyclerAdapter(this,list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvFood.setLayoutManager(mLayoutManager);
        rvFood.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // Replaces the default divider drawable with item_divider.
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_divider));
        rvFood.addItemDecoration(divider);
        rvFood.setAdapter(adapter);
    }

    @Override
    public void onBackClick()
    {
        // Back from the action bar just finishes this activity.
        finish();
    }



    /**
     * The remaining action-bar and server callbacks have empty bodies, so those events change
     * nothing on this screen.
     */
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

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onServerResponseError(String url, String msg)
    {

    }

    @Override
    public void onServerResponseSuccess(String jsonMsg, String url) throws Exception
    {
    }
}
