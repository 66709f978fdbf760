/*
 * Draws an ECG chart full screen from the sample string in the intent, feeding each sample from a
 * background task through a main-thread handler while a progress dialog counts them. When started
 * with isForReport true, it captures the root view as a PNG in external storage once the feed
 * ends, returns the absolute path under "imagepath" with RESULT_OK, and finishes. If the capture
 * fails, imagePath becomes null, no result is set, and the caller gets the default cancelled
 * result. Without the flag the screen just stays open.
 */
package com.telvetia;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class EcgReportFullview extends AppCompatActivity {

    private final String Tag = "EcgReportActivity.class";
    private Handler mHandler;
    private Handler myHandler = new Handler();
    File imagePath;

    public static final String PRESENTATION_PUT_ECG_DATA = "presentation_put_ecg_data";
    private com.zjw.zhbraceletsdk.ui.EcgReportView ecg_peport_view;
    private String[] ecg_data = null;
    /**
     * Chooses between view-only mode and snapshot-and-return mode; read once in initData.
     */
    boolean isForReport = false;
    private static final int MSG_DATA_ECG = 0x0001;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.activity_ecg_report_fullview);
        ecg_report_init();
        handler_init();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending delayed start and any unapplied sample messages once the screen is
        // destroyed.
        myHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    void ecg_report_init() {
        ecg_peport_view = findViewById(R.id.ecg_peport_view);
    }

    void initData() {
        Bundle extras1 = getIntent().getExtras();
        isForReport = getIntent().getBooleanExtra("isForReport", false);
        String extras = extras1.getString(PRESENTATION_PUT_ECG_DATA);
        // With missing or empty data nothing is scheduled, so in report mode the activity neither
        // finishes nor returns a path.
        if (extras == null || extras.equals("")) {
            return;
        }
        ecg_data = ecg_peport_view.getData(extras);
        // Posted through myHandler so onDestroy can cancel the start; the delay lets onCreate
        // finish first.
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                update();

            }
        }, 100);
    }

    void handler_init() {
        // Bound to the main thread that creates it, so each setLinePoint call happens on the UI
        // thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_DATA_ECG:
                        float line_point = (Float) msg.obj;
                        ecg_peport_view.setLinePoint(line_point);
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    void sendEcgDate(float data) {
        Message message = new Message();
        message.what = MSG_DATA_ECG;
        message.obj = data;
        mHandler.sendMessage(message);
    }

    private void update() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setIcon(R.mipmap.ic_launcher);
        progressDialog.setTitle(getString(R.string.generating_report));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(ecg_data.length);
        progressDialog.setCancelable(false);
        new UpdateTextTask(this).execute();
    }

    class UpdateTextTask extends AsyncTask<Void, Integer, Integer> {
        private Context context;

        UpdateTextTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // Unlike the report screen's task, this loop has no cancellation check and sends every
            // sample.
            for (int i = 0; i < ecg_data.length; ++i) {
                sendEcgDate(Float.valueOf(ecg_data[i]));
                publishProgress(i);
            }

            return null;
        }


        @Override
        protected void onPostExecute(Integer result) {
            progressDialog.dismiss();
            // When opened for a report, save a snapshot and hand its path back to the caller
            if (isForReport) {
                Toast.makeText(context, "capturing Snapshot", Toast.LENGTH_SHORT).show();
                // The current time in milliseconds gives each snapshot a distinct file name.
                store(getBitmapFromView(ecg_peport_view), String.valueOf(System.currentTimeMillis()));
                // A null path means store failed, so no result is set.
                if (imagePath != null) {
                    Intent intent = new Intent();
                    intent.putExtra("imagepath", imagePath.getAbsolutePath());
                    setResult(RESULT_OK, intent);
                }
                // Finishes even when the capture failed, leaving the caller without RESULT_OK.
                finish();
            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Zero-based index plus one, so the bar reaches its maximum on the last sample.
            progressDialog.setProgress(values[0] + 1);
        }


        private Bitmap getBitmapFromView(View view) {
            View v1 = view.getRootView();
            v1.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);
            return bitmap;
        }

        public void store(Bitmap bm, String fileName) {
            imagePath = new File(Environment.getExternalStorageDirectory() + "/" + fileName + "_screenshot.png");
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(imagePath);
                // compress returns false when encoding fails; clearing imagePath keeps a bad file
                // from being returned.
                if (!bm.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    imagePath = null;
                }
                fos.flush();
            } catch (FileNotFoundException e) {
                Log.e("GREC", e.getMessage(), e);
                imagePath = null;
            } catch (IOException e) {
                Log.e("GREC", e.getMessage(), e);
                imagePath = null;
            } finally {
                // Closes the stream on every path; a failing close also clears the path, because
                // the file may be incomplete.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        Log.e("GREC", e.getMessage(), e);
                        imagePath = null;
                    }
                }
            }
        }
    }
}
