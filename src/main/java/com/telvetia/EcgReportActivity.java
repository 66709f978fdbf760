/*
 * Shows an ECG chart from a sample string passed in the intent. A background task replays each
 * sample through a main-thread handler into the chart, and a progress dialog counts the samples.
 * The screen also offers a full-screen view, a detailed index card, an SOS call to a stored number
 * (asking for one first when none is stored) and an emailed snapshot. For email, storage
 * permission is checked, then EcgReportFullview opens in report mode under request code 567, and
 * the image path it returns is attached to a send intent. onDestroy clears queued handler work,
 * cancels the task and dismisses the dialog.
 */
package com.telvetia;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvetia.bean.EcgBean;
import com.dravavik.bledemo.animationutil.AnimUtil;
import com.dravavik.bledemo.bean.data.DummyItem;
import com.dravavik.bledemo.data.viewData.ViewData;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.TwoButtonDialog;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import com.dravavik.bledemo.dravavik.AppConstants;
public class EcgReportActivity extends AppCompatActivity implements View.OnClickListener
{
    private final String Tag = "EcgReportActivity.class";

    /**
     * Receives sample messages from the background task and applies them to the chart; created in
     * handler_init, which must run before any sample is sent.
     */
    private Handler mHandler;
    /**
     * Used only to post the delayed start of update, so onDestroy can remove that callback if the
     * screen closes within the delay.
     */
    private Handler myHandler = new Handler();
    public static final String PRESENTATION_PUT_ECG_DATA = "presentation_put_ecg_data";
    private com.zjw.zhbraceletsdk.ui.EcgReportView ecg_peport_view;
    /**
     * Samples parsed by the chart view from the intent string; stays null when the extra is
     * missing or empty, and then no feed starts.
     */
    private String[] ecg_data = null;
    /**
     * Raw sample string, kept so it can be forwarded unchanged to EcgReportFullview.
     */
    private String my_ecg_data;
    private TextView email, sos,full_report;
    /**
     * Set by store, or from the path returned with result code 567 before it is emailed.
     */
    private File imagePath;
    private EcgBean ecgBean;
    ImageView back, expand;
    private static final int MSG_DATA_ECG  = 0x0001;
    AppSharedData appSharedData;
    ProgressDialog progressDialog;
    /**
     * Held so onDestroy can cancel the running feed.
     */
    UpdateTextTask updateTextTask;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.activity_ecgreport);
        appSharedData = new AppSharedData(this);
        // Order matters: views are looked up first, then the handler is created, and only then
        // does initData schedule the feed that uses both.
        ecg_report_init();
        handler_init();
        initData();
    }

    @Override
    protected void onDestroy()
    {
        // Removes the pending delayed start and any sample messages not yet applied, so no chart
        // update runs after the activity is gone.
        myHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        if (updateTextTask != null) {
            // cancel(false) does not interrupt the thread; the feed loop stops because it checks
            // isCancelled on each sample.
            updateTextTask.cancel(false);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    void ecg_report_init() {
        ecg_peport_view = findViewById(R.id.ecg_peport_view);
        email = findViewById(R.id.email);
        sos = findViewById(R.id.sos);
        full_report=findViewById(R.id.full_report);

        back = findViewById(R.id.back);
        expand = findViewById(R.id.expand);
        AnimUtil.ButtonAnimation(this, email, sos, full_report, back, expand);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    /**
     * Returns true below API 23 or when the permission is already held. Otherwise it starts
     * request code 1 and returns false, so the email launch then happens in
     * onRequestPermissionsResult instead.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                MyLogger.println("Permission is granted");
                return true;
            } else {
                MyLogger.println("Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            MyLogger.println("Permission is granted");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request (code 1) is handled here. Every granted permission in it opens
        // the full view in report mode, resuming the email flow. Code 567 brings the snapshot path
        // back here.
        if (requestCode != 1) {
            return;
        }
        for(int i=0;i<permissions.length;i++) {
            if(grantResults[i]== PackageManager.PERMISSION_GRANTED){
                MyLogger.println("Permission: " + permissions[i] + "was " + grantResults[i]);
                try {
                    Intent intent = new Intent(this, EcgReportFullview.class);
                    Bundle bundle = new Bundle();
                    bundle.putString(EcgReportActivity.PRESENTATION_PUT_ECG_DATA, my_ecg_data);
                    System.out.println("EcgViewActivity.openEcgReport sd " + my_ecg_data);
                    // Whether the flag is put directly on the intent or in a bundle, it ends up in
                    // the intent extras, so EcgReportFullview's getBooleanExtra reads true either
                    // way.
                    intent.putExtra("isForReport", true);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 567);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 1500 returns the number entered in the prompt. It is saved first, so later taps
        // dial it directly. Without CALL_PHONE permission the permission is asked for instead.
        if (requestCode == 1500 && resultCode == Activity.RESULT_OK) {
            appSharedData.setPhoneNumber(data.getStringExtra("number"));
            Uri call = Uri.parse("tel:" + data.getStringExtra("number"));
            Intent callIntent = new Intent(Intent.ACTION_CALL, call);
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 2);
                return;
            }
            startActivity(callIntent);

        }if (resultCode == Activity.RESULT_OK && requestCode == 567) {
            imagePath = new File(data.getStringExtra("imagepath"));
            sendemail(imagePath);

        }
    }

    /**
     * Reads the sample string and the "ecgobj" bean. The bean is used only by the full-report
     * card. With no data, a toast is shown and nothing else is set up.
     */
    void initData() {
        Bundle extras1 = getIntent().getExtras();
        String extras = extras1.getString(PRESENTATION_PUT_ECG_DATA);
        ecgBean = (EcgBean) getIntent().getSerializableExtra("ecgobj");
        my_ecg_data = extras;
        if (extras == null || extras.equals(""))
        {
            Toast.makeText(EcgReportActivity.this, getString(R.string.no_ecg_data), Toast.LENGTH_SHORT).show();

            return;
        }
        ecg_data = ecg_peport_view.getData(extras);
        // The 100 ms delay runs update after onCreate returns, and posting through myHandler lets
        // onDestroy cancel it.
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                update();
            }
        }, 100);
    }

    void handler_init() {
        // A Handler built without a looper binds to the creating thread, here the main thread, so
        // setLinePoint always runs on the UI thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_DATA_ECG:
                        // obj holds the Float boxed by sendEcgDate; only MSG_DATA_ECG messages are
                        // acted on.
                        float line_point = (Float) msg.obj;
                        ecg_peport_view.setLinePoint(line_point);
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Called from the background thread. Each sample becomes one message, so the chart receives
     * the points in the order they were sent.
     */
    void sendEcgDate(float data){
        Message message = new Message();
        message.what = MSG_DATA_ECG;
        message.obj = data;
        mHandler.sendMessage(message);
    }

    private void update()
    {
        // The dialog's maximum is the sample count. With 500 samples, the last index 499 is shown
        // as progress 500, a full bar.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIcon(R.mipmap.ic_launcher);
        progressDialog.setTitle(getString(R.string.generating_report));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(ecg_data.length);
        progressDialog.setCancelable(false);
        // The cast is needed because execute returns the base AsyncTask type; the reference is
        // kept for cancellation.
        updateTextTask = (UpdateTextTask) new UpdateTextTask(this).execute();
    }

    /**
     * Feeds every sample to the chart off the UI thread and tracks progress in the non-cancelable
     * dialog. onDestroy cancels it, which stops the feed and skips onPostExecute.
     */
    public class UpdateTextTask extends AsyncTask<Void, Integer, Integer>
    {
        private Context context;

        UpdateTextTask(Context context)
        {
            this.context = context;
        }

        @Override
        protected void onPreExecute()
        {
            progressDialog.show();
        }

        @Override
        protected Integer doInBackground(Void... params)
        {
            // The isCancelled check lets onDestroy end the feed early instead of sending every
            // remaining sample.
            for (int i = 0; i < ecg_data.length && !isCancelled(); ++i)
            {
                // Float.valueOf parses the sample text; a non-numeric entry throws
                // NumberFormatException inside the task.
                sendEcgDate(Float.valueOf(ecg_data[i]));
                publishProgress(i);
            }

            // The result value is not used by onPostExecute.
            return null;
        }




        @Override
        protected void onPostExecute(Integer result)
        {
            // AsyncTask skips this after cancellation, so the completion toast and dismiss happen
            // only when every sample was sent.
            Toast.makeText(context, getString(R.string.report_generation_completed), Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(Integer... values)
        {
            // Indexes are zero-based, so one is added to count samples already sent.
            progressDialog.setProgress(values[0] + 1);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.full_report:
                try {
                    // Passes the five health indices from the "ecgobj" bean; if the bean is
                    // missing, the exception is caught and only printed.
                    EcgDetailsCardActivity.openEcgDetailsCardActivity(this, String.valueOf(ecgBean.getHealthFatigueIndex()), String.valueOf(ecgBean.getHealthBodyIndex()), String.valueOf(ecgBean.getHealtHeartIndex()),
                            String.valueOf(ecgBean.getHealthLoadIndex()), String.valueOf(ecgBean.getHealthHrvIndex()));
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.back:
                finish();
                break;

            case R.id.sos:
                // "NA" marks that no number is saved yet. The prompt returns a number under
                // request code 1500, which is then stored and dialled.
                if (appSharedData.getPhoneNumber().equalsIgnoreCase("NA")) {
                    Intent intent = new Intent(this, TwoButtonDialog.class);
                    intent.putExtra("title", "Enter Name");
                    intent.putExtra("message", "Enter Name");
                    intent.putExtra("buttonOne", "Enter Name");
                    intent.putExtra("promptTypes", TwoButtonDialog.promptTypes.EnterNumber);
                    startActivityForResult(intent, 1500);
                } else {
                    // A saved number is dialled directly; without CALL_PHONE permission the
                    // permission is requested and no call is started.
                    Uri call = Uri.parse("tel:" + appSharedData.getPhoneNumber());
                    Intent surf = new Intent(Intent.ACTION_CALL, call);
                    surf.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 2);
                        return;
                    }
                    startActivity(surf);
                }

                break;


            case R.id.email:
                // When this returns false, the permission dialog is showing, and the same launch
                // is repeated from onRequestPermissionsResult if it is granted.
                if (isStoragePermissionGranted()) {
                    try {
                        Intent intent = new Intent(this, EcgReportFullview.class);
                        Bundle bundle = new Bundle();
                        bundle.putString(EcgReportActivity.PRESENTATION_PUT_ECG_DATA, my_ecg_data);
                        System.out.println("EcgViewActivity.openEcgReport sd " + my_ecg_data);
                        bundle.putBoolean("isForReport", true);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 567);
                    } catch (Exception ex) {

                    }

                }
                break;


            case R.id.expand:
                // Opened without the report flag and without a result code, so the full view only
                // draws the chart and stays open.
                Intent intent = new Intent(this, EcgReportFullview.class);
                Bundle bundle = new Bundle();
                bundle.putString(EcgReportActivity.PRESENTATION_PUT_ECG_DATA, my_ecg_data);
                System.out.println("EcgViewActivity.openEcgReport sd " + my_ecg_data);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * Copies the root view's drawing cache into a new bitmap before disabling the cache, so the
     * returned bitmap outlives the cache.
     */
    private Bitmap getBitmapFromView(View view) {
        View v1 = view.getRootView();
        v1.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
        v1.setDrawingCacheEnabled(false);
        return bitmap;
    }

    public void store(Bitmap bm, String fileName) {
        // The file goes in the external storage root, named from fileName. On a write failure the
        // error is logged and imagePath still points at the intended file.
        imagePath = new File(Environment.getExternalStorageDirectory() + "/" + fileName + "_screenshot.png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imagePath);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
    }

    private void sendemail(File fileuri) {
        try {

            Uri path = Uri.fromFile(fileuri);
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/plain");

            // Prefer the Gmail app when it is installed
            List<ResolveInfo> resolveInfoList = getPackageManager().queryIntentActivities(emailIntent, 0);
            ResolveInfo resolveInfoResolved = null;
            for (ResolveInfo info : resolveInfoList) {

                // The loop keeps overwriting, so the last matching Gmail entry in the resolver
                // list wins.
                if (info.activityInfo.packageName.endsWith(".gm") ||
                        info.activityInfo.name.toLowerCase().contains("gmail")) {
                    resolveInfoResolved = info;
                }
            }

            if (resolveInfoResolved != null) {
                emailIntent.setClassName(resolveInfoResolved.activityInfo.packageName, resolveInfoResolved.activityInfo.name);
            }
            // Above API 23 the file URI is replaced with a FileProvider content URI; if
            // getUriForFile throws, the plain file URI is kept.
            if (android.os.Build.VERSION.SDK_INT > 23) {
                try {

                    path = FileProvider.getUriForFile(getApplicationContext(), "mevodashibas.provider", fileuri);

                } catch (Exception e) {
                }
            }
            // Subject and body both name the paired device via setNameShareDevice.
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "ECG & PPG Report by " + setNameShareDevice());
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi,\nPlease find attached the ECG & PPG Report generated through " + "\"" + setNameShareDevice() + "\"" + "." + "\nThanks!");

            emailIntent.putExtra(Intent.EXTRA_STREAM, path);
            try {
                startActivity(emailIntent);
            } catch (ActivityNotFoundException ex) {
                // Shown when no activity can handle the send intent.
                Toast.makeText(this, "No App Available",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * For DIGILINK bands, any name containing "Thrust" is shortened to "Thrust" and other names
     * are returned as stored. Other band types are named by Util.getBandNameShare.
     */
    private String setNameShareDevice() {
        DummyItem dummyItem;
        dummyItem = ViewData.getDeviceDataLocal(this);
        if (Util.getBandType(this) == AppConstants.DIGILINK) {
            if (dummyItem.deviceName.contains("Thrust")) {
                return "Thrust";
            } else return dummyItem.deviceName;
        } else return Util.getBandNameShare(this, dummyItem.deviceName);
    }
}
