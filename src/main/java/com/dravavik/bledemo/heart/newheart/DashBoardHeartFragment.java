/*
 * Heart-rate screen with two panels: a live panel fed by band readings and a graph panel that
 * hosts a child fragment. onCreate reads the "date" Calendar argument and builds the band-data
 * presenter and the heart DAO. onCreateView inflates the layout, wires the toggle, embeds
 * HeartGraphData when the "date_" argument equals "today" (any case) and GraphLineFrag otherwise,
 * then shows the graph panel. Switching the toggle on enters live mode: startDirectStart calls
 * registerBatteryCallback, and readings above 2 arriving in onLiveData are stored, animated and
 * saved as the latest rate. The static flags MainActivityBandDataImpl.isCheckingLive and
 * NewScanActivity.isLiveData are shared with other screens.
 */
package com.dravavik.bledemo.heart.newheart;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.dravavik.bledemo.heart.newheart.heartlive.HeartBeatV;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.GraphLineFrag;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.NewScanActivity;
import com.dravavik.bledemo.presenterinterface.bandconnection.MainActivityBandDataImpl;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.dao.BandHeartDaoImpl;
import com.dravavik.dao.BandHeartEntity;
import com.dravavik.homesynch.effects.LiveData;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.evmero.protocol.listener.base.IBleWriteResponse;
import com.evmero.protocol.model.datas.HeartData;

import java.util.Calendar;

import com.dravavik.bledemo.dravavik.AppConstants;
public class DashBoardHeartFragment extends Fragment implements View.OnClickListener, MainActivityBandDataImpl.LiveDataBand {
    private final static String TAG = "DashBoardHeartFragment";
    private ToggleButton switchButton;
    private LinearLayout liveheartlayout,graphheartlayout;
    /**
     * Heart DAO despite the name; onLiveData inserts each accepted reading through it.
     */
    private BandHeartDaoImpl sleepDB;
    /**
     * Taken from the "date" argument; here it is only logged and passed on to the child graph
     * fragment.
     */
    private Calendar calendar;
    private TextView tvCheckLive;
    private MainActivityBandDataImpl mainActivityBandData;
    private HeartBeatV heartbeat;
    /**
     * Child graph fragment chosen in initView; selectTab calls its onResume directly to repaint
     * it.
     */
    private Fragment heartGraphData;
    private AppSharedData sharedData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an argument bundle holding a "date" Calendar; with no bundle, getArguments()
        // returns null and this line throws.
        calendar = (Calendar) getArguments().getSerializable("date");
        // Passing this as the LiveDataBand listener is what routes band readings into onLiveData
        // and onBatteryStatus.
        mainActivityBandData = new MainActivityBandDataImpl(getActivity(), this, Util.getBandType(getActivity()), "Dbhfragmrnt");
        sleepDB = new BandHeartDaoImpl(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.heartviewlayout, null);
        sharedData = new AppSharedData(getActivity());
        initView(rootView);
        // selectTab_ shows the graph panel without calling stopDirectStart, since nothing has been
        // registered yet at this point.
        selectTab_(1);
        return rootView;
    }

    private void initView(View rootView) {
        liveheartlayout = (LinearLayout) rootView.findViewById(R.id.liveheartlayout);
        graphheartlayout=(LinearLayout)rootView.findViewById(R.id.graphheartlayout);
        tvCheckLive = (TextView) rootView.findViewById(R.id.tv_check_live);
        heartbeat = new HeartBeatV(getActivity(), rootView);
        switchButton = (ToggleButton) rootView.findViewById(R.id.switchButton);
        switchButton.setVisibility(View.VISIBLE);
        tvCheckLive.setVisibility(View.VISIBLE);
        // Starts unchecked to match the graph panel that onCreateView shows.
        switchButton.setChecked(false);
        switchButton.setSelected(false);
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                System.out.println("DashBoardHeartFragment.onCheckedChanged check value  >>> "+isChecked);
                if (isChecked) {
                    // The static flag means another screen already holds live mode. The listener
                    // is detached before the toggle is reverted so that setChecked(false) does not
                    // run the else branch, which would call selectTab(1) and clear that screen's
                    // flag. Passing this reattaches the same anonymous listener.
                    if (MainActivityBandDataImpl.isCheckingLive) {
                        switchButton.setOnCheckedChangeListener(null);
                        switchButton.setChecked(false);
                        switchButton.setOnCheckedChangeListener(this);
                        Toast.makeText(getActivity(), "Blood Pressure is on Live mode", Toast.LENGTH_LONG).show();
                    } else {
                        selectTab(0);
                        tvCheckLive.setVisibility(View.INVISIBLE);
                        // Set only after live mode has started, so other screens see it as taken.
                        MainActivityBandDataImpl.isCheckingLive = true;

                    }
                } else {
                    selectTab(1);
                    tvCheckLive.setVisibility(View.VISIBLE);
                    MainActivityBandDataImpl.isCheckingLive = false;

                }

            }

        });
        // "date_" must be a non-null String, or equalsIgnoreCase throws.
        String date_=(String)getArguments().getSerializable("date_");

        System.out.println("DashBoardHeartFragment.initView check value  >>> date_ "+date_);
        if(date_.equalsIgnoreCase("today")) {
            heartGraphData=new HeartGraphData();
        }else{
            System.out.println("DashBoardHeartFragment.initView check caal>>> 1");
            heartGraphData=new GraphLineFrag();

        }

        System.out.println("DashBoardHeartFragment.initView check caal>>> 2");

        // The child receives the same "date" and "date_" values, because HeartGraphData reads both
        // in its onCreate.
        Bundle bundle=new Bundle();
        bundle.putSerializable("date",calendar);
        bundle.putSerializable("date_",getArguments().getSerializable("date_"));
        heartGraphData.setArguments(bundle);

        MyLogger.println("Fragment" + ">>>>>>>>> "+"after call");
        FragmentTransaction ft = getFragmentManager().beginTransaction();

        ft.replace(R.id.heart_line_new, heartGraphData, "NewFragmentTagheart");
        // commitAllowingStateLoss commits even after the state has been saved instead of throwing
        // IllegalStateException; the transaction may then be lost when the state is restored.
        ft.commitAllowingStateLoss();



    }

    /**
     * Position 0 selects live mode; any other value selects the graph. Live mode shows the live
     * layout, registers the band callback through startDirectStart and starts the heartbeat view.
     * The graph branch repaints the child, unregisters the callback and tears down the heartbeat
     * view.
     */
    public void selectTab(int position) {
        // Needs calendar to be non-null; it is set in onCreate.
        System.out.println("DashBoardHeartFragment.onCrstartDirectStarteate check calender value mian >>>>>>>>>>>>>>>>>>>>wwwwwwwwwqqqqqqqqqqqqqqqqqqqoooooooooooookkxkxkxkkxxk" + calendar.getTimeInMillis() + "\t\t" + calendar.get(Calendar.DATE));
        if (position == 0) {
            liveheartlayout.setVisibility(View.VISIBLE);
            graphheartlayout.setVisibility(View.GONE);
            startDirectStart();
            heartbeat.pumpHeart();
            NewScanActivity.isLiveData=true;
        } else {
            liveheartlayout.setVisibility(View.GONE);
            graphheartlayout.setVisibility(View.VISIBLE);
            // When this runs from onStop or the toggle, the child may not have created its views,
            // so any exception is printed and ignored.
            try {
                heartGraphData.onResume();
            }catch (Exception e){
                e.printStackTrace();
            }

            NewScanActivity.isLiveData=false;

            stopDirectStart();
           if(heartbeat!=null){
               heartbeat.destroy();
           }
        }
    }
    /**
     * The position argument is ignored; this always shows the graph panel and clears isLiveData.
     */
    public void selectTab_(int position) {

            liveheartlayout.setVisibility(View.GONE);
            graphheartlayout.setVisibility(View.VISIBLE);
            try {
                heartGraphData.onResume();
            }catch (Exception e){
                e.printStackTrace();
            }

            NewScanActivity.isLiveData=false;

            if(heartbeat!=null){
                heartbeat.destroy();
            }

    }

    /**
     * When the toggle is checked, unchecking it fires the listener, which calls selectTab(1) and
     * clears isCheckingLive. Otherwise selectTab(1) is called directly, which does not touch that
     * flag. In both cases the graph panel is restored and the band callback is unregistered.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (switchButton.isChecked()) {
            switchButton.setChecked(false);
        } else {
            selectTab(1);
        }
    }

    private WriteResponse writeResponse = new WriteResponse();

    /**
     * Only prints the response code it receives.
     */
    class WriteResponse implements IBleWriteResponse {
        @Override
        public void onResponse(int i) {
            System.out.println("WriteResponse.onResponse check response code >>>>>>>>> " + i);
        }
    }

    @Override
    public void onClick(View v) {

    }



    /**
     * commit() writes the "vpsdk" flag to disk synchronously before the callback is registered.
     * The heartbeat animation starts here only for the two listed band types; for the others it
     * starts on the first HeartData reading above 2 in onLiveData.
     */
    public void startDirectStart() {
        getActivity().getSharedPreferences("vpsdk", Context.MODE_PRIVATE).edit().putBoolean("is_have_fuction_rate", true).commit();
        mainActivityBandData.registerBatteryCallback("a1");
        if (Util.getBandType(getActivity()) == AppConstants.IDoBAND || Util.getBandType(getActivity()) == AppConstants.SYNERGYBAND) {
            heartbeat.startAnimation();
        }


    }

    public void stopDirectStart() {
        // Uses the same "a1" key that startDirectStart registered with.
        mainActivityBandData.unregisterBatteryCallback("a1");

    }

    @Override
    public void onLiveData(Object data) {
        // Any incoming reading closes the scan screen if its static instance is set.
        if(NewScanActivity.getInstance()!=null){
            NewScanActivity.getInstance().finish();
        }

        System.out.println("DashBoardHeartFragment.onDataChange check heart inner PP" + data);
        if (null != data) {

            // One timestamp is used for the stored time, the stored date and the shared-preference
            // value, so all three agree.
            long timeStamp = System.currentTimeMillis();

            if (data instanceof HeartData) {
                HeartData heartData = (HeartData) data;
                System.out.println("DashBoardHeartFragment.onDataChange check heart " + heartData.getData());
                // Readings of 2 or less are dropped: not stored, shown or saved. For example, 0 is
                // skipped and 72 is kept.
                if (heartData.getData() > 2) {
                    heartbeat.startAnimation();
                    BandHeartEntity heartDataItem = new BandHeartEntity();
                    heartDataItem.setHeartData(String.valueOf(heartData.getData()));
                    heartDataItem.setHearttime(String.valueOf(timeStamp));
                    heartDataItem.setHeartDate(String.valueOf(timeStamp));
                    sleepDB.insertHeartDataItem(heartDataItem,false);
                    System.out.println("DashBoardHeartFragment.onDataChange check heart inner >>" + data);
                    heartbeat.setHeartBit(heartData.getData());
                    // Saved as "<rate>_<millis>", for example "72_" followed by the time;
                    // HeartGraphData splits this on "_" to show the last check.
                    sharedData.setHeartRate(heartData.getData() + "_" + timeStamp);
                }
            } else if (data instanceof LiveData) {
                LiveData heartData = (LiveData) data;
                System.out.println("DashBoardHeartFragment.onDataChange check heart " + heartData.heartRate);
                if (heartData.heartRate > 2) {
                    BandHeartEntity heartDataItem = new BandHeartEntity();
                    heartDataItem.setHeartData(String.valueOf(heartData.heartRate));
                    heartDataItem.setHearttime(String.valueOf(timeStamp));
                    heartDataItem.setHeartDate(String.valueOf(timeStamp));
                    sleepDB.insertHeartDataItem(heartDataItem,false);
                    heartbeat.setHeartBit(heartData.heartRate);
                    sharedData.setHeartRate(heartData.heartRate + "_" + timeStamp);

                    System.out.println("DashBoardHeartFragment.onDataChange check heart inner >> ido" + heartData.heartRate);


                }

            }
        }
    }

    @Override
    public void onBatteryStatus(int status) {
    }


    @Override
    public void onDestroy() {
        // The heartbeat view is destroyed here as well, so its animation does not outlive the
        // fragment.
        super.onDestroy();

        if(heartbeat!=null){
            heartbeat.destroy();
        }


    }
}
