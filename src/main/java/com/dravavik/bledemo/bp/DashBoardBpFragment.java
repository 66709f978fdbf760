/*
 * Shows a blood pressure dashboard with two modes sharing one screen: a graph mode that loads
 * stored readings for the chosen day and plots those from the three hours before its hour, and a
 * live mode that animates a line graph and shows readings pushed by the band. Switching modes goes
 * through selectTab, which flips the two layouts, sets the static NewScanActivity.isLiveData flag
 * and registers or unregisters the band's BP callback. A 100 ms Timer drives the live animation
 * and is cancelled once a reading arrives or the band is found disconnected. The static
 * MainActivityBandDataImpl.isCheckingLive flag is shared with other screens, and this screen
 * refuses live mode while it is already set.
 */
package com.dravavik.bledemo.bp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.dravavik.bledemo.heart.newheart.heartlive.LineGraphView;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MevoCalendar2;
import com.dravavik.bledemo.dravavik.NewScanActivity;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.presenterinterface.bandconnection.MainActivityBandDataImpl;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.dao.BandHeartDaoImpl;
import com.dravavik.graphnew.Graphpoints;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.evmero.protocol.listener.base.IBleWriteResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import com.dravavik.bledemo.dravavik.AppConstants;
/**
 * Band readings arrive through LiveDataBpBand.onLiveData, and onClick maps the ids R.id.live_heart
 * and R.id.graph_heart to selectTab(0) and selectTab(1).
 */
public class DashBoardBpFragment extends Fragment implements View.OnClickListener, MainActivityBandDataImpl.LiveDataBpBand {

    private static final String TAG = "DashBoardBpFragment";
    private LineGraphView graph;
    private LinearLayout liveheartlayout;
    private LinearLayout graphheartlayout;
    private TextView heart_timestamp;

    private MainActivityBandDataImpl mainActivityBandData;
    /**
     * Only logs the result code it is given.
     */
    private WriteResponse writeResponse = new WriteResponse();
    ImageView graphcontain;
    ImageView background;
    Context context;
    private LinearLayout ll;
    private Calendar calendar;
    private AppSharedData sharedData;
    /**
     * insertData queries this for the day's BP readings.
     */
    private BandHeartDaoImpl sleepDB;
    /**
     * Holds the raw result of the latest query, which may be empty.
     */
    private ArrayList<AppHalfHourBpData> bpData;
    /**
     * Keeps the latest non-empty query result; it stays null until a query returns rows, and
     * bpSysncTime and the detail screen read it.
     */
    private List<AppHalfHourBpData> bp_data;
    private String date_;
    /**
     * Counts the ticks since the last random spike on the live graph; setTimer resets it and only
     * the main thread changes it.
     */
    private int count = 0;
    ArrayList<Graphpoints> graphpoints = new ArrayList<>();

    private BPGraph bpGraph;
    private TextView tvBpValue, text_heartvalue, average, highvalue, lowvalue;
    private int watchDataDay = 3;
    private TextView tvCheckLive;
    private ToggleButton switchButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing this as the listener is what routes band readings into onLiveData.
        mainActivityBandData = new MainActivityBandDataImpl(getActivity(), Util.getBandType(getActivity()), this);


        // The arguments must carry "date" as a Calendar and "date_" as a String; insertData uses
        // the calendar's day and hour, and date_ is forwarded as the "day" extra.
        calendar = (Calendar) getArguments().getSerializable("date");
        sharedData = new AppSharedData(getActivity());
        date_ = (String) getArguments().getSerializable("date_");


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.bpviewlayout, null);
        System.out.println("DashBoardBpFragment.onCreateView check call onCreateView");

        // Created before initView because initView's selectTab(1) queries it straight away.
        sleepDB = new BandHeartDaoImpl(getActivity());

        initView(view);

        return view;
    }

    /**
     * Replaced on each setTimer call; selectTab(0) and selectTab_stop(0) purge and cancel it
     * without a null check, so they rely on onActivityCreated having run.
     */
    Timer timer;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        System.out.println("DashBoardBpFragment.onCreateView check call onActivityCreated");
        // Cancelling the old timer first keeps two tasks from plotting at once when the activity
        // is created again.
        if (timer != null) {
            timer.purge();
            timer.cancel();

        }

        setTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A switch left on would keep the shared live flag set and block live on other screens.
        if (switchButton.isChecked()) {
            MainActivityBandDataImpl.isCheckingLive = false;
        }

        // Stops the task so it no longer posts work that touches this fragment's views.
        if (timer != null) {
            timer.purge();
            timer.cancel();


        }

    }

    private void setTimer() {
        count = 0;

        graph.invalidateview();

        timer = new Timer();

        // Every 100 ms: animate the live graph while connected, otherwise report an invalid test
        timer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {

                // context is set in onCreateView, so ticks before that do nothing.
                if (context != null) {
                    if (BandConnectionStatusImpl.isConnected()) {

                        ((Activity) context).runOnUiThread(new Runnable() {
                            public void run() {
                                // Trace: count starts at 0, so ticks 1 to 8 plot 72 and leave
                                // count at 8; tick 9 plots a spike, then 72, and leaves count at
                                // 1. After that a spike comes every 8 ticks, or 800 ms.
                                if (count == 8) {
                                    // nextInt(121) gives 0 to 120, so the spike lies between 20
                                    // and 140.
                                    graph.plotProcedure(new Random().nextInt(121) + 20, false);
                                    count = 0;

                                }
                                graph.plotProcedure(72, false);

                                count = count + 1;
                            }
                        });

                    } else {
                        // Views must be changed on the main looper. The pair 30/20 is the marker
                        // setdata shows as an invalid test, and setdata's closing cancel stops
                        // this timer once the post runs.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                setdata(30, 20);
                            }
                        });
                    }

                }

            }
        }, 0, 100);
    }

    private void initView(View view) {
        liveheartlayout = (LinearLayout) view.findViewById(R.id.liveheartlayout);
        ll = (LinearLayout) view.findViewById(R.id.ll);


        graphheartlayout = (LinearLayout) view.findViewById(R.id.graphheartlayout);
        graphcontain = (ImageView) view.findViewById(R.id.graphcontain);
        background = (ImageView) view.findViewById(R.id.background);
        heart_timestamp = (TextView) view.findViewById(R.id.heart_timestamp);

        graph = (LineGraphView) view.findViewById(R.id.graphbp);
        highvalue = (TextView) view.findViewById(R.id.highvalue);
        lowvalue = (TextView) view.findViewById(R.id.lowvalue);
        tvBpValue = (TextView) view.findViewById(R.id.tv_bp_value);
        average = (TextView) view.findViewById(R.id.tv_average);
        text_heartvalue = (TextView) view.findViewById(R.id.text_heartvalue);

        // 180 matches the 180-minute window whose x offsets insertData computes.
        bpGraph = new BPGraph(getActivity(), 180, graphcontain, background);

        tvCheckLive = (TextView) view.findViewById(R.id.tv_check_live);

        switchButton = (ToggleButton) view.findViewById(R.id.switchButton);
        // Reset before the listener is attached, so no mode change fires here.
        switchButton.setChecked(false);
        switchButton.setSelected(false);
        // The live-check hint is shown only for HBAND bands.
        if (Util.getBandType(getActivity()) == AppConstants.HBAND) {
            tvCheckLive.setVisibility(View.VISIBLE);

        }

        // Starts in graph mode, which loads the stored data, fills the last-check text and
        // unregisters the live callback.
        selectTab(1);
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                System.out.println("DashBoardHeartFragment.onCheckedChanged check value  >>> " + isChecked);


                if (isChecked) {

                    // Another screen holds the shared flag. The listener is detached while the
                    // switch is reverted so that setChecked(false) does not run the else branch
                    // and clear a flag this screen does not own.
                    if (MainActivityBandDataImpl.isCheckingLive) {
                        switchButton.setOnCheckedChangeListener(null);
                        switchButton.setChecked(false);
                        switchButton.setOnCheckedChangeListener(this);
                        Toast.makeText(getActivity(), "Heart Rate is on Live mode", Toast.LENGTH_LONG).show();

                    } else {
                        // selectTab(0) restarts the timer and registers the band callback.
                        DashBoardBpFragment.this.selectTab(0);
                        tvCheckLive.setVisibility(View.INVISIBLE);
                        MainActivityBandDataImpl.isCheckingLive = true;

                    }

                } else {
                    selectTab(1);
                    tvBpValue.setText("");
                    tvCheckLive.setVisibility(View.VISIBLE);
                    // Releases the shared flag so other screens may start live mode.
                    MainActivityBandDataImpl.isCheckingLive = false;

                }
            }

        });


        view.findViewById(R.id.main_heart).setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {

                // Until insertData has found rows, clicks do nothing; the readings are passed to
                // BpDetailDaily as Gson JSON in the "data" extra.
                if (bp_data != null) {
                    AppOriginHalfHourData data = new AppOriginHalfHourData(null, null, bp_data, 0);
                    Intent i = new Intent(getActivity(), BpDetailDaily.class);
                    Gson gson = new Gson();
                    i.putExtra("data", gson.toJson(data));
                    i.putExtra("day", date_);
                    startActivity(i);
                }
            }
        });

        TextView x11 = (TextView) view.findViewById(R.id.x11);
        TextView x12 = (TextView) view.findViewById(R.id.x12);
        TextView x13 = (TextView) view.findViewById(R.id.x13);

        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Labels are the current hour and the two before it, with midnight written as 24; for
        // example hour 1 gives 23:00, 24:00, 1:00 and hour 0 gives 22:00, 23:00, 24:00.
        if (hour == 0) {
            x13.setText("24:00");
            x12.setText("23:00");
            x11.setText("22:00");
        } else if (hour == 1) {
            x13.setText("1" + ":" + "00");
            x12.setText("24" + ":" + "00");
            x11.setText("23" + ":" + "00");
        } else if (hour == 2) {
            x13.setText("2" + ":" + "00");
            x12.setText("1" + ":" + "00");
            x11.setText("24" + ":" + "00");
        } else {
            x13.setText(hour + ":" + "00");
            x12.setText((hour - 1) + ":" + "00");
            x11.setText((hour - 2) + ":" + "00");
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Switches to the graph layout and unregisters the callback without reloading data.
        selectTab_stop(1);
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.live_heart:

                selectTab(0);

                break;
            case R.id.graph_heart:
                selectTab(1);
                break;
            default:
                break;
        }
    }


    /**
     * 0 selects live mode and any other value selects graph mode.
     */
    public void selectTab(int position) {
        if (position == 0) {
            liveheartlayout.setVisibility(View.VISIBLE);
            graphheartlayout.setVisibility(View.GONE);
            NewScanActivity.isLiveData = true;

            // setTimer resets count and starts a fresh 100 ms animation.
            timer.purge();
            timer.cancel();
            setTimer();

            startDirectStart();

        } else {
            liveheartlayout.setVisibility(View.GONE);
            graphheartlayout.setVisibility(View.VISIBLE);
            NewScanActivity.isLiveData = false;
            readGraphData();
            bpSysncTime();
            stopDirectStart();

        }

    }


    /**
     * Matches selectTab, except that the graph branch skips readGraphData and bpSysncTime, so
     * stopping does not query the database.
     */
    public void selectTab_stop(int position) {
        if (position == 0) {
            liveheartlayout.setVisibility(View.VISIBLE);
            graphheartlayout.setVisibility(View.GONE);
            NewScanActivity.isLiveData = true;

            timer.purge();
            timer.cancel();
            setTimer();

            startDirectStart();


        } else {
            liveheartlayout.setVisibility(View.GONE);
            graphheartlayout.setVisibility(View.VISIBLE);
            NewScanActivity.isLiveData = false;
            stopDirectStart();
        }

    }


    public void startDirectStart() {

        text_heartvalue.setText("");
        // commit writes the preference synchronously, so it is stored before the callback is
        // registered.
        getActivity().getSharedPreferences("vpsdk", Context.MODE_PRIVATE).edit().putBoolean("is_have_fuction_bp", true).commit();
        mainActivityBandData.registerBpCallback();
    }

    public void stopDirectStart() {
        mainActivityBandData.unregisterBpCallback();
    }


    public void bpSysncTime() {
        System.out.println("DashBoardBpFragment.bpSysncTime check value call >>>>>>>>> 1");

        // Uses the last entry of bp_data; the minute is zero-padded, so a reading at 9:05 shows
        // "Last check 9 : 05" and an average such as "120/80 mmhg".
        if (bp_data != null && bp_data.size() > 0) {

            AppHalfHourBpData appHalfHourBpDatatemp = bp_data.get(bp_data.size() - 1);

            long hour = appHalfHourBpDatatemp.time.hour;

            long minute = appHalfHourBpDatatemp.time.minute;
            System.out.println("DashBoardBpFragment.bpSysncTime check value call >>>>>>>>>" + appHalfHourBpDatatemp.highValue);
            String minuteMain = minute < 10 ? "0" + minute : minute + "";
            // Publishes the reading through static fields that other code can read.
            MainActivityBandDataImpl.LBP = appHalfHourBpDatatemp.lowValue;
            MainActivityBandDataImpl.HBP = appHalfHourBpDatatemp.highValue;
            heart_timestamp.setText("Last check" + " " + hour + " : " + minuteMain);

            average.setText(appHalfHourBpDatatemp.highValue + "/" + appHalfHourBpDatatemp.lowValue + " mmhg");
        }

    }


    /**
     * Logs each response code passed back after a band write.
     */
    class WriteResponse implements IBleWriteResponse {
        public void onResponse(int i) {

            System.out.println("WriteResponse.onResponse check response code >>>>>>>>> " + i);
        }
    }


    @Override
    public void onLiveData(int sys, int dia) {

        // A live reading arriving closes any open scan screen.
        if (NewScanActivity.getInstance() != null) {
            NewScanActivity.getInstance().finish();
        }

        // Readings where either value is 0 are dropped.
        if (sys != 0 && dia != 0) {
            setdata(sys, dia);
        }

    }


    public void insertData() {

        long date = calendar.getTimeInMillis();

        // The two keys from MevoCalendar2, together with the calendar's day of month, select the
        // rows the DAO returns.
        long[] keys = MevoCalendar2.getInitialTime(date, 1, 0, "Graph");

        bpData = sleepDB.getBpDataByDate(keys, calendar.get(Calendar.DAY_OF_MONTH));

        System.out.println("126 BpGraphData.insertData check data main>>>>>>>>>>>>>>>>> www wwwwwwwwwwwwwwqqqqqqqqqqqqqqqqq_____" + keys[0] + "\t\t" + keys[1] + "\t\t" + date_ + "\t\t" + calendar.getTimeInMillis());
        if (bpData != null && bpData.size() > 0) {
            System.out.println("BpGraphData.insertData check data main>>>>>>>>>>>>>>>>> www qq" + bpData.size());
            // bp_data is replaced only when the query found rows, so an empty result keeps the
            // previous data.
            bp_data = bpData;
            System.out.println("BpGraphData.insertData check data main>>>>>>>>>>>>>>>>> www qqeee ");
            graphpoints = new ArrayList<>();

            ArrayList<BpPoints> bpPoints = new ArrayList<>();
            bpPoints.clear();
            for (int i = 0; i < bp_data.size(); i++) {
                AppHalfHourBpData temp = bp_data.get(i);

                // Keep only readings from the last three hours, positioned in minutes from the window start
                int index = calendar.get(Calendar.HOUR_OF_DAY) * 60;
                // The window is the 180 minutes before the start of the calendar's hour. Example:
                // hour 14 gives index 840 and data_index 660, so a 12:30 reading (750) is plotted
                // at x = 90 and a 14:20 reading (860) is skipped. At hour 1 the window is -120 to
                // 60, which covers only 0:00 to 1:00.
                int data_index = index - 180;

                int dataid = temp.time.hour * 60 + temp.time.minute;
                if (dataid >= data_index && dataid <= (data_index + 180)) {

                    System.out.println("BpGraphData.insertData check data main>>>>>>>>>>>>>>>>> www qqeee qq");
                    bpPoints.add(new BpPoints(temp.highValue, temp.lowValue, dataid - data_index));

                    System.out.println("qqqqqqHeartGraphData.insertData cheeck value caal main>>>>>>>>>>>>>>>  wwwwww   bp data" + temp.highValue + "\t\t" + temp.lowValue + "\t\t" + temp.time.minute + "\t\t" + temp.time.hour + "\t\t" + dataid);

                }
            }
            // Reached only when the query returned rows, so an empty day leaves the graph as it
            // was.
            bpGraph.MapSetter(bpPoints, true, "#50b7d5", "#ffffff");


        }
    }


    public void readGraphData() {
        insertData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Runs on the main thread, from either the timer's posted runnable or a band reading.
     */
    private void setdata(int sys, int dia) {

        // 30/20 is the pair the timer posts while the band is disconnected.
        if (sys == 30 && dia == 20) {

            text_heartvalue.setText("Test is invalid");
            tvBpValue.setText("");
        } else {
            System.out.println("DashBoardBpFragment.setdata somnath timer " + sys + "\t\t" + dia);

            // A real reading ends the live animation.
            timer.cancel();

            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTimeInMillis(System.currentTimeMillis());
            // The hour is 0..23 and the minute is not padded, so 14:05 shows as "14 : 5".
            int hour = calendar1.get(Calendar.HOUR_OF_DAY);
            int minute = calendar1.get(Calendar.MINUTE) - 0;

            heart_timestamp.setText("Last check" + " " + hour + " : " + minute);

            average.setText(sys + "/" + dia + " mmhg");
            text_heartvalue.setText("");
            tvBpValue.setText(sys + "/" + dia + " mmhg");
            highvalue.setText(String.valueOf(sys));
            lowvalue.setText(String.valueOf(dia));
            // Stored as "sys_dia_millis", for example "120_80_" followed by the current epoch
            // milliseconds.
            sharedData.setBpData(sys + "_" + dia + "_" + System.currentTimeMillis());
        }
        // This runs for both branches, so the invalid-test path also stops the timer; cancelling
        // twice has no further effect.
        if (timer != null) {
            timer.purge();
            timer.cancel();


        }


    }


}
