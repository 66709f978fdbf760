/*
 * Loads workout plans from a server and lists them in a RecyclerView, with an options-menu dialog
 * that filters the list by level. onCreate sets up the views and sends the request through
 * VolleyClient. onServerResponseSuccess parses the JSON with Gson into WorkoutMainParentModel and
 * installs the combined WorkoutNewMainAdapter. The level dialog then either builds a
 * WorkoutMainAdapter from one level of that same parsed model or restores the combined adapter,
 * and selectedLevel remembers the choice. Separately, a counter in AppSharedData decides whether
 * to launch WorkoutPrompt after a delay, and that Handler post is cancelled in onStop and posted
 * again in onRestart while it is still pending.
 */
package com.evrevo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.analytics.AnalytcsManager;
import com.google.gson.Gson;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * IResponseUpdater receives the VolleyClient callbacks, and ActionBarClicks receives
 * ShadowActionBar button events, of which only back acts.
 */
public class WorkoutNewMainActivity extends AppCompatActivity implements IResponseUpdater,ActionBarClicks {
    private ShadowActionBar actionBar;
    private Context mContext;
    AnalytcsManager analytcsManager;
    private VolleyClient client;
    /**
     * Stays null until a success response containing "beginners" arrives, which is why each level
     * branch in the dialog checks it first.
     */
    private WorkoutMainParentModel workoutMainParentModel;
    /**
     * Kept after the first response so choosing "All" can put it back without another request or
     * parse.
     */
    private WorkoutNewMainAdapter workoutMainAdapter;
    private WorkoutMainAdapter workoutAdapter;
    private int workposition;
    private RecyclerView rvWorkout;
    private CardView cvWorkout;
    private AppSharedData sharedData;
    /**
     * Uses 1 for beginner, 2 for intermediate, 3 for advanced and 4 for all; the initial 4 matches
     * the combined adapter that the success callback installs.
     */
    private int selectedLevel=4;
    /**
     * Created during construction on the main thread, so the posted prompt runs on the UI thread
     * and can start an activity.
     */
    private final Handler promptHandler = new Handler();
    private Runnable promptRunnable;
    /**
     * True from the moment the prompt is scheduled until it runs, which lets onRestart post it
     * again after onStop removed it.
     */
    private boolean promptPending;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout picks it up.
        Util.onActivityCreateSetTheme(this,WorkoutNewMainActivity.this);
        setContentView(R.layout.activity_evrevo);
        actionBar = new ShadowActionBar(this,this,"Workout Plans",false,false,false,false);
        mContext = this;
        client = new VolleyClient(mContext, this);
        analytcsManager=new AnalytcsManager();
        analytcsManager.getInstanse(this);
        sharedData=new AppSharedData(this);
        // Runs before setAllPremiumUser so the counter check reads the value after this update.
        sharedData.setWorkoutDialogCounter();
        rvWorkout=(RecyclerView)findViewById(R.id.rvWorkout);
        cvWorkout=(CardView)findViewById(R.id.cvWorkout);
        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
        rvWorkout.setLayoutManager(layoutManager);
        rvWorkout.setItemAnimator(new DefaultItemAnimator());
        // The request is asynchronous; the list stays empty until onServerResponseSuccess sets an
        // adapter.
        fetchWorkoutData();
        setAllPremiumUser();
        // The card is shown in the combined view and hidden by the per-level choices in the
        // dialog.
        cvWorkout.setVisibility(View.VISIBLE);
        try {
            analytcsManager.screenTracking(this,"WORKOUT");
        }catch (Exception e){}
    }

    private void fetchWorkoutData()
    {
        JSONObject mainobj = new JSONObject();
        // Asking for "all" returns every level in one payload, so the dialog filters locally and
        // never sends a new request.
        try {mainobj.put("level", "all"); }catch(Exception e){}
        // "WorkoutData" is the api name handed back to the callbacks, though
        // onServerResponseSuccess does not check it.
        client.makeRequest("http://api.workouts.example/api/v3.0/getWorkoutPlans", mainobj.toString(), "WorkoutData", true, VolleyClient.PromptTypes.CircleWithWait, "");

    }




    @Override
    public void onServerResponseSuccess(String apiName, String response) throws Exception {
        // nextValue only looks at the top-level JSON type, so an array or bare value is ignored
        // instead of making the JSONObject constructor throw.
        Object json = new JSONTokener(response).nextValue();
        if (json instanceof JSONObject) {

            JSONObject jsonObject=new JSONObject(response);
            // The "beginners" key marks a plan payload; without it the screen keeps whatever
            // adapter it already had.
            if (jsonObject.has("beginners") ) {
                Gson gson = new Gson();
                workoutMainParentModel = gson.fromJson(response, WorkoutMainParentModel.class);
                // Replaces any adapter currently on the list, regardless of selectedLevel.
                workoutMainAdapter=new WorkoutNewMainAdapter(mContext,workoutMainParentModel);
                rvWorkout.setAdapter(workoutMainAdapter);
            }
        }
    }

    /**
     * Errors are not handled, so a failed request leaves the list empty and the level filters do
     * nothing.
     */
    @Override
    public void onServerResponseError(String apiName, String response) {
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.workout_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.avatar_mode:
                startActivity(new Intent(WorkoutNewMainActivity.this, AvatarPrompt.class));
                // The same fade_in animation serves as both the enter and the exit transition.
                this.overridePendingTransition(mig.mebase.handler.R.anim.fade_in, mig.mebase.handler.R.anim.fade_in);
                return true;
            case R.id.history_mode:
                startActivity(new Intent(mContext, WorkoutHistoryActivity.class));
                return true;

            case R.id.level_mode:
                // A new dialog is built on each tap, and the click listeners below capture this
                // instance.
                final Dialog dialog = new Dialog(WorkoutNewMainActivity.this, R.style.themedialog);
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                // A ColorDrawable of 0 is fully transparent, so only the dialog layout's own
                // background shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.setContentView(R.layout.dialog_level);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.show();
                final RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.rgLevel);
                RadioButton beginner = (RadioButton) dialog.findViewById(R.id.radioButton);
                RadioButton intermediate = (RadioButton) dialog.findViewById(R.id.radioButton2);
                RadioButton advanced = (RadioButton) dialog.findViewById(R.id.radioButton3);
                RadioButton all = (RadioButton) dialog.findViewById(R.id.radioButton4);
                TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCancel);
                TextView tvOk = (TextView) dialog.findViewById(R.id.tvOk);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                Typeface typeface=Typeface.createFromAsset(getAssets(), "FiraSans-Regular.ttf");
                beginner.setTypeface(typeface);
                intermediate.setTypeface(typeface);
                advanced.setTypeface(typeface);
                all.setTypeface(typeface);

                // Restores the last choice; for example, after Advanced was picked, selectedLevel
                // is 3 and reopening checks radioButton3.
                if(selectedLevel==4) {
                    radioGroup.check(R.id.radioButton4);
                }else if(selectedLevel==3)
                {
                    radioGroup.check(R.id.radioButton3);
                }else if(selectedLevel==2)
                {
                    radioGroup.check(R.id.radioButton2);
                }else if(selectedLevel==1)
                {
                    radioGroup.check(R.id.radioButton);
                }
                tvOk.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The checked id is read only when OK is pressed, while Cancel dismisses
                        // without touching selectedLevel.
                        switch (radioGroup.getCheckedRadioButtonId())
                       {
                            case R.id.radioButton:
                                selectedLevel=1;
                                // selectedLevel is updated even when the model is still null, so
                                // the choice is remembered although the list does not change.
                                if(workoutMainParentModel!=null && workoutMainParentModel.getBeginners()!=null)
                                {
                                    cvWorkout.setVisibility(View.GONE);

                                   // Shows only the beginner list, and the level key is passed
                                   // along with it to the adapter.
                                   workoutAdapter=new WorkoutMainAdapter(mContext,workoutMainParentModel.getBeginners(),"beginners");
                                    rvWorkout.setAdapter(workoutAdapter);
                                    workoutAdapter.notifyDataSetChanged();
                                }
                                break;
                            case R.id.radioButton2:
                                selectedLevel=2;
                                if(workoutMainParentModel!=null && workoutMainParentModel.getIntermediate()!=null)
                                {
                                    cvWorkout.setVisibility(View.GONE);

                                    // Same swap as for beginners, using the intermediate list.
                                    workoutAdapter=new WorkoutMainAdapter(mContext,workoutMainParentModel.getIntermediate(),"intermediate");
                                    rvWorkout.setAdapter(workoutAdapter);
                                    workoutAdapter.notifyDataSetChanged();
                                }                                break;
                            case R.id.radioButton3:
                                selectedLevel=3;
                                if(workoutMainParentModel!=null && workoutMainParentModel.getAdvanced()!=null)
                                {
                                    cvWorkout.setVisibility(View.GONE);

                                    // Same swap as for beginners, using the advanced list.
                                    workoutAdapter=new WorkoutMainAdapter(mContext,workoutMainParentModel.getAdvanced(),"advanced");
                                    rvWorkout.setAdapter(workoutAdapter);
                                    workoutAdapter.notifyDataSetChanged();
                                }
                                break;
                            case R.id.radioButton4:
                                // "All" shows the combined overview adapter again
                                selectedLevel=4;
                                // Null before the first successful response, and in that case the
                                // current view stays as it is.
                                if(workoutMainAdapter!=null) {
                                    cvWorkout.setVisibility(View.VISIBLE);
                                    rvWorkout.setAdapter(workoutMainAdapter);
                                    workoutMainAdapter.notifyDataSetChanged();
                                }
                                break;
                        }
                        // Dismisses in every case, including when getCheckedRadioButtonId returns
                        // -1 and matches no case.
                        dialog.dismiss();
                    }
                });
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onBackClick() {
        // Closes this screen when the action bar back button is tapped.
        finish();
    }

    /**
     * The remaining action bar callbacks are empty, so those buttons do nothing on this screen.
     */
    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }

    @Override
    public void onPremiumClick() {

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
    protected void onStop() {
        super.onStop();
        // Stops the prompt from opening while the screen is not visible; promptPending stays true
        // so onRestart can schedule it again.
        if (promptRunnable != null) {
            promptHandler.removeCallbacks(promptRunnable);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Posts again with the full 2000 ms delay rather than the time that was left.
        if (promptPending && promptRunnable != null) {
            promptHandler.postDelayed(promptRunnable, 2000);
        }
    }

    private void setAllPremiumUser()
    {
        // The counter must be non-zero, at most 9 and a multiple of 3, so only 3, 6 and 9 qualify;
        // for example 6 schedules the prompt, while 7 and 12 do not, and the "don't show" flag
        // blocks it entirely.
        if(!sharedData.isWorkoutDontShow() && sharedData.getWorkoutDialogCounter() != 0 && sharedData.getWorkoutDialogCounter() <= 9 && sharedData.getWorkoutDialogCounter() % 3 == 0)
        {
            promptPending = true;
            promptRunnable = new Runnable() {
                @Override
                public void run() {
                    // Cleared before launching, so returning from WorkoutPrompt through onRestart
                    // does not schedule it a second time.
                    promptPending = false;
                    Intent intent=new Intent(mContext,WorkoutPrompt.class);
                    startActivity(intent);
                    // The new screen slides up, and 0 means the outgoing screen has no exit
                    // animation.
                    overridePendingTransition(R.anim.slide_up_activity, 0);
                }
            };
            promptHandler.postDelayed(promptRunnable,2000);
        }
    }
}
