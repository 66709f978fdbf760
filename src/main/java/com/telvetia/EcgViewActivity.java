/*
 * Runs a timed ECG measurement on a connected band and turns the result into a stored report.
 * Start opens a measurement on the shared bracelet service and starts a 30-second countdown. The
 * registered listener splits each ECG and PPG batch into one bean per sample and posts them, along
 * with heart readings, to a main-thread Handler. That handler draws the traces, updates the live
 * HR/BP labels and appends ECG samples to a comma-separated string. The Stop button or the end of
 * the countdown closes the measurement and calls openEcgReport, which either shows a failure
 * dialog or saves the data and opens the report screen. The fields isstart, mEcgBean, my_ecg_data,
 * time and timeStamp hold the state of the current run and are reset at each start.
 */
package com.telvetia;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvetia.bean.EcgBean;
import com.telvetia.bean.EcgDataBaseBean;
import com.telvetia.bean.PpgBean;
import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.bp.AppHalfHourBpData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.dao.BandHeartDaoImpl;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.evmero.protocol.model.datas.TimeData;
import com.zjw.zhbraceletsdk.bean.EcgInfo;
import com.zjw.zhbraceletsdk.bean.HeartInfo;
import com.zjw.zhbraceletsdk.bean.PpgInfo;
import com.zjw.zhbraceletsdk.linstener.SimplePerformerListener;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;
import com.zjw.zhbraceletsdk.ui.EcgView;
import com.zjw.zhbraceletsdk.ui.PpgView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The performer listener is added in initData and removed in onDestroy, so SDK callbacks reach
 * this activity only between those two calls.
 */
public class EcgViewActivity extends AppCompatActivity
{
    private final String Tag = "ECGviewActivity.class";
    //**All Button, TextView***//
    private ImageView back;
    private TextView android_tuoluo;
    private TextView android_guide, heart_data, bpdata, timmer;
    private TextView start, stop;
    private ImageView ecg_history;
    /**
     * Latest ECG bean delivered to the handler. It is null until the first ECG sample of a run
     * arrives, and openEcgReport uses it both as the success test and as the report payload.
     */
    EcgBean mEcgBean;
    private EcgView input_ecg_view;
    private PpgView input_ppg_view;
    private Handler mHandler;
    private EcgDaoImp ecgDaoImp;
    /**
     * Message what codes that route handler messages; each send method uses exactly one of them.
     */
    private static final int MSG_DATA_ECG = 0x11;
    private static final int MSG_DATA_PPG = 0x12;
    private static final int MSG_DATA_HEART = 0x13;
    /**
     * Fetched once when the class is loaded and shared by all instances. This class never
     * reassigns it, so if it is null then, every null check below skips the measurement calls.
     */
    private static ZhBraceletService mBleService = BleApplication.getZhBraceletService();
    /**
     * Comma-terminated text of the ECG samples in arrival order; for example, samples 0.5 then
     * -1.25 give "0.5,-1.25,". It is cleared at start and passed to storage and to the report.
     */
    private String my_ecg_data;

    /**
     * Wall-clock start time of the run as HH:mm:ss, set when Start is pressed.
     */
    private String time;
    /**
     * Start of the run as epoch milliseconds in decimal text.
     */
    private String timeStamp;
    CountDownTimer countDownTimer;
    private int timeleft = 30;
    /**
     * True from a start until the next stop or countdown finish. It blocks a second start and
     * makes Stop do nothing when no run is active.
     */
    private boolean isstart = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this,this);
        setContentView(R.layout.activity_ecg_view);
        ecgDaoImp=new EcgDaoImp(this);
        // initView must run first because the click listeners below use the views. handler_init
        // must precede initData so that mHandler exists before the listener is registered and a
        // callback posts to it.
        initView();
        handler_init();
        initData();
        start.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                if (BandConnectionStatusImpl.isConnected())
                {
                    // A tap while a run is active is ignored, so a second measurement or timer is
                    // never opened.
                    if (!isstart)
                    {
                        // Clearing the bean and the sample text makes openEcgReport judge only
                        // data from this run.
                        my_ecg_data = "";
                        mEcgBean = null;
                        if(mBleService!=null) {
                            mBleService.openMeasurement();
                            time = "";
                            timeStamp = "";
                            time = getCurrentTime();
                            timeStamp = getTimeStamp();
                            isstart=true;
                            // Running colour; Stop, the countdown finish, closeMesure and
                            // onDestroy restore the idle colour.
                            start.setBackgroundColor(Color.parseColor("#3b923b"));
                            countdown();
                        }
                    }


                }else {
                    Toast.makeText(EcgViewActivity.this,"Please connect band",Toast.LENGTH_SHORT).show();
                }
            }
        });

        stop.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                    if(isstart){
                        if(mBleService!=null) {
                            Log.e(Tag, getString(R.string.close));
                            isstart = false;
                            start.setBackgroundColor(Color.parseColor("#00ff01"));
                            mBleService.closeMeasurement();
                            // Cancelling the timer here keeps its onFinish from closing the
                            // measurement and opening the report a second time after this manual
                            // stop.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                stopAnimation(timmer);
                            }
                            openEcgReport();
                        }
                    }

            }
        });
        Date date = Calendar.getInstance().getTime();
        System.out.println("Current time => " + date);
    }

    void initView()
    {
        back = (ImageView) findViewById(R.id.back);
        android_tuoluo = (TextView) findViewById(R.id.android_tuoluo);
        android_guide = (TextView) findViewById(R.id.android_guide);
        ecg_history = (ImageView) findViewById(R.id.ecg_history);
        input_ecg_view = (EcgView) findViewById(R.id.input_ecg_view);
        input_ppg_view = (PpgView) findViewById(R.id.input_ppg_view);
        start = (TextView) findViewById(R.id.start);
        stop = (TextView) findViewById(R.id.stop);
        heart_data = (TextView) findViewById(R.id.heart_data);
        bpdata = (TextView) findViewById(R.id.bpdata);
        timmer = (TextView) findViewById(R.id.timmer);

        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MMM-dd HH:mm");
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        ecg_history.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(EcgViewActivity.this, EcgHistory.class);
                startActivity(intent);

            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void countdown() {
        timeleft = 30;
        animateText(timmer);
        // The timer runs 30000 ms with a 1000 ms tick. onTick shows whole seconds left by integer
        // division, so 29400 ms remaining shows "29 sec".
        countDownTimer = new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {
                timmer.setText(millisUntilFinished / 1000 + " sec");
            }

            // Ends the run the same way as the Stop button and also resets the start label. It
            // does nothing while the service is null.
            public void onFinish() {
                if(mBleService!=null) {
                    start.setText("Start Tracking");
                    isstart=false;
                    Log.e(Tag, getString(R.string.close));
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        stopAnimation(timmer);
                    }
                    start.setBackgroundColor(Color.parseColor("#00ff01"));
                    mBleService.closeMeasurement();
                    openEcgReport();
                }
            }

        }.start();
    }

    void handler_init()
    {
        // Created in onCreate on the main thread without a looper argument, so it uses the main
        // looper. SDK callbacks post here, and every view update runs on the UI thread in the
        // order the messages were posted.
        mHandler = new Handler()
        {
            public void handleMessage(android.os.Message msg)
            {
                switch (msg.what)
                {
                    case MSG_DATA_ECG:
                    {

                        // Each ECG message carries one sample plus its batch's HR and BP, so every
                        // message replaces the bean kept for the report.
                        mEcgBean = (EcgBean) msg.obj;
                        if (mEcgBean.getEcgBeanOff()) {
                            android_tuoluo.setVisibility(View.GONE);
                            if (mEcgBean.getEcgBeanGuide()) {
                                android_guide.setVisibility(View.GONE);
                            } else {
                                android_guide.setVisibility(View.GONE);
                            }
                        } else {
                            android_tuoluo.setVisibility(View.GONE);
                            android_guide.setVisibility(View.GONE);
                        }

                        // For example, HR 72 shows "Live HR: 72 BPM", and SBP 120 with DBP 80
                        // shows "Live BP: 120/80mmHg".
                        heart_data.setText("Live HR: " + mEcgBean.getEcgBeanHR() + " BPM");
                        bpdata.setText("Live BP: " + mEcgBean.getEcgBeanSBP()+"/"+mEcgBean.getEcgBeanDBP()+"mmHg");

                        double mEcgBeanData = mEcgBean.getEcgBeanData();
                        // The sample is narrowed to float before being appended, so the stored
                        // text uses float precision, matching what is drawn.
                        my_ecg_data = my_ecg_data + (float) mEcgBeanData + ",";
                        input_ecg_view.setLinePoint((float) mEcgBeanData);

                    }
                    break;
                    case MSG_DATA_PPG:
                    {

                        // PPG samples are only drawn; unlike ECG samples they are neither kept nor
                        // passed to the report.
                        PpgBean mPpgBean = (PpgBean) msg.obj;
                        double mPpgBeanData = mPpgBean.getEcgBeanData();
                        input_ppg_view.setLinePoint((float) mPpgBeanData);
                    }
                    break;
                    case MSG_DATA_HEART:
                    {
                        // Heart readings update the same HR and BP labels as ECG messages, so the
                        // label shows whichever message arrived last.
                        HeartInfo PpgBean = (HeartInfo) msg.obj;
                        heart_data.setText("Live HR: " + PpgBean.getHeartInfoHR() + " BPM");
                        bpdata.setText("Live BP: " + PpgBean.getHeartInfoSBP()+"/"+PpgBean.getHeartInfoDBP()+"mmHg");
                    }
                    break;
                }
                super.handleMessage(msg);
            }

            ;
        };

    }


    void initData()
    {
        if(mBleService!=null) {
            // Without a service, no listener is registered and no samples ever reach the handler.
            mBleService.addSimplePerformerListenerLis(mPerformerListener);
        }
        ;
    }


    //校准方法
    public void Calibration()
    {
        if(mBleService!=null) {
        }
    }

    /**
     * Wraps a bean in a MSG_DATA_ECG message. The listener can call this from any thread, because
     * handling happens on the handler's looper.
     */
    void sendEcgData(Object mBind)
    {
        android.os.Message msg = new android.os.Message();
        msg.what = MSG_DATA_ECG;
        msg.obj = mBind;
        mHandler.sendMessage(msg);

    }


    void sendPpgData(Object mBind)
    {
        Message msg = new android.os.Message();
        msg.what = MSG_DATA_PPG;
        msg.obj = mBind;
        mHandler.sendMessage(msg);
    }

    void sendHeartDate(HeartInfo mBind)
    {
        Message msg = new Message();
        msg.what = MSG_DATA_HEART;
        msg.obj = mBind;
        mHandler.sendMessage(msg);
    }


    /**
     * Registered with the service in initData; it only converts SDK data into handler messages and
     * touches no views itself.
     */
    private SimplePerformerListener mPerformerListener = new SimplePerformerListener()
    {
        @Override

        public void onResponseEcgInfo(EcgInfo mEcgInfo)
        {
            Log.e(Tag, "onResponseEcgInfo");
            Log.e(Tag, "onResponseEcgInfo getGuideOff = " + mEcgInfo.getGuideOff());
            Log.e(Tag, "onResponseEcgInfo getEcgFallOff = " + mEcgInfo.getEcgFallOff());
            Log.e(Tag, "onResponseEcgInfo getEcgHR = " + mEcgInfo.getEcgHR());
            Log.e(Tag, "onResponseEcgInfo getEcgSBP = " + mEcgInfo.getEcgSBP());
            Log.e(Tag, "onResponseEcgInfo getEcgDBP = " + mEcgInfo.getEcgDBP());
            Log.e(Tag, "onResponseEcgInfo getHealthHrvIndex = " + mEcgInfo.getHealthHrvIndex());
            Log.e(Tag, "onResponseEcgInfo getHealthFatigueIndex = " + mEcgInfo.getHealthFatigueIndex());
            Log.e(Tag, "onResponseEcgInfo getHealthLoadIndex = " + mEcgInfo.getHealthLoadIndex());
            Log.e(Tag, "onResponseEcgInfo getOffLineHealthBodyIndex = " + mEcgInfo.getHealthBodyIndex());
            Log.e(Tag, "onResponseEcgInfo getHealtHeartIndex = " + mEcgInfo.getHealtHeartIndex());
            Log.e(Tag, "onResponseEcgInfo getEcgData = " + mEcgInfo.getEcgData().toString());
            // Each sample in the batch is sent as its own message built from the whole EcgInfo and
            // that one value, so a batch of n samples yields n messages with the same HR and BP.
            List<Double> listDouble1 = mEcgInfo.getEcgData();
            for (int i = 0; i < listDouble1.size(); i++)
            {
                EcgBean EcgBean = new EcgBean(mEcgInfo, listDouble1.get(i));
                sendEcgData(EcgBean);
            }
        }

        public void onResponsePpgInfo(PpgInfo mPpgInfo)
        {
            Log.e(Tag, "onResponsePpgInfo");
            List<Double> PpgDouble = mPpgInfo.getPpgData();
            // Same per-sample split as ECG, but each PpgBean holds only the sample value.
            for (int i = 0; i < PpgDouble.size(); i++)
            {
                PpgBean PpgBean = new PpgBean(PpgDouble.get(i));
                sendPpgData(PpgBean);
            }
        }

        public void onResponseHeartInfo(HeartInfo mHeartInfo)
        {
            Log.e(Tag, "onResponseHeartInfo");
            sendHeartDate(mHeartInfo);
        }
    };




    /**
     * Stops the service and the timer like Stop, but does not check isstart and does not open the
     * report.
     */
    public void closeMesure(View v)
    {
        if(mBleService!=null) {
            Log.e(Tag, getString(R.string.close));
            isstart = false;
            start.setBackgroundColor(Color.parseColor("#00ff01"));
            if (countDownTimer != null) {
                countDownTimer.cancel();
                stopAnimation(timmer);
            }
            mBleService.closeMeasurement();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(mBleService!=null) {
            // Removing the listener stops the service from posting into this activity after it is
            // destroyed; closing the measurement ends any run still open.
            mBleService.removeSimplePerformerListenerLis(mPerformerListener);
            start.setBackgroundColor(Color.parseColor("#00ff01"));
            if (countDownTimer != null) {
                countDownTimer.cancel();
                stopAnimation(timmer);
            }
            mBleService.closeMeasurement();
        }
    }


    public void openEcgReport() {

        // No reading received yet, or an incomplete one: show the failure dialog
        if(mEcgBean==null || mEcgBean.getEcgBeanHR()==0 || mEcgBean.getEcgBeanDBP()==0){

            setDialogECG();
        }
        else {
            // Saving is attempted first. If it throws, the exception is dropped and the report
            // still opens with the in-memory data.
            Intent intent = null;
                    try {
                        storeDataToDatabase(time,my_ecg_data,timeStamp,mEcgBean);
                    }
                    catch (Exception e) {

                    }
                    intent = new Intent(EcgViewActivity.this, EcgReportActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putString("presentation_put_ecg_data", my_ecg_data);

                    // The report screen gets the sample text under the bundle key and the last
                    // bean under "ecgobj".
                    intent.putExtra("ecgobj",mEcgBean);

                    System.out.println("EcgViewActivity.openEcgReport sd "+my_ecg_data);

                    intent.putExtras(bundle);
                    startActivity(intent);
        }






    }


    /**
     * The date is taken at save time, while time and timestamp come from the start of the run. The
     * row is written through ecgDaoImp on the calling thread, then InsertDBData stores the BP pair
     * in the background.
     */
    public void storeDataToDatabase(String time, String ecgdata, String timestamp, EcgBean ecgBean) {

        EcgDataBaseBean ecgDataBaseBean  = new EcgDataBaseBean();
        ecgDataBaseBean.setDate(getCurrentDate());
        ecgDataBaseBean.setEcgData(ecgdata);
        ecgDataBaseBean.setTime(time);
        ecgDataBaseBean.setTimestamp(timestamp);
        ecgDaoImp.insertData(getCurrentDate(),time,ecgdata,timestamp,ecgBean);
        new InsertDBData(ecgBean).execute();
    }

    /**
     * Stamps the bean's SBP/DBP pair with only the current hour and minute of the day. It runs on
     * InsertDBData's background thread.
     */
    public void saveBPData(EcgBean ecgBean) {
        BandHeartDaoImpl bandHeartDaoimpl = new BandHeartDaoImpl(BleApplication.getInstance());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        TimeData timeData = new TimeData();
        timeData.minute = calendar.get(Calendar.MINUTE);
        timeData.hour = calendar.get(Calendar.HOUR_OF_DAY);
        AppHalfHourBpData bpData = new AppHalfHourBpData(timeData, ecgBean.getEcgBeanSBP(), ecgBean.getEcgBeanDBP());
        bandHeartDaoimpl.insertBpData(bpData, true, "home");

    }

    /**
     * Moves saveBPData off the main thread. The post-execute hook runs on the main thread and only
     * logs.
     */
    private class InsertDBData extends AsyncTask{

        EcgBean mEcgBean;
        public InsertDBData(EcgBean ecgBean) {
            mEcgBean = ecgBean;
        }

        @Override
        protected Object doInBackground(Object[] objects) {

            saveBPData(mEcgBean);
            return null;
        }
        @Override
        protected void onProgressUpdate(Object[] values) {
            super.onProgressUpdate(values);
            MyLogger.println("checkrefreshdata>>>>>InsertDBData>onProgressUpdate");

        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            MyLogger.println("checkrefreshdata>>>>>InsertDBData>onPostExecute");
        }
    }

    /**
     * Day, abbreviated month name and four-digit year. The month text follows the default locale,
     * because the formatter is built without one.
     */
    public String getCurrentDate() {
        Date date = Calendar.getInstance().getTime();
        System.out.println("Current time => " + date);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        return sdf.format(date);
    }
    /**
     * 24-hour clock with seconds.
     */
    public String getCurrentTime() {
        Date date = Calendar.getInstance().getTime();
        System.out.println("Current time => " + date);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * Shared by animateText and stopAnimation. It stays null until the first countdown, and each
     * countdown replaces it with a new animator.
     */
    ObjectAnimator animator;
    /**
     * ObjectAnimator.ofArgb exists only from API 21, hence the annotation here and on countdown.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void animateText(TextView reading) {
        // The pulse starts from the theme's normal text colour, so the timer stays readable in
        // both themes.
        if (Util.isDaskTheme(this)) {
            animator = ObjectAnimator.ofArgb(reading, "textColor", new int[]{Color.WHITE, Color.RED});
        } else {
            animator = ObjectAnimator.ofArgb(reading, "textColor", new int[]{Color.BLACK, Color.RED});

        }
        // Each 700 ms sweep reverses and repeats without end, so the timer pulses between the base
        // colour and red until stopAnimation cancels it.
        animator.setDuration(700);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    /**
     * Any exception, such as when no animator exists yet, is printed and ignored, so stopping
     * never throws. After cancelling, the text keeps whatever colour it had reached.
     */
    public void stopAnimation(View v) {
        try {
            animator.removeAllListeners();
            animator.cancel();
            v.animate().cancel();
        }
        catch (Exception e) {
            System.out.println("EcgViewActivity.stopAnimation yaaho crsh" + e.toString());
        }
    }

    /**
     * Milliseconds since the epoch, so timestamps of later runs compare larger as strings of equal
     * length.
     */
    public String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Shown by openEcgReport when the run produced no ECG bean or one with HR or DBP of 0.
     */
    private void setDialogECG() {
        Dialog confirmDialog = new Dialog(this);


        // requestFeature must come before setContentView; Android throws if a feature is requested
        // after content is added.
        confirmDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setContentView(R.layout.dialog_ecgfailure);

        confirmDialog.setTitle("");

        // The dialog's current attributes are copied first so that only width and height change:
        // full width, height fitted to content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(confirmDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        confirmDialog.getWindow().setAttributes(layoutParams);

        // A transparent window background leaves only the layout's own drawing visible.
        confirmDialog.getWindow().
                setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));

        TextView clear = (TextView) confirmDialog.findViewById(R.id.ok_button);


        // Both paths end by dismissing the dialog and leave the measurement state as it is.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BandConnectionStatusImpl.isConnected()) {

                } else {
                     }
                confirmDialog.dismiss();
            }
        });

        confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (BandConnectionStatusImpl.isConnected()) {

                } else {
                   }
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();

    }



}
