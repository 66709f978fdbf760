/*
 * Shows one workout exercise's details and demo video and, during a running workout, records three
 * sets before moving to the next screen. initView reads the exercise from the intent, then either
 * requests details from the server or, when offline, reads cached JSON; both routes end in
 * setResponse, which builds the text sections and hands the video URL to loadVideo. loadVideo
 * plays a copy already in the workout folder or starts DownloadVideo, which writes to the temp
 * folder, copies the file into the workout folder and calls loadVideo again. The finishAsynch flag
 * is true while a download runs and makes every back path ask before leaving; a confirmed cancel
 * stops the task and empties the temp folder.
 */
package com.evrevo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.FileReadWrite;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.ShadowActionbarCoins;
import com.dravavik.bledemo.dravavik.TwoButtonDialog;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.social.CacheSharedData;
import com.dravavik.social.ImageLoader;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Implements IResponseUpdater so VolleyClient can report results to onServerResponseSuccess and
 * onServerResponseError, and ActionBarClicks for the ShadowActionbarCoins bar; of those bar
 * callbacks only onBackClick acts.
 */
public class WorkoutExerciseDetailNew extends AppCompatActivity implements  ActionBarClicks, IResponseUpdater {
    StickyScrollView mainScroller;
    ImageView addToPlan;
    VolleyClient client;
    TextView desciption;
    TextView type;
    TextView tipsDesc;
    TextView equipment;
    ProgressBar progressBar;
    TextView howtoDesc;
    TextView targetMuscleDesc;
    /**
     * Index of this exercise in the "ExerciseList" extra, 0 when absent; the FAB compares position
     * + 1 with that list's size to find the last exercise.
     */
    int position;
    LinearLayout viewContainer;

    ImageLoader loader;
    ImageView exerciseImg;
    Context mContext;
    TextView title;
    /**
     * Exercise passed in the "Object" extra; its id keys both the request and the cache, and its
     * type ("plank", "pushup", "weight" or another) picks the set labels and how sets are saved.
     */
    WorkoutPlanExerciseNewModel workoutExerciseCategoryEntity;
    VideoView videoView1;
    ImageView downloading;
    ShadowActionbarCoins actionBar;
    ImageView back;

    AppSharedData sharedData;
    CacheSharedData cacheSharedData;
    /**
     * True from DownloadVideo.onPreExecute until onPostExecute; while it is set, back presses open
     * the cancel prompt instead of finishing.
     */
    boolean finishAsynch =  false;

    View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.getId();
        }
    };

    /**
     * Exercise id from the model; parsed to a long for the request body and used as the cache key
     * as a string.
     */
    String id;
    /**
     * Parsed server or cached response; it stays null until setResponse succeeds, and
     * DownloadVideo.onPostExecute reads its image URL.
     */
    WorkoutExerciseDetailModel exerciseDetail = null;
    /**
     * Running download task, kept so a confirmed cancel in onActivityResult can stop it.
     */
    DownloadVideo downloadService;
    /**
     * Video URL taken from the detail's image field; isFileExist and DownloadVideo derive the file
     * name from this field, not from their arguments.
     */
    String vidUrl = "";
    /**
     * Local video found by the last loadVideo call, null when it has not been downloaded yet.
     */
    File file;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.workout_exercise_detail);
        Utils.setstatusBarColor(R.color.workout_color_status, this);

        sharedData = new AppSharedData(this);
        cacheSharedData = new CacheSharedData(this);
        // Set before initView, whose FAB listener uses it to build the next screen's intent.
        mContext = this;
        initView();

    }


    /**
     * Must run after sharedData and cacheSharedData are created in onCreate, because the offline
     * cache path and getExerciseDetailParam use them.
     */
    private void initView() {
        // Read without a null check: the "Object" extra must be present or the getId call below
        // fails.
        workoutExerciseCategoryEntity  = (WorkoutPlanExerciseNewModel) this.getIntent().getSerializableExtra("Object");
        position  = this.getIntent().getIntExtra("POSITION",0);
        loader = new ImageLoader(this);
        id = workoutExerciseCategoryEntity.getId();

        viewContainer = (LinearLayout) findViewById(R.id.ln_viewContainer);
        client = new VolleyClient(this, this);
        mainScroller = (StickyScrollView) findViewById(R.id.mainScroller);
        // Hidden until setResponse fills the content, so a failed or missing response leaves the
        // detail area blank.
        mainScroller.setVisibility(View.GONE);
        addToPlan = (ImageView) findViewById(R.id.iv_addToDiary);
        desciption = (TextView) findViewById(R.id.tv_desc);
        type = (TextView) findViewById(R.id.tv_exerciseType);
        tipsDesc = (TextView) findViewById(R.id.tv_tips_value);
        equipment = (TextView) findViewById(R.id.tv_equipment);
        progressBar = (ProgressBar) findViewById(mig.mebase.handler.R.id.progressBar);
        addToPlan.setOnClickListener(mClick);

        howtoDesc = (TextView) findViewById(R.id.tv_howto_desc);
        targetMuscleDesc = (TextView) findViewById(R.id.tv_targetmuscle_desc);
        exerciseImg = (ImageView) findViewById(R.id.iv_exercise_detail);
        title = (TextView) findViewById(R.id.tv_title);
        back = (ImageView) findViewById(mig.mebase.handler.R.id.iv_back);
        downloading = (ImageView) findViewById(R.id.iv_downloading);

        actionBar = new ShadowActionbarCoins(this, this, workoutExerciseCategoryEntity.getName(), false, false, 3);

        title.setText(workoutExerciseCategoryEntity.getName());

        // Online, the server answer arrives later in onServerResponseSuccess; offline, cached JSON
        // from an earlier success goes straight to setResponse, and with no cache the content
        // stays hidden.
        if (Utils.isNetworkAvailable(this)) {
            String param = getExerciseDetailParam(id);
            // The request name "ExerciseDetail" is what onServerResponseSuccess matches on; param
            // is "" when building the JSON failed.
            client.makeRequest("https://api.fitness-app.example/api/v3.0/getExerciseDetails", param, "ExerciseDetail", true, VolleyClient.PromptTypes.CircleWithMesz,"");
        } else {
            //get from cache
            if (cacheSharedData.getExerciseDetails(String.valueOf(id)) != null) {
                setResponse(cacheSharedData.getExerciseDetails(String.valueOf(id)));
            }
        }

        TextView tvSets = (TextView) findViewById(R.id.tvSets);
        TextView tvSet1 = (TextView) findViewById(R.id.tvSet1);
        TextView tvSet2 = (TextView) findViewById(R.id.tvSet2);
        TextView tvSet3 = (TextView) findViewById(R.id.tvSet3);
        final EditText etSet1a = (EditText) findViewById(R.id.etSet1a);
        final EditText etSet1b = (EditText) findViewById(R.id.etSet1b);
        final EditText etSet2a = (EditText) findViewById(R.id.etSet2a);
        final EditText etSet2b = (EditText) findViewById(R.id.etSet2b);
        final EditText etSet3a = (EditText) findViewById(R.id.etSet3a);
        final EditText etSet3b = (EditText) findViewById(R.id.etSet3b);
        TextView tvReps1a = (TextView) findViewById(R.id.tvReps1a);
        TextView tvReps2a = (TextView) findViewById(R.id.tvReps2a);
        TextView tvReps3a = (TextView) findViewById(R.id.tvReps3a);
        TextView tvReps1b = (TextView) findViewById(R.id.tvReps1b);
        TextView tvReps2b = (TextView) findViewById(R.id.tvReps2b);
        TextView tvReps3b = (TextView) findViewById(R.id.tvReps3b);
        LinearLayout llSetLayout = (LinearLayout) findViewById(R.id.llSetLayout);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.myFAB);

        // Set entry is only shown while a workout is running
        Intent intent = getIntent();
        // A caller that omits the extra gets false and therefore the hidden layout.
        if (!intent.getBooleanExtra("isStartWorkout", false)) {
            tvSets.setVisibility(View.GONE);
            llSetLayout.setVisibility(View.GONE);
            fab.setVisibility(View.GONE);
        }

        // Builds a PlanExercise from the typed sets, appends it to the "exercise" list from the
        // intent, then opens either WorkoutCompleted or the next-exercise screen; both branches
        // finish this activity.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // List of exercises already recorded; it must be present, because add is called on
                // it below.
                ArrayList exercises = (ArrayList) getIntent().getSerializableExtra("exercise");
                PlanExercise exercise = new PlanExercise();
                exercise.setNameOfExercise(workoutExerciseCategoryEntity.getName());
                exercise.setIdOfExercise(workoutExerciseCategoryEntity.getId());
                exercise.setTypeOfExercise(workoutExerciseCategoryEntity.getType());
                exercise.setImageUrlOfExercise(workoutExerciseCategoryEntity.getThumb());

                // Empty fields fall back to the exercise's default time or reps
                if (workoutExerciseCategoryEntity.getType().equals("plank")) {
                    Reps set1 = new Reps();
                    // Example: a plank with default time "30" and set 1 left as spaces trims to
                    // length 0, so "30" is stored; typing " 45" stores " 45" untrimmed, since only
                    // the emptiness test trims.
                    set1.setReps(etSet1a.getText().toString().trim().length() != 0 ? etSet1a.getText().toString()
                            : workoutExerciseCategoryEntity.getTime());
                    exercise.setSet1(set1);
                    Reps set2 = new Reps();
                    set2.setReps(etSet2a.getText().toString().trim().length() != 0 ? etSet2a.getText().toString()
                            : workoutExerciseCategoryEntity.getTime());
                    exercise.setSet2(set2);
                    Reps set3 = new Reps();
                    set3.setReps(etSet3a.getText().toString().trim().length() != 0 ? etSet3a.getText().toString()
                            : workoutExerciseCategoryEntity.getTime());
                    exercise.setSet3(set3);
                } else if (workoutExerciseCategoryEntity.getType().equals("pushup")) {
                    Reps set1 = new Reps();
                    set1.setReps(etSet1a.getText().toString().trim().length() != 0 ? etSet1a.getText().toString()
                            : workoutExerciseCategoryEntity.getReps());
                    exercise.setSet1(set1);
                    Reps set2 = new Reps();
                    set2.setReps(etSet2a.getText().toString().trim().length() != 0 ? etSet2a.getText().toString()
                            : workoutExerciseCategoryEntity.getReps());
                    exercise.setSet2(set2);
                    Reps set3 = new Reps();
                    set3.setReps(etSet3a.getText().toString().trim().length() != 0 ? etSet3a.getText().toString()
                            : workoutExerciseCategoryEntity.getReps());
                    exercise.setSet3(set3);
                } else {
                    // Any other type, weight included, also saves the b field as the weight, as
                    // typed and with no fallback, so an empty b field stores an empty string.
                    Reps set1 = new Reps();
                    set1.setReps(etSet1a.getText().toString().trim().length() != 0 ? etSet1a.getText().toString()
                            : workoutExerciseCategoryEntity.getReps());
                    set1.setWeight(etSet1b.getText().toString());
                    exercise.setSet1(set1);
                    Reps set2 = new Reps();
                    set2.setReps(etSet2a.getText().toString().trim().length() != 0 ? etSet2a.getText().toString()
                            : workoutExerciseCategoryEntity.getReps());
                    set2.setWeight(etSet2b.getText().toString());
                    exercise.setSet2(set2);
                    Reps set3 = new Reps();
                    set3.setReps(etSet3a.getText().toString().trim().length() != 0 ? etSet3a.getText().toString()
                            : workoutExerciseCategoryEntity.getReps());
                    set3.setWeight(etSet3b.getText().toString());
                    exercise.setSet3(set3);
                }
                exercises.add(exercise);

                // Example: with a three-item ExerciseList, position 2 gives 2 + 1 == 3, so this is
                // the last exercise; positions 0 and 1 go to WorkoutNextExercises.
                if (position + 1 == ((ArrayList) getIntent().getSerializableExtra("ExerciseList")).size()) {
                    // Last exercise of the workout
                    Intent next = new Intent(mContext, WorkoutCompleted.class);
                    next.putExtra("workout", getIntent().getSerializableExtra("workout"));
                    next.putExtra("exercise", getIntent().getSerializableExtra("exercise"));
                    startActivity(next);
                    // Calls finish on the activity that WorkoutNextExercises.getInstance()
                    // returns, so it does not stay behind the completion screen.
                    WorkoutNextExercises.getInstance().finish();
                    finish();
                } else {
                    Intent next = new Intent();
                    next.setClass(mContext, WorkoutNextExercises.class);
                    // The current position is passed unchanged, together with the grown exercises
                    // list that now holds this exercise's sets.
                    next.putExtra("POSITION", position);
                    next.putExtra("workout", getIntent().getSerializableExtra("workout"));
                    next.putExtra("ExerciseList", getIntent().getSerializableExtra("ExerciseList"));
                    next.putExtra("exercise", exercises);
                    startActivity(next);
                    finish();
                }
            }
        });

        // Labels and hints follow the same type split as the FAB: plank shows seconds with the
        // time as hint, pushup shows reps, and only these two hide the b fields; weight shows both
        // columns, and any other type keeps the layout's own labels.
        if (workoutExerciseCategoryEntity.getType().equals("plank")) {
            tvSet1.setText("Set 1");
            tvSet2.setText("Set 2");
            tvSet3.setText("Set 3");
            etSet1a.setHint(workoutExerciseCategoryEntity.getTime());
            etSet2a.setHint(workoutExerciseCategoryEntity.getTime());
            etSet3a.setHint(workoutExerciseCategoryEntity.getTime());
            tvReps1a.setText("Secs");
            tvReps2a.setText("Secs");
            tvReps3a.setText("Secs");
            tvReps1b.setVisibility(View.GONE);
            tvReps2b.setVisibility(View.GONE);
            tvReps3b.setVisibility(View.GONE);
            etSet1b.setVisibility(View.GONE);
            etSet2b.setVisibility(View.GONE);
            etSet3b.setVisibility(View.GONE);
        } else if (workoutExerciseCategoryEntity.getType().equals("pushup")) {
            tvSet1.setText("Set 1");
            tvSet2.setText("Set 2");
            tvSet3.setText("Set 3");
            etSet1a.setHint(workoutExerciseCategoryEntity.getReps());
            etSet2a.setHint(workoutExerciseCategoryEntity.getReps());
            etSet3a.setHint(workoutExerciseCategoryEntity.getReps());
            tvReps1a.setText("Reps");
            tvReps2a.setText("Reps");
            tvReps3a.setText("Reps");
            tvReps1b.setVisibility(View.GONE);
            tvReps2b.setVisibility(View.GONE);
            tvReps3b.setVisibility(View.GONE);
            etSet1b.setVisibility(View.GONE);
            etSet2b.setVisibility(View.GONE);
            etSet3b.setVisibility(View.GONE);
        } else if (workoutExerciseCategoryEntity.getType().equals("weight")) {
            tvSet1.setText("Set 1");
            tvSet2.setText("Set 2");
            tvSet3.setText("Set 3");
            etSet1a.setHint("00");
            etSet2a.setHint("00");
            etSet3a.setHint("00");
            etSet1b.setHint(workoutExerciseCategoryEntity.getReps());
            etSet2b.setHint(workoutExerciseCategoryEntity.getReps());
            etSet3b.setHint(workoutExerciseCategoryEntity.getReps());
            tvReps1a.setText("lbs");
            tvReps2a.setText("lbs");
            tvReps3a.setText("lbs");
            tvReps1b.setText("Reps");
            tvReps2b.setText("Reps");
            tvReps3b.setText("Reps");
        }

        // Same rule as onBackPressed and onBackClick: a running download opens the cancel prompt
        // with request code 12345, otherwise the screen closes.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(finishAsynch){
                    Intent i = new Intent(WorkoutExerciseDetailNew.this, TwoButtonDialog.class);
                    i.putExtra("promptType", 110);
                    i.putExtra("title","Alert!");
                    i.putExtra("message", "Downloading video. Cancel?");
                    i.putExtra("buttonOne", "Yes");
                    i.putExtra("buttonTwo", "Continue");

                    startActivityForResult(i,12345);
                }else{
                    finish();
                }
            }
        });

        // The result is not used here; a grant that arrives later is handled in
        // onRequestPermissionsResult.
        isStoragePermissionGranted();
    }




    /**
     * Returns true when write access to external storage is already held; on API 23 and above a
     * missing grant starts the system request with code 1 and returns false at once, before the
     * user answers.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                MyLogger.println("Permission is granted");
                return true;
            } else {

                MyLogger.println("Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            MyLogger.println("Permission is granted");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A download that failed while the grant was pending is not retried by onPostExecute.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && !finishAsynch && vidUrl != null && vidUrl.length() > 8 && isFileExist(vidUrl) == null) {
            // The length test keeps the substring(8) in isFileExist in range; the other tests skip
            // the retry while a download runs or when the video is already stored.
            loadVideo(vidUrl);
        }
    }

    @Override
    public void onBackPressed() {
        // Overrides the default back action so a running download is not dropped without asking;
        // the prompt's answer comes back through onActivityResult.
        if(finishAsynch){
            Intent i = new Intent(WorkoutExerciseDetailNew.this, TwoButtonDialog.class);
            i.putExtra("promptType", 110);
            i.putExtra("title","Alert!");
            i.putExtra("message", "Downloading video. Cancel?");
            i.putExtra("buttonOne", "Yes");
            i.putExtra("buttonTwo", "Continue");

            startActivityForResult(i,12345);
        }else{
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12345 is the request code of the cancel prompt, which any of the three back paths can
        // open. downloadService is set by then: the prompt opens only while
        // finishAsynch is true, and downloadVideo stores the task before it executes.
        if(requestCode ==12345){
            if(resultCode == RESULT_OK){ // Delete temp folder and dowlnload task
                // cancel(true) interrupts the background thread, and AsyncTask then calls
                // onCancelled instead of onPostExecute, so finishAsynch stays true; the activity
                // finishes right after.
                downloadService.cancel(true);
                // Delete all files from temp folder
                File temp = new File(FileReadWrite.getWorkoutTempFolderPath(this));
                // Removes partial data from the interrupted download; files already in the workout
                // folder are kept.
                deleteRecursive(temp);
                finish();
            }
        }
    }

    /**
     * Plays the stored copy when isFileExist finds one; otherwise shows the download indicator and
     * starts DownloadVideo. The url argument is only logged, because the lookup uses vidUrl.
     */
    private void loadVideo(String url) {
        MyLogger.println("Video url is == "+url);
        file = isFileExist(url);
        if (file != null) {
            Uri uri = Uri.parse(file.getAbsolutePath());
            // The player and its prepared listener are set up before the URI is given, so the
            // listener is in place when preparation finishes.
            initVideoPlayer();
            videoView1.setVideoURI(uri);
        } else {
            downloading.setVisibility(View.VISIBLE);
            try {
                // Exceptions here are only logged, and the download indicator then stays visible.
                downloadVideo();
            } catch (Exception e) {
                MyLogger.println("Error in dwonloading in ivideo is ===" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up the VideoView on each call and installs a listener that loops playback and starts
     * it once prepared.
     */
    private void initVideoPlayer() {
        videoView1 = (VideoView) findViewById(R.id.myVideoView1);
        videoView1.setBackgroundResource(android.R.color.transparent);

        videoView1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
                videoView1.start();
                MyLogger.println("Inside video prepared ");
                Handler handler = new Handler();
                // The 350 ms delay hides the download indicator and the progress bar a moment
                // after playback starts, not before.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        downloading.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                    }
                }, 350);
            }
        });
        videoView1.requestFocus();
        // A null controller leaves no playback controls on screen.
        videoView1.setMediaController(null);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds the request body; for example, id "42" gives an object with email, id 42 as a number,
     * and avatar. A non-numeric id or any other failure returns "", which is then sent as the
     * body.
     */
    private String getExerciseDetailParam(String exerciseId) {
        try {
            JSONObject json = new JSONObject();
            json.put("email", UserDetailEntity.getInstance(WorkoutExerciseDetailNew.this).getEmail());
            json.put("id", Long.parseLong(exerciseId));
            json.put("avatar", sharedData.getAvatar());
            return json.toString();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void onServerResponseSuccess(String requestName, String response) {
        if (requestName.equalsIgnoreCase("ExerciseDetail")) {
            // The raw response is cached under the exercise id before parsing, so the offline path
            // in initView can replay it later.
            cacheSharedData.setExerciseDetails(String.valueOf(id),response);
            setResponse(response);
        }
    }

    /**
     * Gson fills the fixed fields; then, for each name in getTitle, that key is read as a string
     * from the raw JSON and added as one section. A missing key throws JSONException, which the
     * catch below logs, so later sections, the type fields and the video are skipped and the
     * content stays hidden.
     */
    private void setResponse(String response) {
        try {
            Gson gson = new Gson();
            exerciseDetail = gson.fromJson(response, WorkoutExerciseDetailModel.class);

            if (exerciseDetail != null) {
                for (String value : exerciseDetail.getTitle()) {
                    JSONObject json = new JSONObject(response);
                    initContent(value, json.getString(value));
                }
                type.setText(exerciseDetail.getExerciseType());
                equipment.setText(exerciseDetail.getEquipment());

                // Target muscles may hold HTML, which getFormatedString turns into plain text.
                targetMuscleDesc.setText(getFormatedString(exerciseDetail.getTargetMuscles()));

                // The image loads only for values containing "http"; the same field also serves as
                // the video URL below.
                if (exerciseDetail.getImage() != null && exerciseDetail.getImage().contains("http")) {
                    exerciseImg.setTag(exerciseDetail.getImage());
                    loader.DisplayImage(exerciseDetail.getImage(), this, exerciseImg, "THUMB", R.drawable.workout_dummy);
                }
                mainScroller.setVisibility(View.VISIBLE);
                // vidUrl must be set before loadVideo, because isFileExist and DownloadVideo
                // derive the file name from it.
                vidUrl = exerciseDetail.getImage();
                loadVideo(exerciseDetail.getImage());
            }
        } catch (Exception e) {
            MyLogger.println("onServerResponseSuccess Workoutexercisedetail = " + e.getMessage());
        }
    }

    /**
     * Html.fromHtml turns markup and entities into text and toString drops the styling; for
     * example, "<b>Legs</b> &amp; core" becomes "Legs & core".
     */
    private String getFormatedString(String text){
      return  Html.fromHtml(text).toString();
    }

    /**
     * Adds one header and body pair to viewContainer for each section; a null title or value adds
     * nothing.
     */
    private void initContent(String title, String value) {
        if (title != null && value != null) {
            View content = getLayoutInflater().inflate(R.layout.workout_exerciedetail_format, null, false);
            TextView header = (TextView) content.findViewById(R.id.tv_exe_detail_header);
            TextView desc = (TextView) content.findViewById(R.id.tv_exe_detail_desc);
            // Compared before underscores are replaced, so only a key spelled "description", in
            // any letter case, loses its header.
            if(title.equalsIgnoreCase("description")) {
                header.setVisibility(View.GONE);
            }
            if(title.contains("_")){
                title = title.replace("_", " ");
            }

            // Case-sensitive: "How_To" becomes "How To" and gets the header "Method", while
            // "how_to" keeps "how to" as its header.
            if(title.contains("How")){

                header.setText("Method");
            }else{
                header.setText(getFormatedString(title));
            }
            desc.setText(getFormatedString(value));


            viewContainer.addView(content);
        }
    }

    /**
     * Errors are ignored: nothing is cached or shown, and the content area stays hidden.
     */
    @Override
    public void onServerResponseError(String requestName, String response) {

    }

    /**
     * These action-bar callbacks do nothing on this screen; back from the bar is handled in
     * onBackClick.
     */
    @Override
    public void onBackHeadClick() {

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
    public void onCrossIconClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    /**
     * Back arrow of the action bar; it follows the same prompt-or-finish rule as the other two
     * back paths.
     */
    @Override
    public void onBackClick() {
        if(finishAsynch){
            Intent i = new Intent(WorkoutExerciseDetailNew.this, TwoButtonDialog.class);
            i.putExtra("promptType", 110);
            i.putExtra("title","Alert!");
            i.putExtra("message", "Downloading video. Cancel?");
            i.putExtra("buttonOne", "Yes");
            i.putExtra("buttonTwo", "Continue");

            startActivityForResult(i,12345);
        }else{
            finish();
        }

    }




    /**
     * Downloads vidUrl on a background thread into the temp folder, then copies it to the workout
     * folder; finishAsynch marks the run on the main thread from start to finish.
     */
    class DownloadVideo extends AsyncTask<String, Void, Void> {

        URL url = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // execute runs this before the background work starts, so a back press right after
            // downloadVideo already sees the flag.
            finishAsynch =  true;
        }

        @Override
        protected Void doInBackground(String... paths) {
            MyLogger.println("called from here 7");
            try {
                url = new URL(paths[0]);
                String[] arr = vidUrl.substring(8, vidUrl.length()).split("/");
                String fileName = arr[arr.length - 1];
                MyLogger.println("File name is == " + fileName);

                File file = new File(FileReadWrite.getWorkoutTempFolderPath(WorkoutExerciseDetailNew.this), fileName);

                long startTime = System.currentTimeMillis();
                final int TIMEOUT_CONNECTION = 5000;//5sec
                final int TIMEOUT_SOCKET = 30000;//30sec

                // download the file
                URLConnection ucon = url.openConnection();
                // A read that stalls for 30 s throws and aborts the download, as does a connect
                // that takes over 5 s.
                ucon.setReadTimeout(TIMEOUT_SOCKET);
                ucon.setConnectTimeout(TIMEOUT_CONNECTION);
                InputStream is = ucon.getInputStream();
                BufferedInputStream inStream = new BufferedInputStream(is, 1024 * 5);
                FileOutputStream outStream = null;
                try {
                    // The temp folder sits in the app folder, which only some screens create; make
                    // both, or the download fails.
                    file.getParentFile().mkdirs();
                    outStream = new FileOutputStream(file);
                    byte[] buff = new byte[5 * 1024];

                    //read bytes (and store them) until there is nothing more to read(-1)
                    int len;
                    while ((len = inStream.read(buff)) != -1) {
                        outStream.write(buff, 0, len);
                        MyLogger.println("<<<< exercise vedio Inside here at while loop==" + len + " : " + fileName);
                    }
                    outStream.flush();
                } finally {
                    // Both streams close even when the copy fails; the exception then goes to the
                    // outer catch.
                    if (outStream != null) {
                        outStream.close();
                    }
                    inStream.close();
                }

                // Only a complete download reaches this copy; copyFile then deletes the whole temp
                // folder, downloaded file included.
                File destFile = new File(FileReadWrite.getWorkoutFolderPath(WorkoutExerciseDetailNew.this), fileName);
                File tempFolder = new File(FileReadWrite.getWorkoutTempFolderPath(WorkoutExerciseDetailNew.this));
                copyFile(file, destFile, tempFolder);

            } catch (Exception e) {
                // Failures are logged and swallowed, so doInBackground returns null normally and
                // onPostExecute still runs.
                e.printStackTrace();
                MyLogger.println("<<<< exercise vedio error : " + e);
            }

            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            MyLogger.println("<<<< exercise vedio post");
            // Called after doInBackground returns, including when it caught an exception.
            // loadVideo runs only when the copy is in the workout folder, so a failed download is
            // not started again.
            finishAsynch = false;
            if (isFileExist(vidUrl) != null) {
                // This second loadVideo finds the stored copy and starts playback.
                loadVideo(exerciseDetail.getImage());
            }

        }
    }

    /**
     * Returns the video in the workout folder under its file name, or null; the name comes from
     * vidUrl the same way as in DownloadVideo, so vidUrl needs at least 8 characters or substring
     * throws.
     */
    private File isFileExist(String url) {

        String[] arr = vidUrl.substring(8, vidUrl.length()).split("/");
        String fileName = arr[arr.length-1];
        MyLogger.println("File name is == "+fileName);
        File file = new File(FileReadWrite.getWorkoutFolderPath(this),fileName);
        if (file.exists()) {
            return file;
        }
        return null;
    }


    public void downloadVideo() throws IOException {
        // The task is stored before execute so the cancel path in onActivityResult can reach it.
        downloadService = new DownloadVideo();
        downloadService.execute(vidUrl);

    }


    /**
     * Copies src to dst in 1 KB chunks and closes both streams on any outcome, then deletes temp
     * recursively. The parent of dst is created only when src is a directory, so for a file source
     * dst's folder must already exist or FileOutputStream throws.
     */
    public void copyFile(File src, File dst, File temp) throws IOException {
        MyLogger.println("<<<< exercise vedio 01");
        if (src.isDirectory()) {
            MyLogger.println("<<<< exercise vedio 02");
            File p = dst.getParentFile();
            if (p != null) {
                if (!p.exists()) {
                    if (!p.mkdirs()) {
                        MyLogger.println("<<<< exercise vedio 03");
                        throw new IOException("Cannot create dir " + p.getAbsolutePath());
                    }
                }
            }
        }
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }

        // Delete all files from temp folder
        deleteRecursive(temp);
        MyLogger.println("<<<< exercise vedio 03 " + src.getAbsolutePath());
    }

    /**
     * Deletes children depth-first, so each directory is empty when its own delete runs; the
     * results of delete are not checked.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        MyLogger.println("<<<< exercise vedio 3 ");
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        fileOrDirectory.delete();
    }
}
