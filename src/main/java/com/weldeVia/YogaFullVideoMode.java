/*
 * Plays one exercise video full screen in a loop and reports the playback position back to the
 * caller. onCreate reads the "path" extra and looks for a file of the same name in the workout
 * folder, playing it if found; otherwise DownloadVideo copies it there on a background thread, and
 * onPostExecute calls loadVideo again once the file exists. An optional "time" extra seeks to a
 * saved position. Both the back icon and the system back key return the current position as a
 * "time" result extra with RESULT_OK.
 */
package com.weldeVia;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.dravavik.bledemo.dravavik.FileReadWrite;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class YogaFullVideoMode extends Activity {
    /**
     * Both timeouts are in milliseconds and are applied to the URLConnection in DownloadVideo.
     */
    private final int TIMEOUT_CONNECTION = 5000;//5sec
    private final int TIMEOUT_SOCKET = 30000;//30sec

    String vidUrl = "";
    VideoView videoView1;
    File file;
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yogafullvideo);
        vidUrl = getIntent().getExtras().getString("path");

        // The views and listeners must be set up before loadVideo and the seek below use
        // videoView1.
        initVideoPlayer();


        loadVideo(vidUrl);


        // A missing "time" extra reads as 0, so no seek happens; a value of 45000 seeks to 45 s,
        // because positions are in milliseconds. Exceptions here are swallowed.
        try {
            int playTime = getIntent().getExtras().getInt("time");

            if (playTime > 0) {

                videoView1.seekTo(playTime);

            }
        } catch (Exception e) {

        }
    }

    private void loadVideo(String vdiourl) {
        MyLogger.println("Video url is == " + vdiourl);
        file = isFileExist(vdiourl);
        MyLogger.println("Video file exists = " + file);
        // Only a file in the workout folder is played. Otherwise a background download starts,
        // and the file is played once it is complete.
        if (file != null) {
            Uri uri = Uri.parse(file.getAbsolutePath());
            // The setup runs again here because loadVideo is also reached from onPostExecute; it
            // finds the views again and attaches the listeners again.
            initVideoPlayer();
            videoView1.setVideoURI(uri);
        } else {
            try {
                downloadVideo();
            } catch (Exception e) {
                MyLogger.println("Error in dwonloading in ivideo is ===" + e.getMessage());
                e.printStackTrace();
            }
        }

    }


    // Returns the cached copy of the video in the workout folder, or null if it is not there yet
    private File isFileExist(String url) {
        if (url != null && url.length() >= 8) {
            String video = url.substring(8, url.length());
            String[] data = video.split("/");

            String tempFileName = data[data.length - 1];
            MyLogger.println("File name is == " + tempFileName);
            File temp = new File(FileReadWrite.getWorkoutFolderPath(YogaFullVideoMode.this), tempFileName);
            MyLogger.println("File Path is = " + temp.toString());
            if (temp.exists()) {
                return temp;
            }

        }
        return null;
    }

    private void initVideoPlayer() {

        back = (ImageView) findViewById(mig.mebase.handler.R.id.iv_back);
        videoView1 = (VideoView) findViewById(R.id.myVideoView);
        videoView1.setBackgroundResource(android.R.color.transparent);
        videoView1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {

                // Playback starts as soon as the source is prepared and repeats until the user
                // leaves.
                mp.setLooping(true);
                videoView1.start();
                MyLogger.println("Inside video prepared ");

            }
        });
        videoView1.requestFocus();
        // There is no media controller, so the back icon is the only on-screen control.
        videoView1.setMediaController(null);


        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               // The position is in milliseconds, and the caller can send it back as the "time"
               // extra to resume at the same point.
               int pos= videoView1.getCurrentPosition();

                MyLogger.println("Video total time is === " + pos + "==" + videoView1.getDuration());

                Intent resultIntent = new Intent();
                resultIntent.putExtra("time", pos);
                setResult(Activity.RESULT_OK, resultIntent);
                finish();

            }
        });
    }


    @Override
    public void onBackPressed() {
        // This gives the same result as the back icon. It is set before super.onBackPressed
        // finishes the activity, so the caller receives the position.
        int pos= videoView1.getCurrentPosition();
        Intent resultIntent = new Intent();
        resultIntent.putExtra("time", pos);
        setResult(Activity.RESULT_OK, resultIntent);
        super.onBackPressed();
    }

    public void downloadVideo() throws IOException {
        DownloadVideo downloadVideo = new DownloadVideo();
        // execute runs doInBackground off the UI thread, so loadVideo returns at once and nothing
        // plays until onPostExecute.
        downloadVideo.execute(vidUrl);

    }

    class DownloadVideo extends AsyncTask<String, Void, Void> {
        URL url = null;

        @Override
        protected Void doInBackground(String... params) {

            File temp = null;
            BufferedInputStream bis = null;
            FileOutputStream fos = null;
            try {
                // The URL comes from params[0], but the file name comes from the vidUrl field;
                // these are the same string because downloadVideo passes vidUrl.
                url = new URL(params[0]);

                String video = vidUrl.substring(8, vidUrl.length());
                String[] data = video.split("/");

                String tempFileName = data[data.length - 1];

                MyLogger.println("File name is == " + tempFileName);
                temp = new File(FileReadWrite.getWorkoutFolderPath(YogaFullVideoMode.this), tempFileName);

                int count = 0;
                long startTime = System.currentTimeMillis();


                URLConnection ucon = url.openConnection();
                ucon.setReadTimeout(TIMEOUT_SOCKET);
                ucon.setConnectTimeout(TIMEOUT_CONNECTION);


                // Define InputStreams to read from the URLConnection.
                InputStream is = ucon.getInputStream();
                // Reads in 5120-byte chunks (1024 * 5), the same size as the copy buffer below.
                bis = new BufferedInputStream(is, 1024 * 5);


                // Read bytes to the Buffer until there is nothing more to read(-1).
                // The video folder sits in the app folder, which only some screens create.
                temp.getParentFile().mkdirs();
                fos = new FileOutputStream(temp);
                byte[] data1 = new byte[1024 * 5];
                // read returns -1 at the end of the stream. Only count bytes are written each
                // time, because the last read may fill less than the whole buffer.
                while ((count = bis.read(data1)) != -1) {
                    fos.write(data1, 0, count);
                    MyLogger.println("Inside here at while loop==" + count);
                }

                fos.flush();
                fos.close();
                bis.close();


            } catch (Exception e) {
                // Any network or file error is printed and a partly written file is removed.
                e.printStackTrace();
                // A non-null fos means the target file was opened, so only then is there a partial
                // file to delete; a failure before that point leaves no file behind.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                    temp.delete();
                }
            } finally {
                // Closes whatever was opened, which covers the paths where the try block did not
                // reach its own close calls.
                try {
                    if (fos != null) fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (bis != null) bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Only a finished copy is played, so a failed download is not started again.
            if (isFileExist(vidUrl) != null) {
                loadVideo(vidUrl);
            }
        }
    }

}
