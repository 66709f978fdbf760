/*
 * Hosts a pager of band activity pages for a chosen date and refreshes it when sync data arrives.
 * onCreateView builds the pager through initPaging. Its BootstrapPagerAdapter turns a stored
 * calendar time into titles from getDates and one WristMainItemListFragmentLatest per title,
 * sharing titleList and fragmentArrayList with the outer fragment. A date from setPreviousData or
 * the date picker rebuilds that data, and for one band type setPreviousData also copies the day's
 * step, distance and calorie totals into the wrist table on an AsyncTask. Refreshes come from
 * setRefreshValues, from that task's completion and from a local broadcast, and a static instance
 * set in onCreate lets other code reach the fragment.
 */
package com.dravavik.bledemo.dravavik;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.dravavik.Utility;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.dao.BandDaoImpl;
import com.dravavik.dao.BandSyncDataEntity;
import com.dravavik.dao.SportsDataImpl;
import com.dravavik.dao.SportsDataSyncEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;
import java.util.Calendar;

public class MainWristFragment extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    private static final String FRAG_TAG_DATE_PICKER = "DatePickerDialogFragment";
    protected boolean connectionStatus = false;
    /**
     * Set in onCreateView and never cleared, so a non-null pager means a view has been created at
     * least once; refreshPager, refreshIconOnly and setRefreshValues test it before using the
     * pager.
     */
    CustomViewPagerSwipeDisabled pager;
    BootstrapPagerAdapter pagerAdapter;
    Calendar now;
    /**
     * Replaced by every BootstrapPagerAdapter constructor and filled by its setData; index i
     * titles the page held at index i of fragmentArrayList.
     */
    ArrayList<String> titleList;
    /**
     * Created once per view in onCreateView and shared by every adapter built afterwards; setData
     * clears it and adds one new page fragment per title.
     */
    ArrayList<WristMainItemListFragmentLatest> fragmentArrayList;
    boolean isRefreshing = false;
    int currentSelection = 5;
    boolean mServiceBound = false;
    AppPreference appPreference;
    AppSharedData sharedData;
    MediaPlayer mpLayer;
    AudioManager audio;
    /**
     * Music stream volume read once in onCreateView; the player's completion listener sets the
     * stream back to this value.
     */
    int currentVolume;
    private Context mContext;
    /**
     * Written in onCreate and cleared in onDestroy only while it still points at that instance,
     * both under the class lock that getInstance also takes.
     */
    private static MainWristFragment mInstance;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // setRefreshValues casts this context to Activity, and the other methods use it for
        // preferences, the audio service and the date dialog.
        this.mContext = context;
    }

    /**
     * Holds the instance from the latest onCreate. It is null before the first one and after
     * that instance is destroyed.
     */
    public static synchronized MainWristFragment getInstance() {
        return mInstance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.band_mainwristactivity, container, false);
        pager = (CustomViewPagerSwipeDisabled) rootView.findViewById(mig.mebase.handler.R.id.pager);
        appPreference=AppPreference.getInstance(mContext);
        fragmentArrayList = new ArrayList<WristMainItemListFragmentLatest>();
        // MediaPlayer.create returns null if it cannot prepare the raw sound, and the listener
        // call below needs a player, so that resource must load.
        mpLayer = MediaPlayer.create(mContext, R.raw.alarmsound);
        audio=(AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
        currentVolume=audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        mpLayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                audio.setStreamVolume(AudioManager.STREAM_MUSIC,currentVolume,0);
            }
        });
        // Runs on every view creation, so the stored goal is reset to the pedometer default of
        // 10,000 each time.
        appPreference.setSportGoal(getDefaultSport());
        // With swiping off, the visible page changes only through adapter data and setCurrentItem.
        pager.setPagingEnabled(false);
        initPaging();
        // Uses getActivity(), which is non-null while the view is being created.
        registerRefreshListener();
        return rootView;
    }

    /**
     * Month is zero-based as in Calendar.set, and the time of day is kept from the current moment,
     * so (2024, 2, 5) gives 5 March at the current clock time.
     */
    public void setPreviousData(int year, int month, int day) {
        Calendar dates = Calendar.getInstance();
        dates.set(year, month, day);
        MyLogger.println("here is the current setPreviousData=1=" + "year====" + year + "=month====" + month + "=day=====" + day);
        // Stored first so a later initPaging, which reads getCalTime, rebuilds the pager on the
        // same day.
        appPreference.setCalTime(dates.getTimeInMillis());
        pagerAdapter.setData(dates.getTimeInMillis());
        // Only this band type copies the day's totals; the copy runs on an AsyncTask whose
        // onPostExecute refreshes on the UI thread.
        if (Util.getBandType(mContext) == AppConstants.SYNERGYBAND) {
            SportsDataImpl syncDataModel = new SportsDataImpl(getActivity());
            MyLogger.println("here is the current setPreviousData=2=" + syncDataModel.getBandEntityList(Calendar.getInstance().getTimeInMillis()).size());
            // No task is started when there are no band entities for the chosen time.
            if (syncDataModel.getBandEntityList(dates.getTimeInMillis()).size() > 0) {
                InsertSyenrgyData insertSyenrgyData = new InsertSyenrgyData(mContext, syncDataModel.getTodayTotalStepDistCalo(dates.getTimeInMillis()));
                insertSyenrgyData.execute();
            }
        }
    }

    /**
     * Runs on the AsyncTask's worker thread. The step date goes through
     * MevoCalendar2.getInitialTime and from[0] becomes the record's date key, so syncs that give
     * the same from[0] update one row instead of adding another.
     */
    private void setHistoryForSynergy(SportsDataSyncEntity sportsDataSyncEntity) {
        MyLogger.println("here is the current setPreviousData=2=" + sportsDataSyncEntity.getSteps());
        // A null step date leaves the table untouched; a non-numeric one makes Long.parseLong
        // throw NumberFormatException.
        if (sportsDataSyncEntity.getStepDate() != null) {
            BandDaoImpl model = new BandDaoImpl(mContext);
            long from[] = MevoCalendar2.getInitialTime(Long.parseLong(sportsDataSyncEntity.getStepDate()), 1, 0, "Graph");
            BandSyncDataEntity bandSyncDataEntity = model.getWristDetailByDate(from);
            // When no row matches, a fresh entity is filled in; the existence check below still
            // decides between update and insert.
            if (bandSyncDataEntity == null) {
                bandSyncDataEntity = new BandSyncDataEntity();
            }
            bandSyncDataEntity.setDistance(String.valueOf(sportsDataSyncEntity.getDistance()));
            bandSyncDataEntity.setSteps(String.valueOf(sportsDataSyncEntity.getSteps()));
            bandSyncDataEntity.setCalories(String.valueOf(sportsDataSyncEntity.getCalories()));
            bandSyncDataEntity.setStepDate(from[0] + "");
            bandSyncDataEntity.setBandId("Mevo Fit Drive");
            System.out.println("Connection service logs Data Sync issue ====222==");
            // A non-zero result is used as the id of the existing row for that date, so
            // updateWristDetail writes over that row.
            long syncRecordID = model.isWristDetailExist((Long.parseLong(bandSyncDataEntity.getStepDate())));
            try {
                if (syncRecordID != 0) {
                    bandSyncDataEntity.setId(syncRecordID);
                    model.updateWristDetail(bandSyncDataEntity, true, "MainWristActivity");
                } else {
                    model.insertBandEntity(bandSyncDataEntity, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the entity with the largest step count, parsing each steps string as a long; the
     * strict comparison keeps the first of equal maxima, so steps "10", "40", "40" return index 1.
     * An empty list, or one with no count above zero, yields a new empty SportsDataSyncEntity, and
     * a non-numeric steps value throws NumberFormatException.
     */
    public SportsDataSyncEntity getMax(ArrayList<SportsDataSyncEntity> dataEntities) {
        SportsDataSyncEntity entity = new SportsDataSyncEntity();
        long stepCount = 0;
        for (int i = 0; i < dataEntities.size(); i++) {
            if (Long.parseLong(dataEntities.get(i).getSteps()) > stepCount) {
                stepCount = Long.parseLong(dataEntities.get(i).getSteps());
                entity = dataEntities.get(i);
            }
        }
        return entity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before onCreateView, so getInstance finds the fragment as soon as it exists.
        mInstance = this;
        sharedData = new AppSharedData(mContext.getApplicationContext());
        setHasOptionsMenu(true);
    }

    /**
     * runOnUiThread runs the refresh at once when called on the UI thread; otherwise it is queued.
     * initPaging runs after the refresh, also on the UI thread.
     */
    public void setRefreshValues() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WristMainItemListFragmentLatest.setPullToRefresh(false);
                if (getInstance() != null)
                    getInstance().refreshPager("setRefreshValues");
                // initPaging builds a new adapter from the stored calendar time, so a date picked
                // only through onDateSet is replaced by the stored one.
                if (pager != null) {
                    initPaging();
                }
            }
        });
    }

    /**
     * Does nothing until a view has been created. It leaves the adapter alone: it records the band
     * update time, asks the current list fragment to redraw its text, closes any open
     * NewScanActivity and ends pull-to-refresh.
     */
    public void refreshPager(String refreshFrom) {
        MyLogger.println("check>>>refresh>>>>>values>>>" + refreshFrom);
        if (pager != null) {
            sharedData.setBandUpdatedTime();
            if (WristMainItemListFragmentLatest.getInstance() != null) {
                WristMainItemListFragmentLatest.getInstance().setAllTextRefresh();
            }
            MyLogger.println("check>>>>auto>>refresh>>1>>");
            Utility.writeLogs("Got sync data and going for regresh");
            if (NewScanActivity.getInstance() != null)
                NewScanActivity.getInstance().finish();
            if (WristMainItemListFragmentLatest.getInstance() != null) {
                WristMainItemListFragmentLatest.setPullToRefresh(false);
            }
        }
    }

    /**
     * Because getItemPosition returns POSITION_NONE, notifyDataSetChanged makes the pager drop and
     * re-request every page from the adapter's current list.
     */
    public void refreshIconOnly() {
        if (pager != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
    }

    private Sport getDefaultSport()
    {
        Sport sport=new Sport();
        sport.sportName="Pedometer";
        sport.sportGoal=10000;
        return sport;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with registerRefreshListener in onCreateView; if the receiver already removed
        // itself, LocalBroadcastManager finds no record for it and returns without effect.
        unregisterListener();
        // The player is created per view, so it is released with the view.
        if (mpLayer != null) {
            mpLayer.release();
            mpLayer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (MainWristFragment.class) {
            // A newer instance may already have replaced mInstance in its own onCreate; clearing
            // only this fragment's own reference keeps that one reachable.
            if (mInstance == this) {
                mInstance = null;
            }
        }
        MyLogger.println("<<<checking DeviceCallBack.connectStatue initial connected set false");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            MyLogger.println("<<<< MainWirstActivity first call onActivity result");
        }
    }

    /**
     * A WristMainItemListFragmentLatest instance must exist, since its getInstance result is used
     * without a null check.
     */
    public void setFragmentData(String bmiCal) {
        WristMainItemListFragmentLatest.getInstance().setBmiLiveValue(bmiCal);
    }

    /**
     * Replaces the adapter on each call; setData on the new adapter needs pagerAdapter already
     * assigned, because it notifies through that field.
     */
    private void initPaging() {
        pagerAdapter = new BootstrapPagerAdapter(this.getResources(), getChildFragmentManager());
        pagerAdapter.setData(appPreference.getCalTime());
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(5, false);
        pager.setOffscreenPageLimit(1);
        MyLogger.println("here is the current page " + pager.getCurrentItem());
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Only this method assigns now, so onDateSet relies on the dialog opened here; the dialog
     * starts on today's date and reports back to this fragment.
     */
    public void setDateHere() {
        now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DATE);
        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext,
                R.style.DialogTheme, this, year, month, day);

        try {
            // If showing fails, the exception is logged and the dialog is not shown.
            datePickerDialog.show();
        } catch (Exception e) {
            MyLogger.println("<<<<<<<<<<<<<<MainWristFragment>>>>" + e.toString());
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        MyLogger.println("TestActivity.onDateSet>>>>" + "year" + year + "===month==" + (month+1) + "===day==" + dayOfMonth);
        // Month arrives zero-based from the picker and goes straight into Calendar.set; only the
        // log adds 1. Unlike setPreviousData, the picked date is not stored in appPreference.
        now.set(year, month, dayOfMonth);
        pagerAdapter.setData(now.getTimeInMillis());
        MyLogger.println("here is the current page " + pager.getCurrentItem());
    }

    /**
     * An inner class, so it reads and writes the outer titleList and fragmentArrayList; the
     * constructor replaces titleList and does not use the resources argument.
     */
    public class BootstrapPagerAdapter extends FragmentStatePagerAdapter {
        public BootstrapPagerAdapter(Resources resources, FragmentManager fm) {
            super(fm);
            titleList = new ArrayList<String>();
        }

        @Override
        public int getCount() {
            return titleList.size();
        }

        @Override
        public WristMainItemListFragmentLatest getItem(int position) {
            MyLogger.println("<<<< getAllDates list getItem : " + titleList.get(position));
            return fragmentArrayList.get(position);
        }

        public void setData(long calTime) {
            // titleList is never null after the constructor, so both lists are cleared before
            // refilling.
            if (titleList != null) {
                titleList.clear();
                fragmentArrayList.clear();
            }
            titleList.addAll(getDates(calTime));
            MyLogger.println("<<<< getAllDates list : " + titleList.size());
            MyLogger.println("<<<< getAllDates list 0000 : " + titleList.toString());
            for (int i = 0; i < titleList.size(); i++) {
                // Each page gets its title text as "date" and its index as "fragmentId" in its
                // arguments.
                Bundle bundle = new Bundle();
                bundle.putString("date", "" + titleList.get(i));
                bundle.putInt("fragmentId", i);
                WristMainItemListFragmentLatest fm = new WristMainItemListFragmentLatest();
                fm.setArguments(bundle);
                fragmentArrayList.add(fm);
            }
            // Notifies through the outer pagerAdapter field rather than this adapter, so the two
            // must be the same object, as initPaging arranges.
            pagerAdapter.notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Builds the pager titles starting at calTime. The loop runs once, so the list holds one
     * title, or none when the fragment is not added, because the titles need getResources().
     */
    private ArrayList<String> getDates(long calTime) {
        ArrayList<String> dateList = new ArrayList<String>();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(calTime);
        c.add(Calendar.DATE,0);
        long millis = Calendar.getInstance().getTimeInMillis();
        // Both values compared below come from Utils.getTodayInitialDate, so the checks compare
        // its results rather than raw times.
        long today = Utils.getTodayInitialDate(millis);


        for (int i = 0; i < 1; i++) {
            if (isAdded()) {
                int day = c.get(Calendar.DATE);
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);

                long temp = Utils.getTodayInitialDate(c.getTimeInMillis());
                if (today == temp) {
                    dateList.add(getResources().getString(R.string.band_today));
                } else {
                    // The yesterday case subtracts 24 * 60 * 60 = 86,400 from today's value; any
                    // other day is shown as day/month/year with a one-based month, so 5 March 2024
                    // gives "5/3/2024".
                    if ((today - 24 * 60 * 60) == temp) {
                        dateList.add(getResources().getString(R.string.band_yesterday));
                    } else {
                        dateList.add(Integer.toString(day) + "/" + Integer.toString(month + 1) + "/" + Integer.toString(year));
                    }
                }
                c.add(Calendar.DATE, 1);
            }
        }
        return dateList;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * doInBackground writes the totals on a worker thread, then onPostExecute refreshes on the UI
     * thread; one task runs per setPreviousData call that finds band data.
     */
    private class InsertSyenrgyData extends AsyncTask {
        SportsDataSyncEntity sportsDataSyncEntity;
        Context context;

        public InsertSyenrgyData(Context context, SportsDataSyncEntity sportsDataSyncEntity) {
            this.context = context;
            this.sportsDataSyncEntity = sportsDataSyncEntity;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            setHistoryForSynergy(sportsDataSyncEntity);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            try {
                // Exceptions from the refresh are swallowed so they do not propagate out of
                // onPostExecute on the UI thread.
                refreshPager("MainWristFragment doinbackground");
            } catch (Exception e) {

            }
            MyLogger.println("checkrefreshdata>>>>>>2onpostexecte");
        }
    }

    /**
     * The action string must match the one the sender uses; LocalBroadcastManager delivers only
     * broadcasts sent within this process.
     */
    public void registerRefreshListener() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zeroner.app.REFRESHCYCLE");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver,
                filter);
    }

    public void unregisterListener() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zeroner.app.REFRESHCYCLE");
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
    }

    /**
     * Refreshes once and then unregisters itself. While NewScanActivity.isLiveData is true,
     * broadcasts are ignored and the receiver stays registered until the view is destroyed.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MyLogger.println("<<<checking DeviceCallBack broadcastReceiver======== " + getInstance());
            if (!NewScanActivity.isLiveData) {
                refreshPager("MainwristFragment broadcast");
                unregisterListener();
            }
        }
    };
}
