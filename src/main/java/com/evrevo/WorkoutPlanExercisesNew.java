/*
 * Shows the exercises of one workout plan and starts the workout from the first exercise. onCreate
 * builds an empty list shared with WorkoutPlanExerciseAdapter and asks the server for the plan's
 * exercises. onServerResponseSuccess parses the JSON array with Gson into that same list and
 * refreshes the adapter. Start workout opens WorkoutExerciseDetailNew at position 0 with the whole
 * list, and the menu opens the reminder screen for this plan.
 */
package com.evrevo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class WorkoutPlanExercisesNew extends AppCompatActivity implements ActionBarClicks,IResponseUpdater {

    VolleyClient client;
    WorkoutMainModel workoutMainModel;
    TextView tvStartWorkout;
    private Context mContext;
    private AppSharedData appSharedData;
    private ArrayList<WorkoutPlanExerciseNewModel> workoutPlanExerciseNewModelArrayList;
    private WorkoutPlanExerciseAdapter workoutPlanExerciseAdapter;

    ShadowActionBar actionBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this,this);
        setContentView(R.layout.activity_workoutexercisenew);
        workoutMainModel = (WorkoutMainModel) getIntent().getSerializableExtra("workout");
        // The workout extra is required, because its title is used here and its id in fetchData.
        actionBar = new ShadowActionBar(this,this,workoutMainModel.getTitle(),false,false,false,false);
        mContext = this;
        client = new VolleyClient(this, this);
        appSharedData = new AppSharedData(mContext);
        RecyclerView rvWorkoutPlans = (RecyclerView) findViewById(R.id.rvWorkoutPlans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvWorkoutPlans.setLayoutManager(layoutManager);
        rvWorkoutPlans.setItemAnimator(new DefaultItemAnimator());
        rvWorkoutPlans.addItemDecoration(new DividerItemDecoration(this, R.drawable.item_divider));
        // The adapter keeps this same list object, so later responses must refill it in place
        // rather than replace it.
        workoutPlanExerciseNewModelArrayList=new ArrayList<>();
        workoutPlanExerciseAdapter = new WorkoutPlanExerciseAdapter(mContext, workoutPlanExerciseNewModelArrayList);
        rvWorkoutPlans.setAdapter(workoutPlanExerciseAdapter);
        tvStartWorkout = (TextView) findViewById(R.id.tvStartWorkout);
        LinearLayout llStartWorkout = (LinearLayout) findViewById(R.id.tvStartWorkoutLayout);
        tvStartWorkout.setText(R.string.startWorkout);
        llStartWorkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until the exercise list has loaded, since entry 0 is sent on.
                if (workoutPlanExerciseNewModelArrayList.size() > 0) {
                    // An empty list is passed as the exercise extra to open the chain;
                    // WorkoutNextExercises passes it on unchanged.
                    ArrayList exercise= new ArrayList();
                    Intent intent = new Intent(mContext, WorkoutExerciseDetailNew.class);
                    // Starts at 0; each Next step in WorkoutNextExercises adds one to this index.
                    intent.putExtra("POSITION",0);
                    intent.putExtra("Object", workoutPlanExerciseNewModelArrayList.get(0));
                    intent.putExtra("ExerciseList",workoutPlanExerciseNewModelArrayList);
                    intent.putExtra("workout",workoutMainModel);
                    intent.putExtra("isStartWorkout", true);
                    intent.putExtra("exercise",exercise);
                    ((Activity) mContext).startActivity(intent);
                }
            }
        });
        fetchData();
    }

    private void fetchData() {
        // Without a network no request is made and the list stays empty, so Start workout does
        // nothing. The plan id must be numeric text, or Long.parseLong throws.
        if (Utils.isNetworkAvailable(this))
            client.makeRequest("https://api.fitness-tracker.example/api/v3.0/getPlanExercises", getWorkoutPlanExerciseParams(Long.parseLong(workoutMainModel.getId())), "WORKOUT_EXERCISE", true, VolleyClient.PromptTypes.CircleWithMesz, AppConstants.LABEL_FETCHING);

    }
    /**
     * Builds the request body with the user's email, the plan id and the stored avatar; if
     * building it throws, an empty string is sent instead.
     */
    private String getWorkoutPlanExerciseParams(long id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("email", UserDetailEntity.getInstance(this).getEmail());
            jsonObject.put("id", id);
            jsonObject.put("avatar",appSharedData.getAvatar());
            MyLogger.println("avatar value is == "+jsonObject.toString());
            return jsonObject.toString();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onServerResponseSuccess(String tag, String responseString) throws Exception {
        Gson gson = new Gson();
        java.lang.reflect.Type listType = new TypeToken<ArrayList<WorkoutPlanExerciseNewModel>>() {
        }.getType();
        // Clear and addAll keep the adapter's list instance, and a repeated response replaces the
        // entries instead of appending duplicates.
        workoutPlanExerciseNewModelArrayList.clear();
        workoutPlanExerciseNewModelArrayList.addAll((ArrayList<WorkoutPlanExerciseNewModel>) gson.fromJson(responseString, listType));
        workoutPlanExerciseAdapter.notifyDataSetChanged();

    }

    /**
     * Errors leave the list as it was.
     */
    @Override
    public void onServerResponseError(String tag, String error) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_workoutreminder, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The reminder screen gets only the plan title.
            case R.id.workoutReminder:
                Intent intent = new Intent(mContext, WorkoutReminderActivity.class);
                intent.putExtra("planName",workoutMainModel.getTitle());
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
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
    public void onPremiumClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }
}
