/*
 * Runs the live run-tracking screen. It starts and binds a tracking service and relays each
 * location the service reports into the main and map fragments. It also drives the lock,
 * pause/resume, stop, camera and page-switch buttons. The lock and pause buttons each act as a
 * two-mode toggle, and the current mode is stored in the view's tag as a drawable id. Stopping a
 * run unbinds and stops the service, saves the run through the main fragment and passes the result
 * to the summary screen through DataHolder.
 */
package com.example.runmain.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.runmain.adapter.TrackingPagerAdapter;
import com.example.runmain.fragment.MapsFragment;
import com.example.runmain.fragment.TrackingMainFragment;
import com.example.runmain.models.LocationEntity;
import com.example.runmain.utils.AppSharedDataPedometer;
import com.example.runmain.utils.CameraHandler;
import com.example.runmain.utils.DataHolder;
import com.example.runmain.utils.MevoEventTrigger;
import com.example.runmain.utils.MevolifeAnalytics;
import com.example.runmain.utils.TrackerEntity;
import com.example.runmain.utils.TrackerService;
import com.example.runmain.views.CustomViewPagerSwipeDisabled;
import com.example.runmain.views.UnlockView;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;
import java.util.List;

public class TrackingActivityNew extends AppCompatActivity implements View.OnClickListener, TextToSpeech.OnInitListener, ActionBarClicks {
    /**
     * Request code for camera results; onActivityResult compares against the literal 1, so the two
     * must stay equal.
     */
    public static final int CAMERA_REQUEST =1;
    private UnlockView unlockView;
    private ImageView ivLock,ivPause,ivMap,ivCamera,ivTrack;
    private LinearLayout pauseLayout;
    private MevoEventTrigger eventTrigger;
    private CameraHandler cameraHandler;


    private CustomViewPagerSwipeDisabled viewpager;

    TrackerService trackingService;

    private Context mContext;

    private AppSharedDataPedometer mSettings;

    private TextToSpeech tts;

    /**
     * Holds the return value of bindService; onDestroy unbinds only while this is true, and
     * unbindStepService clears it.
     */
    private boolean serviceBound;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this,this);

        setContentView(R.layout.activity_trackrunnew_run);
        mContext = this;
        mSettings = new AppSharedDataPedometer(mContext);
        eventTrigger = new MevoEventTrigger(this);
        // This activity is the init listener, but onInit ignores the status, so speak calls are
        // made whether or not the engine reported success.
        tts = new TextToSpeech(mContext, this);
        cameraHandler = new CameraHandler(this);
        Toolbar toolbar = findViewById(R.id.toolbar_top);
        TextView tvHeader = toolbar.findViewById(R.id.toolbar_title);
        tvHeader.setText("Track");
        // The toolbar becomes the action bar only when none exists yet; the next three calls
        // assume an action bar is present afterwards.
        if (getSupportActionBar() == null) setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        unlockView = findViewById(R.id.uv_activity_main_1);
        ivLock = findViewById(R.id.ivLock);
        ivPause = findViewById(R.id.ivPause);
        ivMap = findViewById(R.id.ivMap);
        ivTrack = findViewById(R.id.ivTrack);
        ivCamera = findViewById(R.id.iv_camera);
        pauseLayout = findViewById(R.id.pauseLayout);

        /**
         * set viewpager
         */

        viewpager = findViewById(mig.mebase.handler.R.id.viewpager);

         TrackingPagerAdapter adapter = new TrackingPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        viewpager.setOffscreenPageLimit(0);
        // Swiping is off, so the page changes only through the ivMap and ivTrack clicks, which
        // select items 1 and 0.
        viewpager.setPagingEnabled(false);


            // Runs on every onCreate, so the service is started and bound as soon as the screen
            // appears.
            bindStepService();


        ivLock.setOnClickListener(this);
        ivPause.setOnClickListener(this);
        ivCamera.setOnClickListener(this);
        // These tags set the starting modes, pause mode and lock mode. onClick casts each tag to
        // int, so they must be set before any click arrives.
        ivPause.setTag(R.drawable.ic_runpause_run);
        ivLock.setTag(R.drawable.ic_lock_run);
        ivMap.setOnClickListener(this);
        ivTrack.setOnClickListener(this);


        // Unlocking reverses what lock mode did in onClick: it reattaches the three listeners,
        // restores full alpha, hides the unlock view and shows the pause controls again; the other
        // callbacks do nothing.
        unlockView.setOnUnlockListener(new UnlockView.OnUnlockListener() {
            @Override
            public void onUnlock() {
                TrackingMainFragment.getInstance().onUnlock();
                ivMap.setOnClickListener(TrackingActivityNew.this);
                ivTrack.setOnClickListener(TrackingActivityNew.this);
                ivCamera.setOnClickListener(TrackingActivityNew.this);
                ivMap.setAlpha(1.0f);
                ivTrack.setAlpha(1.0f);
                ivCamera.setAlpha(1.0f);
                unlockView.setVisibility(View.GONE);
                pauseLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLock() {

            }

            @Override
            public void onTintExpanding(float mAnimatedFraction) {

            }

            @Override
            public void onTintExpanded() {

            }

            @Override
            public void onTintCollecting(float mAnimatedFraction) {

            }

            @Override
            public void onTintCollected() {

            }
        });
    }

    /**
     * Starts the service before binding so that it keeps running on its own until stopService. On
     * API 26 and up it is started as a foreground service.
     */
    public void bindStepService() {
        MyLogger.println("Tracker for Bind Service>>>>>>>>>>start");
        Intent intent = new Intent(mContext, TrackerService.class);

        if (Build.VERSION.SDK_INT >= 26) {
            mContext.startForegroundService(intent);
        } else {
            mContext.startService(intent);
        }

        // BIND_AUTO_CREATE creates the service if needed; a false return leaves serviceBound
        // false, so onDestroy will not try to unbind. The running flag on the next line is set
        // either way.
        serviceBound = mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE | Context.BIND_DEBUG_UNBIND);
        mSettings.setServiceRunning(true);
    }


    /**
     * On connect, the binder is cast to TrackerBinder to get the service object directly, and a
     * callback is registered that forwards each LocationEntity first to the main fragment and then
     * to the map fragment. Disconnection leaves trackingService unchanged.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            trackingService = ((TrackerService.TrackerBinder) service).getTrackerService();

            trackingService.registerCallback(new TrackerService.ITrackerCallback() {
                @Override
                public void onLocationUpdate(LocationEntity locationEntity) {
                    TrackingMainFragment.getInstance().onNewLocation(locationEntity);
                    MyLogger.println("Run>>>>>GPS>>>>trak>>" + locationEntity.getLatitude() + "=======" + locationEntity.getLongitude());
                    MapsFragment.getInstance().onNewLocation(locationEntity);
                }
            });

        }

        public void onServiceDisconnected(ComponentName className) {

        }
    };

    /**
     * Unbinding alone would not end a started service, so stopService follows. If unbindService
     * throws, the rest of the try block is skipped, but the running flag is still cleared.
     */
    public void unbindStepService() {
        try {
            MyLogger.println("Tracker for Bind Service>>>>>>>>>>stop");
            mContext.unbindService(mConnection);
            serviceBound = false;
            Intent intent = new Intent(mContext, TrackerService.class);
            mContext.stopService(intent);
        } catch (Exception e) {
            System.out.println("Unable to unbind serivce === " + e.getMessage());
        }
        mSettings.setServiceRunning(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==1){
            cameraHandler.onActivityResult(requestCode,resultCode,data);

        }
    }

    @Override
    public void onInit(int status) {

    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled while tracking; the run is ended via the stop button.
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivLock) {
            // The lock tag selects the branch. In lock mode the map, track and camera buttons are
            // dimmed to 0.3 and detached, and only the unlock view is shown. In stop mode, which
            // pausing switches on, the run is ended.
            if ((int)ivLock.getTag()==R.drawable.ic_lock_run) {
                TrackingMainFragment.getInstance().onLock();
                ivMap.setAlpha(0.3f);
                ivTrack.setAlpha(0.3f);
                ivCamera.setAlpha(0.3f);
                ivMap.setOnClickListener(null);
                ivTrack.setOnClickListener(null);
                ivCamera.setOnClickListener(null);
                unlockView.resetState(true);
                unlockView.setVisibility(View.VISIBLE);
                pauseLayout.setVisibility(View.INVISIBLE);
            } else {
                // The stop sequence announces the end, stops the service so no more locations
                // arrive, and releases the fragment's media player. It then saves the run.
                tts.speak(getResources().getString(R.string.runFinished), TextToSpeech.QUEUE_FLUSH, null);
                unbindStepService();
                MediaPlayer mediaPlayer = TrackingMainFragment.getInstance().mediaPlayer();
                if (mediaPlayer != null) {
                    try {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                    } catch (Exception e) {
                        Log.d("Nitif Activity", e.toString());
                    }
                }
                TrackerEntity trackerEntity = TrackingMainFragment.getInstance().saveTrackingData();
                // The summary screen opens only when saveTrackingData returns an entity; the
                // activity finishes in both cases.
                if (trackerEntity != null) {
                    eventTrigger.sendAction("Complete", "TFDD1ZV9X");

                    Intent intent = new Intent(this, TrackerSummaryActivityNew.class);
                    intent.putExtra("from", "run");
                    // The entity is handed over through DataHolder rather than as an intent extra;
                    // the summary screen receives only "from" = "run".
                    DataHolder.setData(trackerEntity);
                    startActivity(intent);
                }
                finish();
            }
        } else if (view.getId() == R.id.ivPause) {
            // Pausing swaps the lock button into stop mode and reveals the camera; resuming swaps
            // both back. As a result, stop and camera are reachable only while paused.
            if ((int)ivPause.getTag()==R.drawable.ic_runpause_run) {
                tts.speak(getResources().getString(R.string.runPaused), TextToSpeech.QUEUE_FLUSH, null);
                TrackingMainFragment.getInstance().onTrackingPause();
                ivPause.setImageResource(R.drawable.ic_runresume_run);
                ivPause.setTag(R.drawable.ic_runresume_run);
                ivLock.setImageResource(R.drawable.ic_runstop_run);
                ivLock.setTag(R.drawable.ic_runstop_run);
                ivCamera.setVisibility(View.VISIBLE);
            } else {
                tts.speak(getResources().getString(R.string.runResumed), TextToSpeech.QUEUE_FLUSH, null);
                TrackingMainFragment.getInstance().onTrackingResume();
                ivPause.setImageResource(R.drawable.ic_runpause_run);
                ivPause.setTag(R.drawable.ic_runpause_run);
                ivLock.setImageResource(R.drawable.ic_lock_run);
                ivLock.setTag(R.drawable.ic_lock_run);
                ivCamera.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.iv_camera) {
            MevolifeAnalytics.LogEvent((Activity) mContext, "Tracker", "Camera", "Click");
            // Runtime camera permission applies from API 23. On older versions it is granted at
            // install, so capture starts directly.
            if (Build.VERSION.SDK_INT >= 23) {
                getCameraPermission();
            } else {
                cameraHandler.captureImage();
            }
        } else if (view.getId() == R.id.ivMap) {
            MevolifeAnalytics.LogEvent((Activity) mContext, "Tracker", "Map", "Click");
            viewpager.setCurrentItem(1);
            ivMap.setImageResource(R.drawable.mapselected_run);
            ivTrack.setImageResource(R.drawable.summary_run);
        } else if (view.getId() == R.id.ivTrack) {
            viewpager.setCurrentItem(0);
            ivMap.setImageResource(R.drawable.map_run);
            ivTrack.setImageResource(R.drawable.summaryselected_run);
        }
    }

    /**
     * The list holds at most the camera permission. If it is empty, capture starts at once.
     * Otherwise a request with code 200 is made, and onRequestPermissionsResult finishes the
     * capture after a grant.
     */
    private void getCameraPermission() {
        int cameraPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        String[] permission = null;
        if (!listPermissionsNeeded.isEmpty()) {
            permission = listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]);
        }
        if (permission == null || permission.length <= 0) {
            cameraHandler.captureImage();
        } else {
            ActivityCompat.requestPermissions(this, permission, 200);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 200) {
            // Only the first result is checked, which fits the single permission requested. A
            // denial or an empty result (a cancelled request) does nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (cameraHandler != null) {
                    cameraHandler.captureImage();
                }
            }
        }
    }

    /**
     * Every ActionBarClicks callback is empty, so those toolbar actions have no effect on this
     * screen.
     */
    @Override
    public void onBackClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }

    /**
     * Destroying the screen shuts down speech and unbinds if still bound, but does not call
     * stopService or clear the running flag. The service therefore keeps running unless the run
     * was stopped first.
     */
    @Override
    protected void onDestroy() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            Log.d("tts", "TTS Destroyed");
        }
        MyLogger.println("Tracker for Bind Service>>>>>>>>>>onDestroy()");
        if (serviceBound) {
            // Null is passed in place of the location callback before unbinding, so the service is
            // no longer handed the fragment-forwarding callback.
            if (trackingService != null) trackingService.registerCallback(null);
            try {
                mContext.unbindService(mConnection);
            } catch (Exception e) {
                System.out.println("Unable to unbind serivce === " + e.getMessage());
            }
            serviceBound = false;
        }
        super.onDestroy();
    }
}
