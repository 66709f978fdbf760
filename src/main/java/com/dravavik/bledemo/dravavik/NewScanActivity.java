/*
 * Runs a timed sync screen. onCreate picks a per-tick delay from the band type and the bold-device
 * flag. setProgressbar then starts a worker thread that counts the static progressStatus up to
 * 120, posting stage labels to the UI through a Handler, and finishes the activity when the count
 * ends. The public static flags, the counter and mInstance are shared with any code that reads or
 * sets them. The IResponseUpdater server callbacks are empty.
 */
package com.dravavik.bledemo.dravavik;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class NewScanActivity extends Activity  implements IResponseUpdater
{
    /**
     * Set in onCreate to the latest instance and never cleared here, so getInstance returns null
     * before the first creation.
     */
    private static NewScanActivity mInstance;
    public static boolean progressFromBAnd =false;
    public static boolean isLiveData =false;
    public static boolean isLiveForIwonData =false;
    public static int progressStatus;
    TextView txt_scane;
    AppSharedData appSharedData;
    FitSharedPrefreces fitSharedPrefreces ;
    VolleyClient client;
    /**
     * Read only when the count finishes: if it is still false, progressStatus is reset to 0.
     */
    public static boolean gotBandData = false;
    public static int sleepTime = 100;

    public static synchronized NewScanActivity getInstance() {

        return mInstance;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInstance = this;
        // finish() does not return from onCreate, so the layout is still set up and the progress
        // thread still starts.
        if(isLiveData)
            finish();
        setContentView(R.layout.new_scan_activity);
        Utils.setstatusBarColor(R.color.black_25,NewScanActivity.this);
        txt_scane = findViewById(R.id.id_sync_text);
        client = new VolleyClient(this,this);
        appSharedData = new AppSharedData(this);
        fitSharedPrefreces = new FitSharedPrefreces(this);

        // These fields are static, so they keep values from a previous run of this screen unless
        // reset here.
        progressStatus=0;
        sleepTime = 100;


        // band type 4 syncs slower, as does the bold device
        if(Util.getBandType(NewScanActivity.this) != AppConstants.IWOWN)
        {
            if(fitSharedPrefreces.isBoldDevice())
            {
                // The 119 ticks from 1 to 120 take about 35.7 s at 300 ms per tick, or about 23.8
                // s at 200 ms.
                sleepTime = 300;
            }
            else{
                sleepTime = 200;
            }
        }
        else{
            sleepTime = 300;
        }
        gotBandData =false;
        progressFromBAnd=false;
        // If the first call throws, it is tried once more, and an exception from the retry
        // propagates out of onCreate.
        try
        {
            setProgressbar();
        }
        catch (Exception e)
        {
            setProgressbar();
        }

    }

    /**
     * Posts the connecting label over and over while progressStatus is below 120. It never changes
     * progressStatus itself, so another thread must advance the count, and it finishes the
     * activity only if the count lands exactly on 120.
     */
    public void setConnectionProgress()
    {
        // A Handler built this way binds to the calling thread's Looper, so this must run on the
        // main thread for the posted text updates to reach the view.
        final Handler handler = new Handler();

        new Thread(new Runnable() {
            @Override
            public void run() {

                while (progressStatus < 120) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            txt_scane.setText("Establising Your Connection");

                        }
                    });
                }
                if (progressStatus == 120)
                {
                    finish();
                }


            }
        }).start();
    }


    private void setProgressbar()
    {
        // Starting at 1 means the loop below runs 119 times before progressStatus reaches 120.
        progressStatus=1;
        final Handler handler = new Handler();

        new Thread(new Runnable() {
            @Override
            public void run() {

                while (progressStatus < 120)
                {
                    progressStatus += 1;

                    // The posted block reads progressStatus when it runs, not when it is posted,
                    // so the label reflects whatever value the counter holds by then.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            System.out.println("NewScanActivity.run check value call mian >>> "+progressStatus+"\t\t"+System.currentTimeMillis());
                            // Label bands are below 10, 10 to 29, 30 to 54, 56 to 84 and above 85.
                            // At exactly 55 or 85 no branch matches, so the previous label stays.
                            if(progressStatus < 10)
                            {
                                txt_scane.setText("Syncing Steps & Calories Data...");
                            }
                            else if(progressStatus < 30 && progressStatus >= 10)
                            {
                                txt_scane.setText("Calculating Distance Covered...");
                            }
                            else if(progressStatus < 55 && progressStatus >= 30)
                            {
                                txt_scane.setText(" Syncing Sleep Data...");
                            }
                            else if(progressStatus < 85 && progressStatus > 55)
                            {
                                txt_scane.setText("Syncing Settings...");
                            }
                            else if(progressStatus > 85)
                            {
                                txt_scane.setText("You are all set!");
                            }

                        }
                    });



                    try
                    {
                        // sleepTime is read on every tick, so a change made while the thread runs
                        // alters the pace of the remaining ticks.
                        Thread.sleep(sleepTime);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }

                }
                // Without band data the counter is reset to 0 before finishing, and finish() is
                // called on this worker thread.
                if (progressStatus >= 120)
                {
                    if(gotBandData == false)
                    {
                        progressStatus = 0;
                        gotBandData = false;
                    }
                    finish();
                }
            }
        }).start();
    }

    public void showToast() {
        Toast.makeText(this,"Unable to Sync Data",Toast.LENGTH_LONG).show();
    }

    /**
     * Serializes any object to JSON text with Gson and parses that text into a JSONObject. If Gson
     * writes a bare string or number, the JSONObject constructor throws JSONException.
     */
    public JSONObject getJsonObject2(Object object) throws IOException, JSONException
    {

        Gson gson = new Gson();
        String reqObj = gson.toJson(object);
        System.out.println("checkjson<<<<<<requestvalue<<<<" + reqObj);


        return new JSONObject(reqObj);
    }

    /**
     * Both server callbacks are empty, so responses delivered to this activity change nothing
     * here.
     */
    @Override
    public void onServerResponseError(String Tag, String response) {

    }

    @Override
    public void onServerResponseSuccess(String Tag, String response) throws Exception {

    }
}
