/*
 * Shows the detail screen for one challenge, passed in through the launching intent. It fetches
 * the challenge's detail JSON from the server, or reads the cached copy when offline, and parses
 * it. Day-based challenges get a per-day status grid; download challenges get a one-column list of
 * downloaders. Each day from start to end is checked against the daily target, using band data,
 * server auto-steps or Google Fit for steps, and the results fill the progress bar and percentage.
 * When the result is final, a Won or Disqualified status is posted to the server. All server
 * replies come back through onServerResponseSuccess and are told apart by request code.
 */
package com.dravavik.challengesnew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.analytics.AnalytcsManager;
import com.ixretra.common.GoogleFit_Api;
import com.example.runmain.utils.PedometerDaoImpl;
import com.google.gson.Gson;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.syrofen.megoeventbuilder.bean.IsucessListener;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MevoCalendar2;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.dao.BandDaoImpl;
import com.dravavik.gps.StepsPerformance;
import com.dravavik.social.CacheSharedData;
import com.dravavik.social.MevoEventTrigger;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeIndividualDetailNew extends AppCompatActivity implements IResponseUpdater, IsucessListener, ActionBarClicks{
    VolleyClient client;
    Context mContext;
    ShadowActionBar actionBar;
    ChallengeMyAllEntity clickedChallenge;
    TextView tvDaysLeft,progressValue,tvRules;
    ImageView challengeImage;
    ExpandableHeightGridView days_grid;
    TextView challengeTitle;
    SeekBar challengeProgress;
    ChallengeIndividualDetailEntity challengeDetail;
    CacheSharedData cacheSharedData;
    AppSharedData sharedData;
    ChallengesGridDaysAdapter gridAdapter;
    ChallengeDownloadAdapter downloadAdapter;
    Picasso picasso;
    BandDaoImpl bandDB;
    GoogleFit_Api googleFit_api;
    AnalytcsManager analytcsManager;
    PedometerDaoImpl pedoDB;
    /**
     * Holds one entry per challenge day, each "Success", "Failed" or "NA". It is rebuilt on every
     * progress check and handed to the grid adapter.
     */
    String [] statusList;
    MevoEventTrigger eventTrigger;
    FitSharedPrefreces fitSharedData;
    /**
     * Static, so it is shared by every instance of this screen. It is reset to false in onCreate
     * and set to true after a "You Won" reply, which stops onStart from re-running the progress
     * check.
     */
    public static boolean shouldRefresh;
    /**
     * Holds the server's auto-step records, each with a "date" and a "steps" field. It is filled
     * only by the AutoFetch reply and read by isChallengeStepAcheived when the user has no device.
     */
    JSONArray autoStepsArray;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this,ChallengeIndividualDetailNew.this);
        setContentView(R.layout.activity_challengeindividualdetailnew);
        Utils.setstatusBarColor(R.color.social_header_status,ChallengeIndividualDetailNew.this);
        mContext = ChallengeIndividualDetailNew.this;
        client = new VolleyClient(ChallengeIndividualDetailNew.this, ChallengeIndividualDetailNew.this);
        bandDB = new BandDaoImpl(this);
        googleFit_api= new GoogleFit_Api(this);
        analytcsManager = new AnalytcsManager();
        analytcsManager.getInstanse(this);
        cacheSharedData = new CacheSharedData(this);
        sharedData = new AppSharedData(getApplicationContext());
        fitSharedData = new FitSharedPrefreces(getApplicationContext());
        shouldRefresh=false;
        // The launching intent must carry a Serializable "Challenge" extra. Without it this line
        // throws before the screen is built.
        clickedChallenge = (ChallengeMyAllEntity)getIntent().getExtras().getSerializable("Challenge");
        actionBar = new ShadowActionBar(ChallengeIndividualDetailNew.this,
                ChallengeIndividualDetailNew.this, clickedChallenge.getChallengeName(), false, false, false, false);
        // Each instance of this screen builds its own Picasso instance with an OkHttp3 disk cache
        // capped at Integer.MAX_VALUE bytes. onDestroy shuts it down again.
        picasso = new Picasso.Builder(mContext)
                .downloader(new OkHttp3Downloader(mContext, Integer.MAX_VALUE))
                .build();
        try {
            client = new VolleyClient(ChallengeIndividualDetailNew.this, ChallengeIndividualDetailNew.this);
            pedoDB = new PedometerDaoImpl(this);
            eventTrigger = new MevoEventTrigger(this,"ChallengeIndividualDetailNew");

            // initView ends by calling fetchDetail. Any exception in view lookup or in starting
            // the request is caught here, so the screen still opens, just without data.
            initView();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        try {
            analytcsManager.screenTracking(ChallengeIndividualDetailNew.this, "CHALLENGES");
        }catch (Exception e){}
    }

    private void initView() throws Exception {
        challengeImage = (ImageView)findViewById(R.id.iv_chal_detail_thum);
        challengeTitle = (TextView)findViewById(R.id.tv_chal_detail_title);
        tvDaysLeft = (TextView)findViewById(R.id.tvDaysLeft);
        progressValue = (TextView)findViewById(R.id.progress_value);
        tvRules = (TextView) findViewById(R.id.tvRules);
        days_grid = (ExpandableHeightGridView) findViewById(R.id.days_grid);
        challengeProgress = (SeekBar)findViewById(R.id.sb_challengeStatus);
        // The seek bar only displays progress: its max is the number of days and its progress is
        // the count of successful days, so user input is turned off.
        challengeProgress.setEnabled(false);
        challengeProgress.setFocusable(false);
        days_grid.setExpanded(true);
        fetchDetail();
    }

    public void initiData(int days){
        // Download challenges get no day grid adapter here. checkForDailyProgress gives them a
        // downloader list instead.
        if(!challengeDetail.getChallengeType().equalsIgnoreCase("download")){
            gridAdapter = new ChallengesGridDaysAdapter(ChallengeIndividualDetailNew.this, days);
            days_grid.setAdapter(gridAdapter);
        }
        if(challengeDetail.getChallengeType().equalsIgnoreCase("steps") || challengeDetail.getChallengeType().equalsIgnoreCase("gps")){
            days_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Tapping cell i opens the step performance screen for start date plus i days.
                    // For example, with a start on the 1st, cell 2 opens the 3rd. The start date
                    // is stored in seconds, so it is scaled to milliseconds first.
                    Calendar timeCal = Calendar.getInstance();
                    timeCal.setTimeInMillis(challengeDetail.getStartDate() * 1000L);
                    timeCal.add(Calendar.DATE, i);
                    Intent intent = new Intent(ChallengeIndividualDetailNew.this, StepsPerformance.class);
                    intent.putExtra("from", "Challenges");
                    intent.putExtra("time", timeCal.getTimeInMillis());
                    startActivity(intent);
                }
            });
        }
        if (challengeDetail!=null) {
            // For steps challenges on a user without a device, the daily check must wait for the
            // auto-step data. Progress is then computed from the AutoFetch reply through
            // checkForDailyProgressSteps, not directly here.
            if(challengeDetail.getChallengeType().equalsIgnoreCase("steps")&&fitSharedData.isDontHaveDevice()){
                fetchMevoAutoSteps(challengeDetail.getStartDate(),challengeDetail.getEndDate());
            }else {
                checkForDailyProgress();
            }
        }
    }
    private void setRefreshServerData() {
        // In onStart, challengeDetail may not be set yet; in that case the null guard in
        // checkForDailyProgress makes this call do nothing. After a Won reply, shouldRefresh
        // blocks re-checking and so stops the status from being posted again.
        if (!shouldRefresh) {
            checkForDailyProgress();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setRefreshServerData();
    }

    /**
     * Asks the server for auto-step records between the two dates, which are in seconds as stored
     * in the detail. The reply is routed by the "AutoFetch" code into autoStepsArray.
     */
    private void fetchMevoAutoSteps(long startDate, long endDate) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("start_date", startDate);
            jsonObject.put("end_date", endDate);
            jsonObject.put("module", "challenge");
        }catch (Exception e){}
        client.makeRequest("https://api.fitness-service.example/api/v3.0/getAutoSteps", jsonObject.toString(), "AutoFetch", false, VolleyClient.PromptTypes.None, "");
    }

    /**
     * Recomputes progress for whichever challenge type the detail holds. It updates the bar, the
     * grid and the percentage text, and may post a final status to the server.
     */
    private void checkForDailyProgress() {
        boolean winStatus=false,isAllDone=true;
        float percentage=0;
        int currentSteps=0;

        if (challengeDetail!=null)
        {
            System.out.println("Challenge detail values 1111===" + challengeDetail.getChallengeType());
            // For download challenges, progress is the number of downloaders measured against the
            // challenge target, not a count of days.
            if (challengeDetail.getChallengeType().equalsIgnoreCase("download")) {
                long totalSteps = challengeDetail.getChallengeTarget();
                long totalStepsDone = 0;

                if(challengeDetail.getDownloaderList() !=null){
                    totalStepsDone = challengeDetail.getDownloaderList().size();
                    currentSteps = challengeDetail.getDownloaderList().size();
                    downloadAdapter = new ChallengeDownloadAdapter(ChallengeIndividualDetailNew.this,
                            challengeDetail.getDownloaderList());
                    days_grid.setNumColumns(1);
                    days_grid.setAdapter(downloadAdapter);
                    System.out.println("Challenge detail values 444==="+downloadAdapter);
                }
                System.out.println("Challenge detail values 222==="+challengeDetail.getChallengeType());
                // targetWinSteps is the win percentage of the target, truncated to an int. The
                // challenge is won once the downloader count reaches it.
                int targetWinSteps = (int) ((challengeDetail.getWinPercent() / 100) * totalSteps);
                percentage = (float) totalStepsDone / totalSteps * 100;

                if (totalStepsDone >= targetWinSteps) {
                    winStatus = true;
                }else {
                    // A download challenge that has not reached its win target is not final, so
                    // isAllDone stays false and no status is posted. Only a won download challenge
                    // is posted.
                    isAllDone = false;
                }
            } else {
                // Counts calendar days inclusively from the second-based timestamps. For example,
                // an end date 518400 seconds after the start gives 518400 / 86400 = 6, plus 1, so
                // 7 days.
                long totalDays = Math
                        .round((challengeDetail.getEndDate() - challengeDetail.getStartDate()) / 86400)
                        + 1;
                challengeProgress.setMax((int) totalDays);
                Calendar timeCal = Calendar.getInstance();
                timeCal.setTimeInMillis(challengeDetail.getStartDate() * 1000L);

                MyLogger.println("Date time in detail = " + totalDays + "===" + timeCal.toString());
                statusList = new String[(int)totalDays];
                for (int i = 0; i < totalDays; i++) {
                    boolean success=false;
                     if (challengeDetail.getChallengeType().equalsIgnoreCase("steps")||challengeDetail.getChallengeType().equalsIgnoreCase("gps")) {
                            try {
                               // The day is normalised to its start and converted to seconds
                               // before the step lookup, to match the "date" values in the
                               // auto-step records.
                               success = isChallengeStepAcheived(Utils.getTodayInitialDate(timeCal.getTimeInMillis()) / 1000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                    }else if(challengeDetail.getChallengeType().equalsIgnoreCase("breakfast")){
                        success = isChallengeBreakfastAcheived(timeCal.getTimeInMillis());
                     }else if(challengeDetail.getChallengeType().equalsIgnoreCase("dinner")) {
                         success = isChallengeDinnerAcheived(timeCal.getTimeInMillis());
                     }else if(challengeDetail.getChallengeType().contains("foodname_")) {
                         // Food challenges encode the food name after the "foodname_" prefix in
                         // the type string. The prefix is stripped before the check.
                         success = isChallengeFoodLogged(challengeDetail.getChallengeType().replace("foodname_",""),timeCal.getTimeInMillis());
                     }else {
                         success = isChallengeMealAcheived(timeCal.getTimeInMillis());
                     }
                    if (success) {
                        currentSteps++;
                        winStatus = true;
                        statusList[i] = "Success";
                    } else {
                        winStatus = false;
                        // A day that was not met is marked "Failed" only once it lies fully in the
                        // past. Today and future days stay "NA", because they can still succeed.
                        if (Utils.getTodayInitialDate(timeCal.getTimeInMillis())<Utils.getTodayInitialDate(System.currentTimeMillis())) {
                            statusList[i] = "Failed";
                        } else {
                            statusList[i] = "NA";
                        }
                    }

                    System.out.println("Challenge detail values 3333===" + challengeDetail.getChallengeType()+"=="+
                            Utils.getTodayInitialDate(timeCal.getTimeInMillis())+"=="+Utils.getTodayInitialDate(System.currentTimeMillis()));
                    timeCal.add(Calendar.DAY_OF_MONTH, 1);
                }

                if (totalDays < 1)
                    percentage = 0;
                else
                    percentage = (float)(currentSteps) / (float)totalDays * 100;
                // The per-day winStatus from the loop is replaced by the overall ratio. For
                // example, 5 successes in 7 days give 71.4%, which wins against a win percent of
                // 70.
                winStatus = (((float)currentSteps / (float)totalDays) * 100) >= challengeDetail.getWinPercent();

                // The challenge counts as finished only when every day has a final status
                isAllDone = false;
                if(statusList !=null){
                    for (String s : statusList) {
                        System.out.println("Challenge status is = " + s);
                        // Any "NA" day means the challenge is still running, so neither Won nor
                        // Disqualified may be posted yet.
                        if (s == null || s.equalsIgnoreCase("NA")) {
                            isAllDone = false;
                            winStatus = false;
                            break;
                        } else {
                            isAllDone = true;
                        }
                    }
                }

                // gridAdapter is created in initiData, which must run before this for any
                // non-download type.
                gridAdapter.updateStatus(statusList);
            }
            challengeProgress.setProgress(currentSteps);

            System.out.println("Challenge completed values are -=="+isAllDone+"=="+winStatus+"=="+clickedChallenge.getChallengeStatus());

            if (isAllDone) {
                if (winStatus) {
                    // Won is posted only if the challenge is not already marked Won locally.
                    // Disqualified has no such check and is sent on every check once all days are
                    // final.
                    if (!clickedChallenge.getChallengeStatus().equalsIgnoreCase("Won")) {//This is won status
                        try {
                            client.makeRequest("https://api.fitness-service.example/api/v3.0/updateChallengeStatus",
                                    getRequestParamStauts("Won"), "UpdateStatus", false,
                                    VolleyClient.PromptTypes.None, "");
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                } else {
                    //This is Disqualified status
                    try {
                        client.makeRequest("https://api.fitness-service.example/api/v3.0/updateChallengeStatus",
                                getRequestParamStauts("Disqualified"), "UpdateStatus", false,
                                VolleyClient.PromptTypes.None, "");
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }
            MyLogger.println("Challenge status value === "+percentage+"=="+currentSteps+
                    "====="+ Utils.formatString2Digit(percentage)+"==="+clickedChallenge.getChallengeStatus());
            progressValue.setText(Utils.formatString2Digit(percentage)+ " %");
        }
    }
    /**
     * Does the same day-by-day evaluation as checkForDailyProgress, but only after auto-steps have
     * arrived. Steps type uses the step check; every other type uses the meal check.
     */
    private void checkForDailyProgressSteps() {
        int currentSteps=0;
        boolean winStatus=false,isAllDone=true;
        float percentage=0;
        if (challengeDetail!=null)
        {
            long totalDays = Math
                    .round((challengeDetail.getEndDate() - challengeDetail.getStartDate()) / 86400)
                    + 1;
            challengeProgress.setMax((int) totalDays);
            Calendar timeCal = Calendar.getInstance();
            timeCal.setTimeInMillis(challengeDetail.getStartDate() * 1000L);

            MyLogger.println("Date time in detail = " + totalDays + "===" + timeCal.toString());
            statusList = new String[(int)totalDays];
            for (int i = 0; i < totalDays; i++) {
                boolean success=false;
                if (challengeDetail.getChallengeType().equalsIgnoreCase("steps")) {
                    try {
                        success = isChallengeStepAcheived(Utils.getTodayInitialDate(timeCal.getTimeInMillis()) / 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    success = isChallengeMealAcheived(timeCal.getTimeInMillis());
                }
                if (success) {
                    currentSteps++;
                    winStatus = true;
                    statusList[i] = "Success";
                } else {
                    winStatus = false;
                    if (Utils.getTodayInitialDate(timeCal.getTimeInMillis())<Utils.getTodayInitialDate(System.currentTimeMillis())) {
                        statusList[i] = "Failed";
                    } else {
                        statusList[i] = "NA";
                    }
                }
                timeCal.add(Calendar.DAY_OF_MONTH, 1);
            }

            challengeProgress.setProgress(currentSteps);

            if (totalDays < 1)
                percentage = 0;
            else
                percentage = (float)(currentSteps) / (float)totalDays * 100;
            // The ratio decides the result. Unlike checkForDailyProgress, a pending "NA" day does
            // not clear winStatus here; it only blocks posting through isAllDone.
            winStatus = (((float)currentSteps / (float)totalDays) * 100) >= challengeDetail.getWinPercent();


            isAllDone = false;
            if(statusList !=null){
                for (String s : statusList) {
                    System.out.println("Challenge status is = " + s);
                    if (s == null || s.equalsIgnoreCase("NA")) {
                        isAllDone = false;
                        break;
                    } else {
                        isAllDone = true;
                    }
                }
            }

            gridAdapter.updateStatus(statusList);

            if (isAllDone) {

                if (winStatus) {
                    if (!clickedChallenge.getChallengeStatus().equalsIgnoreCase("Won")) {//This is won status
                        try {
                            client.makeRequest("https://api.fitness-service.example/api/v3.0/updateChallengeStatus",
                                    getRequestParamStauts("Won"), "UpdateStatus", false,
                                    VolleyClient.PromptTypes.None, "");
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                } else {
                    //This is Disqualified status
                    try {
                        client.makeRequest("https://api.fitness-service.example/api/v3.0/updateChallengeStatus",
                                getRequestParamStauts("Disqualified"), "UpdateStatus", false,
                                VolleyClient.PromptTypes.None, "");
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }

            }
            MyLogger.println("Challenge status value === "+percentage+"=="+currentSteps+"=="+totalDays+"==="+(Utils.formatString2Digit(percentage))+"==="+clickedChallenge.getChallengeStatus());
            progressValue.setText(Utils.formatString2Digit(percentage)+ " %");
        }
    }
    /**
     * Callers pass the day start in seconds. The step count comes from the band database if a band
     * is connected, from the matching auto-step record if the user has no device, and otherwise
     * from Google Fit for that one day.
     */
    private boolean isChallengeStepAcheived(long dateInMs) throws Exception {
       long steps=0;
        if (fitSharedData.isMevoBandConnected()) {
            steps = bandDB.getTodayTotalSteps(dateInMs * 1000L);
        } else {
            if(fitSharedData.isDontHaveDevice()){
                if (autoStepsArray!=null) {
                    if (autoStepsArray.length()>0) {
                        for(int i=0;i<autoStepsArray.length();i++){
                            JSONObject object = autoStepsArray.getJSONObject(i);
                            // Records are matched by exact equality on the day-start seconds. A
                            // day with no matching record counts as zero steps and so is not
                            // achieved.
                            if (object.getLong("date")==dateInMs) {
                                steps=object.getInt("steps");
                                break;
                            }
                        }
                    }
                }

            }else {
                long time[] = MevoCalendar2.getInitialTime(dateInMs, 1, 0, "Graph");
                steps = googleFit_api.getAllAutoStepsLogs(time, "daily", "daily").getGoogleStepsNumber();
            }
        }
        MyLogger.println("Steps count is == "+steps+"==="+dateInMs);
        // The day succeeds when its steps are at least the challenge target. For example, a target
        // of 8000 needs 8000 or more steps.
        return (0 + steps) >= challengeDetail.getChallengeTarget() ? true : false;
    }

    private boolean isDistanceAchieved(long time) throws Exception {
        return pedoDB.getTodayTotalDistance(time * 1000L) >= challengeDetail.getChallengeTarget() * 1000L ? true
                : false;
    }
    /**
     * These checks return false for every date. Breakfast, dinner, food and meal days therefore
     * never count as successes and become "Failed" once they are past.
     */
    private boolean isChallengeBreakfastAcheived(long dateInMs) {
        return false;
    }
    private boolean isChallengeDinnerAcheived(long dateInMs) {
        return false;
    }
    private boolean isChallengeFoodLogged(String foodName, long dateInMs) {
        MyLogger.println("Meal size  isChallengeFoodLogged are == ");
        return false;
    }
    private boolean isChallengeMealAcheived(long dateInMs) {
        return false;
    }
    /**
     * Builds the body of the status update: the user's email, the challenge id and the status
     * text, "Won" or "Disqualified".
     */
    private String getRequestParamStauts(String winStatus) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("email",UserDetailEntity.getInstance(mContext).getEmail());
        object.put("challengeId",clickedChallenge.getChallengeId());
        object.put("status",winStatus);
        return object.toString();
    }

    private void fetchDetail() throws Exception {
        if (clickedChallenge!=null)
        {
            challengeImage.setTag(clickedChallenge.getImageUrl());
            picasso.load(clickedChallenge.getImageUrl()).into(challengeImage);
            challengeTitle.setText(clickedChallenge.getChallengeName());
            // Online, the detail is always fetched fresh and shows a waiting prompt. Offline, the
            // last cached reply for this challenge id is used; if there is none, the screen keeps
            // only its title and image.
            if (Utils.isNetworkAvailable(mContext)) {
                client.makeRequest("https://api.fitness-service.example/api/v3.0/getChallengeDetails", getRequestParam(),
                        "ChallengeDetail", true, VolleyClient.PromptTypes.CircleWithWait, "Fetching...");
            } else {
                if (cacheSharedData.getChallengesIndividualDetail(String.valueOf(clickedChallenge.getChallengeId())) != null)
                    initData(cacheSharedData.getChallengesIndividualDetail(String.valueOf(clickedChallenge.getChallengeId())));
            }
        }
    }

    private String getRequestParam() throws Exception {
        JSONObject object = new JSONObject();
        object.put("email", UserDetailEntity.getInstance(ChallengeIndividualDetailNew.this).getEmail());
        object.put("challengeId", clickedChallenge.getChallengeId());
        return object.toString();
    }

    @Override
    public void onServerResponseSuccess(String requestCode, String requestData) {
        MyLogger.println("Challenge Individual Detail onServerResponseSuccess= "+requestData);
        // Both conditions are evaluated, because & does not short-circuit. Each branch only acts
        // when the reply body is non-null.
        if (requestCode.equalsIgnoreCase("ChallengeDetail") & requestData != null) {
            // The raw reply is cached under the challenge id before parsing, so the offline path
            // in fetchDetail can rebuild the same screen later.
            cacheSharedData.setChallengesIndividualDetail(String.valueOf(clickedChallenge.getChallengeId()), requestData);
            initData(requestData);
        }else if (requestCode.equalsIgnoreCase("UpdateStatus") & requestData != null) {
            // The reply text is matched for fixed phrases. Only a win marks the challenge locally,
            // blocks refreshes and sends a "Complete" event with the challenge's property id set
            // to "win".
            if (requestData.contains("You Won")) {
                shouldRefresh = true;
                clickedChallenge.setChallengeStatus("Won");
                Utils.showToast(ChallengeIndividualDetailNew.this,
                        getResources().getString(R.string.challenge_status_won));

                HashMap<String,Object> params = new HashMap<>();
                params.put(challengeDetail.getPropertyid(),"win");
                eventTrigger.sendAction("Complete",challengeDetail.getEventid(),params,this);
            } else if (requestData.contains("You Are Disqualified")) {
                Utils.showToast(ChallengeIndividualDetailNew.this, getResources().getString(R.string.challenge_status_disqualified));
            }
        }else if (requestCode.equalsIgnoreCase("AutoFetch") & requestData != null) {
            try {
                autoStepsArray = new JSONArray(requestData);
                if (autoStepsArray!=null) {
                    if (autoStepsArray.length()>0) {
                        // An empty auto-step array leaves progress unchanged, because
                        // checkForDailyProgressSteps runs only when at least one record came back.
                        checkForDailyProgressSteps();
                    }
                }
            } catch (Exception e) {}
        }
    }

    @Override
    public void onServerResponseError(String requestCode, String requestData) {

    }

    private void initData(String requestData) {
        // The detail JSON must parse into ChallengeIndividualDetailEntity. Every later step reads
        // its start and end dates, type, target and win percent.
        challengeDetail = new Gson().fromJson(requestData, ChallengeIndividualDetailEntity.class);
        tvDaysLeft.setText(clickedChallenge.getDuration()+",Win " + challengeDetail.getCreditsPot() + " Credits");
        // The day count uses the same seconds difference as the progress check. Adding 1 makes
        // both ends inclusive, so the grid cell count matches the length of statusList.
        long days = (challengeDetail.getEndDate() - challengeDetail.getStartDate()) / 86400;
        int totalDays = (int) days;
        MyLogger.println("Difference in date is =  " + days + "===" + totalDays);
        initiData(totalDays+1);

        // The listener reads challengeDetail when tapped, so it shows the rules from the most
        // recently parsed detail.
        tvRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent rulesIntent = new Intent(ChallengeIndividualDetailNew.this, RulesActvity.class);
                rulesIntent.putExtra("Rules", challengeDetail.getChallengeRule());
                startActivity(rulesIntent);
            }
        });
    }
    @Override
    public void onBackClick() {
        finish();
    }
    @Override
    public void onResponse(String json, boolean isSucess) {
        // Receives the result of the completion event sent after a win. It only logs it.
        MyLogger.println("Challenge self detail on response Win== "+isSucess);
    }
    /**
     * Returns a dialog that can be cancelled by back or by an outside tap; the caller must show
     * it.
     */
    public SpotsDialog startProgressDialog(Context mContext, String message) {
        SpotsDialog bar = new SpotsDialog(mContext,message);
        bar.setCancelable(true);
        bar.setCanceledOnTouchOutside(true);
        return bar;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Shuts down the Picasso instance built in onCreate. Any exception, for example when
            // the screen failed early, is ignored.
            picasso.shutdown();
        }catch (Exception e){}
    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onFilterClick() {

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

}
