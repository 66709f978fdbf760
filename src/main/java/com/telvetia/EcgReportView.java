/*
 * Shows an ECG record passed in the launching intent, replays its samples into a chart view, and
 * offers buttons to open a full-screen view, open a card of health indexes, email a report image,
 * or phone a saved number. onCreate binds the views and click listeners, builds the main-thread
 * handler, then reads the intent. After 100 ms, update() opens a progress dialog and starts an
 * AsyncTask that sends each parsed sample as a message to that handler, which draws it on the
 * chart. The emailed image comes either back from the full view activity (request 567) or from a
 * root-view screenshot taken once storage permission is granted, and imagePath carries it between
 * those steps.
 */
package com.telvetia;

import android.Manifest;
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

import com.telvetia.updateapp.EcgEntity;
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
public class EcgReportView extends AppCompatActivity
{

    /**
     * Chart view that parses the raw ECG string into samples and draws them one point at a time;
     * sample drawing and screenshots go through it.
     */
    private com.zjw.zhbraceletsdk.ui.EcgReportView ecg_peport_view;
    /**
     * Record read from the "ecgdata" intent extra; null when absent, which the full report button
     * checks before reading indexes from it.
     */
    EcgEntity health_data1;
    /**
     * Runs only the delayed start of the replay; onDestroy clears it so update() does not fire
     * after the activity is gone.
     */
    private Handler myHandler = new Handler();
    ImageView back;
    ImageView expand;

    /**
     * Message code for one ECG sample sent to mHandler.
     */
    private final static int MSG_DATA_ECG = 1;
    private TextView full_report;
    private TextView email;
    private TextView sos;
    /**
     * Raw ECG string from the record, forwarded unchanged to the full view activity.
     */
    private String my_ecg_data;
    /**
     * Samples split out by the chart view; stays null when no record arrived, and update() is only
     * scheduled after it is assigned.
     */
    private String[] ecg_data = null;
    /**
     * Created in handler_init during onCreate on the main thread, so its messages reach the chart
     * on the UI thread even when sent from the background task.
     */
    private Handler mHandler;
    /**
     * Latest report image, shared by store, onActivityResult and onRequestPermissionsResult; null
     * after a failed write.
     */
    private File imagePath;
    AppSharedData appSharedData;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.ecg_report_view);
        appSharedData = new AppSharedData(EcgReportView.this);

        // Order matters: views and listeners first, then mHandler, and only then initData, whose
        // delayed task ends up sending messages to mHandler.
        ecg_report_init();

        handler_init();

        initData();
    }


    @Override
    protected void onDestroy()
    {
        myHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        // progressDialog is only built in update(), so it is null when no record was passed;
        // dismissing it keeps its window from outliving the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();

    }

    void ecg_report_init()
    {
        ecg_peport_view = findViewById( R.id.ecg_peport_view_history );
        back = findViewById( R.id.back_history );
        expand = findViewById( R.id.expand_history );
        full_report = findViewById(R.id.full_report_hist);
        email = findViewById(R.id.email_hist);
        sos = findViewById(R.id.sos_hist);

        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When storage permission is missing this only fires the request; the later grant
                // takes a direct screenshot instead of going through the full view.
                if(isStoragePermissionGranted())
                {
                    try {
                        Intent mIntent = new Intent(EcgReportView.this, EcgReportFullview.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("presentation_put_ecg_data", my_ecg_data);
                        System.out.println("EcgViewActivity.openEcgReport sd " + my_ecg_data);
                        // isForReport asks the full view to return an image path; the result
                        // arrives in onActivityResult under request code 567.
                        bundle.putBoolean("isForReport", true);
                        mIntent.putExtras(bundle);
                        startActivityForResult(mIntent, 567);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });


        sos.setOnClickListener(new View.OnClickListener()   {
            @Override
            public void onClick(View v) {


                // "NA" means no number has been saved yet, so the number prompt is shown and its
                // answer handled under request code 1500.
                if(appSharedData.getPhoneNumber().equalsIgnoreCase("NA")) {
                    Intent intent_sos = new Intent(EcgReportView.this, TwoButtonDialog.class);
                    intent_sos.putExtra("title", "Enter Name");
                    intent_sos.putExtra("message", "Enter Name");
                    intent_sos.putExtra("buttonOne", "Enter Name");
                    intent_sos.putExtra("promptTypes", TwoButtonDialog.promptTypes.EnterNumber);
                    startActivityForResult(intent_sos, 1500);
                }
                else {

                    Uri number = Uri.parse("tel:" + appSharedData.getPhoneNumber());
                    Intent callIntent = new Intent(Intent.ACTION_CALL, number);
                    callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    // Without CALL_PHONE the permission is requested under code 2 and this call is
                    // dropped; onRequestPermissionsResult returns early for code 2, so the user
                    // must tap again.
                    if (ActivityCompat.checkSelfPermission(EcgReportView.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(EcgReportView.this, new String[]{Manifest.permission.CALL_PHONE}, 2);
                        return;
                    }
                    startActivity(callIntent);

                }
            }
        });


        full_report.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The indexes below are read from health_data1, so opening is refused without a
                // record.
                if (health_data1 == null) {
                    Toast.makeText(EcgReportView.this, getString(R.string.no_ecg_data), Toast.LENGTH_SHORT).show();
                    return;
                }
                EcgDetailsCardActivity.openEcgDetailsCardActivity(
                        EcgReportView.this,
                        String.valueOf(health_data1.getHealthFatigueIndex()),
                        String.valueOf(health_data1.getHealthBodyIndex()),
                        String.valueOf(health_data1.getHealtHeartIndex()),
                        String.valueOf(health_data1.getHealthLoadIndex()),
                        String.valueOf(health_data1.getHealthHrvIndex()));
            }
        });

        expand.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                // Same launch as the email button but without isForReport and without waiting for
                // a result, so nothing is emailed afterwards.
                Intent mIntent = new Intent(EcgReportView.this, EcgReportFullview.class);
                Bundle bundle = new Bundle();
                bundle.putString("presentation_put_ecg_data", my_ecg_data);
                System.out.println("EcgViewActivity.openEcgReport sd " + my_ecg_data);
                mIntent.putExtras(bundle);
                startActivity(mIntent);
            }
        });

        back.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
    }



    ProgressDialog progressDialog;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        // -1 is Activity.RESULT_OK; the dialog returns the entered number in the "number" extra,
        // which is saved so later taps call it directly.
        if ((requestCode == 1500) && (resultCode == -1)) {
            appSharedData.setPhoneNumber(result.getStringExtra("number"));

            Uri number = Uri.parse("tel:" + result.getStringExtra("number"));
            Intent callIntent = new Intent(Intent.ACTION_CALL, number);
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            if (ActivityCompat.checkSelfPermission(EcgReportView.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(EcgReportView.this, new String[]{Manifest.permission.CALL_PHONE}, 2);
                return;
            }
            startActivity(callIntent);

        }

        // The full view returns the saved image path in "imagepath"; it becomes imagePath and is
        // emailed straight away.
        if( (resultCode) == -1 && (requestCode) == 567) {

            imagePath = new File(result.getStringExtra("imagepath"));
            sendemail(imagePath);
        }
    }

    private Bitmap getBitmapFromView(View view)
    {
        // Captures the whole window, not just the passed view.
        View rootView = view.getRootView();
        rootView.setDrawingCacheEnabled(true);
        // The cache bitmap is copied before caching is turned off, since disabling the cache
        // releases the bitmap it held.
        Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
        rootView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    public void store(Bitmap bm, String fileName) {
        // The name is "<millis>_screenshot.png" at the external storage root. imagePath is null
        // when the write fails.
        imagePath = new File(Environment.getExternalStorageDirectory() + "/" + fileName + "_screenshot" + ".png");
        FileOutputStream fos = null;
        try {

            fos = new FileOutputStream(imagePath);
            // compress returning false means the PNG was not written, so the path is cleared just
            // as on an exception.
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
            // A failed close also clears imagePath, since the file may be incomplete.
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
    /**
     * Returns true only when writing to external storage is already allowed; otherwise asks for it
     * under request code 1 and returns false, so the caller skips its action until
     * onRequestPermissionsResult runs.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                MyLogger.println("Permission is granted");
                return true;
            } else {
                MyLogger.println("Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 version
            MyLogger.println("Permission is granted");
            return true;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each granted entry captures the root view to a new file and starts an email with it. Only
        // the storage request (code 1) is handled here.
        if (requestCode != 1) {
            return;
        }
        // The storage request carries one permission, so this normally runs once; a denial leaves
        // it doing nothing.
        for (int i = 0; i < permissions.length; i++)
        {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
            {
                MyLogger.println("Permission: " + permissions[i] + "was " + grantResults[i]);
                // The current time in milliseconds is the file name prefix, so each capture writes
                // a new file.
                store( getBitmapFromView( ecg_peport_view ),String.valueOf(System.currentTimeMillis()));
                if (imagePath != null) {
                    sendemail(imagePath);
                }
            }
        }
    }

    void initData()
    {
        health_data1 = (EcgEntity) getIntent().getSerializableExtra("ecgdata");
        if( health_data1 != null && !health_data1.equals(""))
        {
            my_ecg_data = health_data1.getEcgdata();
            // Samples are parsed once here, while my_ecg_data keeps the unparsed text for the
            // other screens.
            ecg_data = ecg_peport_view.getData(health_data1.getEcgdata());
            // update() runs 100 ms later through myHandler, after onCreate has returned.
            myHandler.postDelayed(new Runnable()
            {

                @Override
                public void run()
                {
                    update();
                }
            }, 100);
        }
        else
        {
            Toast.makeText(this, getString(R.string.no_ecg_data), Toast.LENGTH_SHORT).show();
        }
    }

    void handler_init()
    {
        mHandler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                if( msg.what == MSG_DATA_ECG )
                {
                    // msg.obj holds the Float boxed by sendEcgDate.
                    float val = (Float) msg.obj;
                    ecg_peport_view.setLinePoint(val);
                }

                super.handleMessage(msg);
            }
        };
    }

    /**
     * Called from the background task: the message is queued and handled on mHandler's thread, not
     * the caller's.
     */
    void sendEcgDate(float val)
    {
        Message msg = new Message();
        msg.what = MSG_DATA_ECG;
        msg.obj = val;
        mHandler.sendMessage(msg);
    }

    /**
     * Replays ecg_data into the chart; progressDialog must already exist because onPreExecute
     * shows it, which update() ensures by building it before execute.
     */
    public class UpdateTextTask extends AsyncTask<Void,Integer,Integer>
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
        protected Integer doInBackground(Void... voids)
        {
            MyLogger.println("called from here 2");

            // Samples are sent in order with no pause between them; a sample that doesn't parse as
            // a float throws NumberFormatException from this loop.
            for( int i=0;i<ecg_data.length;i++ )
            {
                sendEcgDate(Float.valueOf(ecg_data[i]));
                publishProgress(i);
            }
            return null;
        }



        @Override
        protected void onPostExecute(Integer integer)
        {
            Toast.makeText(context, getString(R.string.report_generation_completed), Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(Integer... values)
        {
            // Sample index i shows as progress i+1, so after the last of, say, 500 samples the bar
            // reads 500 of 500, matching setMax in update().
            progressDialog.setProgress(values[0] + 1);
        }
    }
    private void update() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setIcon(com.payu.payuui.R.mipmap.ic_launcher);
        progressDialog.setTitle(getString(R.string.generating_report));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The maximum equals the sample count so the bar fills exactly once across the replay.
        progressDialog.setMax(ecg_data.length);
        // Not cancelable, so the dialog cannot be dismissed while samples are still being sent.
        progressDialog.setCancelable(false);

        new UpdateTextTask(this).execute();
    }
    private void sendemail(File path) {
        try {
            // The file URI is the fallback; it is replaced below on newer platforms.
            Uri uri = Uri.fromFile(path);

            Intent intent_email = new Intent(android.content.Intent.ACTION_SEND);
            intent_email.setType("text/plain");
            // Among handlers of a plain-text share, the last one whose package ends in ".gm" or
            // whose class name contains "gmail" is targeted directly; with no match the system
            // picks the handler.
            List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(intent_email, 0);
            ResolveInfo best = null;
            for (final ResolveInfo info : resInfo)
                if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
                    best = info;
            if (best != null)
                intent_email.setClassName(best.activityInfo.packageName, best.activityInfo.name);
            // Above API 23 a content URI from the app's FileProvider authority is used instead of
            // the file URI; if that lookup throws, the file URI stays.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                try {
                    uri = FileProvider.getUriForFile(getApplicationContext(), "mevodashibas.provider", path);
                } catch (Exception e) {

                }
            }
            // setNameShareDevice is called for both subject and body, so the device name appears
            // in each.
            intent_email.putExtra(Intent.EXTRA_SUBJECT, "ECG & PPG Report by " + setNameShareDevice());
            intent_email.putExtra(Intent.EXTRA_TEXT, "Hi,\nPlease find attached the ECG & PPG Report generated through " + "\"" + setNameShareDevice() + "\"" + ".\nThanks!");
            intent_email.putExtra(Intent.EXTRA_STREAM, uri);
            try {
                startActivity(intent_email);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(EcgReportView.this, "No App Available", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * DIGILINK bands use the stored device name, shortened to "Thrust" when it contains that word,
     * e.g. "Thrust 2" becomes "Thrust"; other band types get their share name from
     * Util.getBandNameShare.
     */
    private String setNameShareDevice() {
        DummyItem dummyItem = ViewData.getDeviceDataLocal(this);
        String nameDevice = "";
        if (Util.getBandType(this) == AppConstants.DIGILINK) {
            nameDevice = dummyItem.deviceName;
            if (dummyItem.deviceName.contains("Thrust")) {
                nameDevice = "Thrust";
            }
        } else {
            nameDevice = Util.getBandNameShare(this, dummyItem.deviceName);
        }
        return nameDevice;
    }
}
