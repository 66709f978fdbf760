/*
 * Shows one yoga pose: its name, its HTML description and a looping video. The detail comes from
 * the getYogaDetail call when online, or from the cache when offline. A successful response is
 * cached under the yogaid from the launch JSON, parsed with Gson, and its video URL drives
 * loadVideo, which plays a copy already in the workout folder or starts DownloadVideo. That task
 * writes to a temporary folder, copies the file into the workout folder, removes the temporary
 * folder and then calls loadVideo again. The finishAsynch flag, true while the task runs, decides
 * whether leaving first asks for confirmation through the dialog answered under request code
 * 12345.
 */
package com.weldeVia;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.FileReadWrite;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.TwoButtonDialog;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.social.CacheSharedData;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import dmax.dialog.AnimatedView;
import dmax.dialog.AnimatorPlayer;
import dmax.dialog.HesitateInterpolator;
import dmax.dialog.ProgressLayout;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class AasnaDetail extends Activity implements IResponseUpdater {

    CacheSharedData mCachedData;
    TextView poseName, poseDesc;
    RelativeLayout topView;
    ImageView fullScreen, downloading;
    /**
     * Starts as an empty entity so the non-null check in initDataDetail passes, and is then
     * replaced by the Gson-parsed response.
     */
    YogaExerciseDetailEntity detail;
    ImageView back;
    Context mContext;
    VolleyClient client;
    AppSharedData mSharedData;
    /**
     * Raw JSON string from the launching intent; it is the request body for the detail call and
     * the source of yogaid, the key of the cached detail.
     */
    String jsonObj;
    /**
     * Holds the animated spots built by initProgress; shown while the video downloads or prepares,
     * and hidden 350 ms after playback starts.
     */
    ProgressLayout preview_progress;

    /**
     * Per-spot start offset in milliseconds: spot i begins DELAY * i after the first, so with
     * three spots the last one starts at 300 ms.
     */
    private static final int DELAY      = 150;
    /**
     * Length in milliseconds of each spot's xFactor animation from 0 to 1.
     */
    private static final int DURATION   = 1500;

    /**
     * One view per spot reported by preview_progress; size equals its length and also sizes the
     * Animator array in createAnimations.
     */
    private AnimatedView[]      spots;
    private int                 size;


    VideoView videoView1;
    VideoControllerView controller;
    MediaPlayer player;
    /**
     * Local video found by isFileExist during the latest loadVideo, or null when it has to be
     * downloaded first.
     */
    File file;

    //boolean to mark that dowloading is in progress
    boolean finishAsynch = false;

    /**
     * Handles the back arrow and the full-screen button. During a download the back arrow asks for
     * confirmation, unless the user chose not to be asked again. In that case it cancels the task
     * and closes the screen directly.
     */
    View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v.getId() == back.getId()) {
                if (!mSharedData.isYogaDontShow() && finishAsynch) {
                    Intent currentIntent = new Intent(AasnaDetail.this, TwoButtonDialog.class);
                    currentIntent.putExtra("promptTypes", TwoButtonDialog.promptTypes.TwoButtonWithDontShow);
                    currentIntent.putExtra("title", "Alert!");
                    currentIntent.putExtra("message", "Downloading video. Cancel?");
                    currentIntent.putExtra("buttonOne", "Yes");
                    currentIntent.putExtra("buttonTwo", "Continue");
                    startActivityForResult(currentIntent, 12345);
                } else {
                    // downloadService stays null until the first download starts, so it is
                    // cancelled only while a task is marked running.
                    if (finishAsynch) {
                        downloadService.cancel(true);
                    }
                    finish();
                }
            } else if (v.getId() == fullScreen.getId()) {

                // Full-screen mode gets the same video URL; the time extra is added only while the
                // video is playing, so a paused video opens there without a start position.
                Intent fullView = new Intent(AasnaDetail.this, YogaFullVideoMode.class);
                fullView.putExtra("path", detail.getVideoUrl());

                if (videoView1 != null && videoView1.isPlaying()) {
                    fullView.putExtra("time", videoView1.getCurrentPosition());
                }
                startActivityForResult(fullView, 100);

                // Pausing after the launch stops this view playing behind the full-screen one;
                // onActivityResult seeks to the returned position and resumes.
                if (videoView1 != null && videoView1.isPlaying()) {
                    videoView1.pause();
                }
            }

        }
    };

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that it affects the inflated layout.
        Util.onActivityCreateSetTheme(this, this);
        super.setContentView(R.layout.aasna_detail);
        Utils.setstatusBarColor(R.color.yoga_header_status, AasnaDetail.this);
        mSharedData = new AppSharedData(AasnaDetail.this);
        mCachedData = new CacheSharedData(AasnaDetail.this);
        mContext = AasnaDetail.this;
        // initView reads the cache and checks the network, so mSharedData, mCachedData and
        // mContext must already be set.
        initView();
    }

    private void initView() {
        jsonObj = getIntent().getStringExtra("jsonObj");
        MyLogger.println("Inside Yoga Full Video === " + jsonObj);

        client = new VolleyClient(AasnaDetail.this, AasnaDetail.this);
        detail = new YogaExerciseDetailEntity();
        back = (ImageView) findViewById(mig.mebase.handler.R.id.iv_back);
        downloading = (ImageView) findViewById(R.id.iv_downloading);
        preview_progress = (ProgressLayout) findViewById(R.id.preview_progress);

        // The spots are added here, before onStart, because onStart builds its animations from the
        // spots array.
        initProgress(AasnaDetail.this);
        fullScreen = (ImageView) findViewById(R.id.iv_fullScreen);
        topView = (RelativeLayout) findViewById(R.id.rl_topView);
        poseName = (TextView) findViewById(R.id.tv_poseName);
        poseDesc = (TextView) findViewById(R.id.tv_poseDesc);

        // Online, the detail arrives in onServerResponseSuccess. Offline, only a previously cached
        // detail for this yogaid is shown, and with none cached the screen stays empty.
        if (Utils.isNetworkAvailable(mContext)) {

            client.makeRequest("http://srv.yogaapp.example/api/v3.0/getYogaDetail", jsonObj, "", true, VolleyClient.PromptTypes.CircleWithMesz, AppConstants.LABEL_FETCHING);
        } else {
            try {
                JSONObject object = new JSONObject(jsonObj);
                // getInt throws JSONException when yogaid is missing or not numeric; the catch
                // below only logs it.
                int yogaId = object.getInt("yogaid");

                if (mCachedData.getYogaDetail(String.valueOf(yogaId)) != null) {
                    initDataDetail(mCachedData.getYogaDetail(String.valueOf(yogaId)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        back.setOnClickListener(mClick);
        fullScreen.setOnClickListener(mClick);
    }

    /**
     * Request 100 returns from full-screen mode with the playback position. Request 12345 is the
     * download-cancel dialog, where RESULT_OK means the user confirmed cancelling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        MyLogger.println("Asna detail onactivityresulet = " + requestCode + "== " + resultCode);

        if (requestCode == 100 && resultCode == RESULT_OK) {
            int time = data.getIntExtra("time", 0);
            MyLogger.println("Asna detail onactivityresulet =time " + time);
            if (videoView1 != null) {
                videoView1.seekTo(time);
                videoView1.resume();
            }
        } else if (requestCode == 12345 && resultCode == RESULT_OK) {
            // The saved don't-show choice makes later presses of the back arrow skip the dialog
            // and cancel directly.
            Boolean dontshow = data.getBooleanExtra("dontshow", false);
            mSharedData.setYogaDontShow(dontshow);
            downloadService.cancel(true);
            // Removes the partly downloaded file together with its temporary folder before the
            // screen closes.
            deleteRecursive(new File(FileReadWrite.getWorkoutTempFolderPath(AasnaDetail.this)));

            AasnaDetail.this.finish();
        }


    }

    @Override
    public void onBackPressed() {
        // Unlike the back arrow, the system back always asks while a download runs, whatever the
        // saved don't-show choice is.
        if (finishAsynch) {
            Intent currentIntent = new Intent(AasnaDetail.this, TwoButtonDialog.class);
            currentIntent.putExtra("promptType", 110);
            currentIntent.putExtra("title", "Alert!");
            currentIntent.putExtra("message", "Downloading video. Cancel?");
            currentIntent.putExtra("buttonOne", "Yes");
            currentIntent.putExtra("buttonTwo", "Continue");
            startActivityForResult(currentIntent, 12345);
        } else {
            finish();
        }

    }

    @Override
    public void onServerResponseError(String tag, String response) {

    }

    /**
     * Caches the raw response under yogaid before parsing, so the offline branch of initView can
     * show it later. If the launch JSON is malformed, caching is skipped but the response is still
     * displayed.
     */
    @Override
    public void onServerResponseSuccess(String tag, String response) {
        MyLogger.println("Response from server == " + response);

        try {


            JSONObject object = new JSONObject(jsonObj);
            int yogaId = object.getInt("yogaid");

            mCachedData.setYogaDetail(String.valueOf(yogaId), response);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        initDataDetail(response);
    }

    /**
     * Fills the name and HTML description, and starts video handling unless the URL is the literal
     * NA. vidUrl must be set before loadVideo, because isFileExist and the download read that
     * field, not the argument.
     */
    private void initDataDetail(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            Gson gson = new Gson();
            if (detail != null) {
                detail = gson.fromJson(jObj.toString(), YogaExerciseDetailEntity.class);
            }

            if (detail != null) {
                poseName.setText(detail.getPoseName());
                String description = detail.getDescription();
                poseDesc.setText(Html.fromHtml(description));

                if (!detail.getVideoUrl().equalsIgnoreCase("NA")) {
                    vidUrl = detail.getVideoUrl();
                    loadVideo(detail.getVideoUrl());
                    preview_progress.setVisibility(View.VISIBLE);
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("Error on parsings json 123=  " + e.getMessage());
        }
    }

    private File isFileExist(String videoUrl) {
        String[] splitName = vidUrl.substring(8, vidUrl.length()).split("/");
        String fileName = splitName[splitName.length - 1];
        MyLogger.println("File name is == " + fileName);

        File folderPath = new File(FileReadWrite.getWorkoutFolderPath(AasnaDetail.this), fileName);
        if (folderPath.exists()) {
            return folderPath;
        } else {
            return null;
        }
    }


    /**
     * URL of the current pose video, set in initDataDetail; isFileExist and DownloadVideo read it
     * for the file name and the download source.
     */
    String vidUrl = "";

    /**
     * A new task is created for each call, since an AsyncTask instance can run only once; the
     * reference is kept so back handling can cancel it.
     */
    public void downloadVideo() throws IOException {
        AasnaDetail.this.downloadService = new DownloadVideo();
        downloadService.execute(vidUrl);
    }

    DownloadVideo downloadService;

    /**
     * Downloads vidUrl on a background thread; finishAsynch stays true from onPreExecute until
     * onPostExecute.
     */
    class DownloadVideo extends AsyncTask<String, Void, Void> {
        URL url = null;

        protected void onPreExecute() {
            super.onPreExecute();
            finishAsynch = true;
        }

        protected Void doInBackground(String... params) {

            try {

                url = new URL(params[0]);

                // Same file-name derivation as isFileExist, so the copied file is found there
                // afterwards.
                String[] splitName = vidUrl.substring(8, vidUrl.length()).split("/");
                String fileName = splitName[splitName.length - 1];
                MyLogger.println("File name is == " + fileName);

                File outputFile = new File(FileReadWrite.getWorkoutTempFolderPath(AasnaDetail.this), fileName);

                long startTime = System.currentTimeMillis();
                URLConnection conexion = url.openConnection();
                // A connect attempt gives up after 5 seconds and a stalled read after 30 seconds,
                // and either ends in the catch below.
                conexion.setReadTimeout(TIMEOUT_SOCKET);
                conexion.setConnectTimeout(TIMEOUT_CONNECTION);
                InputStream inputStream = conexion.getInputStream();
                BufferedInputStream bufferin = new BufferedInputStream(inputStream, 5 * 1024);
                FileOutputStream fileout = null;
                try {
                    // The temp folder sits in the app folder, which only some screens create; make
                    // both, or the download fails.
                    outputFile.getParentFile().mkdirs();
                    fileout = new FileOutputStream(outputFile);
                    byte[] data = new byte[5 * 1024];
                    int bytesRead;

                    // read returns -1 at end of stream; each chunk of up to 5 KB is written as it
                    // arrives.
                    while ((bytesRead = bufferin.read(data)) != -1) {
                        fileout.write(data, 0, bytesRead);
                        MyLogger.println("<<<< yoga Inside here at while loop==" + bytesRead + " file name : " + fileName);
                    }

                    fileout.flush();
                } finally {
                    // fileout is still null if creating the folders or opening the file failed;
                    // the input stream is closed in every case.
                    if (fileout != null) {
                        fileout.close();
                    }
                    bufferin.close();
                }

                // Final location is the workout folder under the same name, which is where
                // isFileExist looks.
                File exportDir = new File(FileReadWrite.getWorkoutFolderPath(AasnaDetail.this), fileName);
                File rootDir = new File(FileReadWrite.getWorkoutTempFolderPath(AasnaDetail.this));

                copyFile(outputFile, exportDir, rootDir);


            } catch (Exception e) {
                // Any failure, timeouts included, is only logged; no file reaches the workout
                // folder, so onPostExecute skips playback.
                e.printStackTrace();
                MyLogger.println("<<<< yoga copy error : " + e);
            }

            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            MyLogger.println("<<<< yoga copy post : ");
            // Clearing the flag lets the system back and the back arrow close the screen without
            // the dialog; this runs on the UI thread, so loadVideo may touch views.
            finishAsynch = false;
            // Only a finished copy is loaded, so a failed download is not started again.
            if (isFileExist(vidUrl) != null) {
                loadVideo(detail.getVideoUrl());
            }
        }
    }

    // Copies src to dst, then deletes rootDir (the temporary download folder).
    public void copyFile(File src, File dst, File rootDir) throws IOException {

        MyLogger.println("<<<< yoga copy 01 : ");
        if (src.isDirectory()) {
            MyLogger.println("<<<< yoga copy 02 : ");
            File parent = dst.getParentFile();
            if (parent != null) {
                if (!parent.exists()) {
                    if (!parent.mkdirs()) {
                        MyLogger.println("<<<< yoga copy 03 : ");
                        throw new IOException("Cannot create dir " + parent.getAbsolutePath());
                    }
                }
            }
        }

        // Nested finally blocks close each stream even when a write or the other stream's close
        // throws.
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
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

        // Reached only after a complete copy; an exception above leaves the temporary folder in
        // place.
        deleteRecursive(rootDir);

        MyLogger.println("<<<< yoga copy 04 : " + src.getAbsolutePath());
    }

    /**
     * Deletes children before their directory, since File.delete does not remove a non-empty
     * directory.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        MyLogger.println("<<<< yoga copy 3 : ");

        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);
        }

        fileOrDirectory.delete();
    }

    /**
     * Looks up the VideoView and starts playback once the media is prepared; it is set up only
     * after a local file exists.
     */
    private void initVideoPlayer() {
        videoView1 = (VideoView) findViewById(R.id.myVideoView);
        videoView1.setBackgroundResource(android.R.color.transparent);
        videoView1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping is set on the MediaPlayer passed to onPrepared, because VideoView itself
                // has no looping setter.
                mp.setLooping(true);
                videoView1.start();
                MyLogger.println("Inside video prepared ");
                // Swaps the downloading indicators for the full-screen button 350 ms after
                // playback starts.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        downloading.setVisibility(View.GONE);
                        preview_progress.setVisibility(View.GONE);
                        fullScreen.setVisibility(View.VISIBLE);
                    }
                }, 350);
            }
        });

        videoView1.requestFocus();
        // A null controller means no media control bar appears over the video.
        videoView1.setMediaController(null);
    }

    /**
     * Plays the local copy if there is one. Otherwise it shows the downloading indicators, hides
     * the full-screen button and starts the download, whose onPostExecute calls back here.
     */
    private void loadVideo(String videoUrl) {

        MyLogger.println("Video url is == " + videoUrl);
        file = isFileExist(videoUrl);

        if (file != null) {
            Uri uri = Uri.parse(file.getAbsolutePath());
            initVideoPlayer();
            videoView1.setVideoURI(uri);
        } else {

            downloading.setVisibility(View.VISIBLE);
            preview_progress.setVisibility(View.VISIBLE);
            fullScreen.setVisibility(View.GONE);
            try {
                downloadVideo();
            } catch (Exception er) {
                MyLogger.println("Error in dwonloading in ivideo is ===" + er.getMessage());
                er.printStackTrace();
            }
        }
    }


    /**
     * The spot animations are rebuilt each time the activity becomes visible; the spots already
     * exist because onCreate ran initProgress.
     */
    @Override
    protected void onStart() {
        super.onStart();
        animator = new AnimatorPlayer(createAnimations());
        animator.play();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // animator is set whenever this runs, because onStart always comes before onStop.
        animator.stop();
    }

    /**
     * Adds one square spot, defWidth on each side, for each count reported by the layout. Each
     * spot targets the progress_width dimension and starts with an xFactor of -1 until its
     * animation sets it between 0 and 1.
     */
    private void initProgress(Context context) {

        size = preview_progress.getSpotsCount();
        spots = new AnimatedView[size];
        int defWidth = getResources().getDimensionPixelSize(mig.mebase.handler.R.dimen.spot_size);
        int defHeight = getResources().getDimensionPixelSize(mig.mebase.handler.R.dimen.progress_width);
        for (int i = 0; i < spots.length; i++) {
            AnimatedView spot = new AnimatedView(context);
            spot.setBackgroundResource(mig.mebase.handler.R.drawable.dmax_spots_spot);
            spot.setTarget(defHeight);
            spot.setXFactor(-1);
            preview_progress.addView(spot, defWidth, defWidth);
            spots[i] = spot;
        }
    }

    /**
     * Animates each spot's xFactor from 0 to 1 over 1500 ms with a hesitating curve, staggered by
     * 150 ms per index.
     */
    private Animator[] createAnimations() {
        Animator[] animators = new Animator[size];
        for (int i = 0; i < spots.length; i++) {
            Animator scale = ObjectAnimator.ofFloat(spots[i], "xFactor", 0f, 1f);
            scale.setDuration(DURATION);
            scale.setInterpolator(new HesitateInterpolator());
            scale.setStartDelay(DELAY * i);
            animators[i] = scale;
        }
        return animators;
    }


    private static final int TIMEOUT_CONNECTION = 5000;//5sec
    private static final int TIMEOUT_SOCKET = 30000;//30sec

    private AnimatorPlayer  animator;

}
