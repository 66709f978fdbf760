/*
 * Shows the user's redeem history grouped by month. When the network is available, it fetches
 * REDEEM history through MegoAuthorizer, switches between the list and the no-data view, and
 * caches the result as JSON in CacheSharedData. Without a network, it reads that cached history
 * back. In both paths checkDateSameMinth first rebuilds positinview and listItem, and only then is
 * a RedeemDetailAdapter created with those lists, which it reads as parallel month-start positions
 * and month totals.
 */
package com.dravavik.meward.shop;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megoauth.history.HistoryData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.social.CacheSharedData;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class RedeemDetailFragment extends Fragment{
    private Context mContext;
    LinearLayout earn_nodata_id;
    /**
     * Row positions where a new month begins; each checkDateSameMinth call replaces this list.
     */
    ArrayList<Integer> positinview;
    /**
     * Month credit totals, in the same order as positinview.
     */
    ArrayList<MonthCreditsItem> listItem;

    CacheSharedData mCachedData;
    View view;
    ListView listView;
    RedeemDetailAdapter earnDetailAdapter ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view =inflater.inflate(R.layout.dashboard_earnhistory,container,false);
        mContext = getActivity();
        listView = (ListView) view.findViewById(R.id.el_earn_history);
        earn_nodata_id = (LinearLayout) view.findViewById(R.id.earn_nodata_id);
        final MegoAuthorizer megoAuthorizer = new MegoAuthorizer(mContext);
        mCachedData = new CacheSharedData(getActivity());
        if(Utils.isNetworkAvailable(getActivity())) {
            // The callback uses listView, earn_nodata_id and mCachedData, which are all assigned
            // above before the fetch starts.
            megoAuthorizer.fetchHistoryData(MegoAuthorizer.HistoryType.REDEEM, new MegoAuthorizer.IFetchHistory() {
                @Override
                public void ondone(ArrayList<HistoryData> arrayList) {
                    MyLogger.println("check>>>>>>>valueof"+arrayList.size());
                    if (arrayList.size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        earn_nodata_id.setVisibility(View.GONE);
                    } else {
                        listView.setVisibility(View.GONE);
                        earn_nodata_id.setVisibility(View.VISIBLE);
                    }

                    Gson gson = new Gson();
                    String json = gson.toJson(arrayList);
                    // Stores the whole list as JSON so the offline branch can show it later.
                    mCachedData.setRedeemHistory(json);
                    // Must run before the adapter is built, because the adapter receives the lists
                    // this call creates.
                    checkDateSameMinth(arrayList);
                    // The adapter is set only while the fragment is still attached to its activity
                    // when the result arrives.
                    if (isAdded()) {
                        earnDetailAdapter = new RedeemDetailAdapter(arrayList, mContext,positinview,listItem);
                        listView.setAdapter(earnDetailAdapter);
                        earnDetailAdapter.notifyDataSetChanged();
                    }

                }
            });
        }else
        {
            // The offline path only sets the adapter from cached history; it does not change the
            // visibility of the list or the no-data view.
            if(mCachedData.getRedeemHistory() !=null) {
                checkDateSameMinth(mCachedData.getRedeemHistory());
                if (isAdded()) {
                    earnDetailAdapter = new RedeemDetailAdapter(mCachedData.getRedeemHistory(), mContext, positinview,listItem);
                    listView.setAdapter(earnDetailAdapter);
                    earnDetailAdapter.notifyDataSetChanged();
                }
            }
        }

        return view;
    }

    // Records the first position of each month in positinview and the month's credit total in listItem.
    private void checkDateSameMinth(ArrayList<HistoryData> history) {
        // Groups entries by consecutive runs of the same calendar year and month, so a month that
        // reappears later starts a new group. For example, coins 10, 20 and 5, with the first two
        // in one month and the third in the next, give positinview [0, 2] and listItem totals "30"
        // and "5".
        int totalMonth=0;
        positinview = new ArrayList<>();
        listItem = new ArrayList<>();
        // Zero marks that no month has started yet, so the first entry opens the first group.
        long dateRedeem=0;
        for(int i =0;i<history.size();i++) {

            // Both calendars use the default time zone, so month boundaries follow the device
            // setting.
            Calendar cal1 = Calendar.getInstance();
            Calendar cal3 = Calendar.getInstance();

            if(dateRedeem ==0) {
                dateRedeem = history.get(i).date;
                positinview.add(i);
                MyLogger.println("check>>>>>month=======date===1==" + getDate(dateRedeem) + "======" + i);
            }
            cal1.setTimeInMillis(dateRedeem);
            cal3.setTimeInMillis(history.get(i).date);
            // Year is compared before month, so the same month in different years still counts as
            // a change.
            if(cal1.get(Calendar.YEAR)==cal3.get(Calendar.YEAR))
            {
                if(cal1.get(Calendar.MONTH)==cal3.get(Calendar.MONTH))
                {
                    totalMonth += history.get(i).coins;
                    // The last entry flushes the running total, since no later month change will
                    // add it.
                    if((history.size()-1)==i)
                    {

                        MonthCreditsItem monthCreditsItem = new MonthCreditsItem();
                        monthCreditsItem.setCredits(""+totalMonth);
                        listItem.add(monthCreditsItem);
                    }

                    MyLogger.println("check>>>>>month=======dateRedeem===2==" + getDate(dateRedeem) + "======" + i+"====="+listItem.size());
                }
                else
                {
                    // On a month change, the finished month's total is stored and the current
                    // entry starts the next total. postionMonth records the index where the new
                    // month begins, not the month of the stored total.
                    dateRedeem = history.get(i).date;
                    MonthCreditsItem monthCreditsItem = new MonthCreditsItem();
                    monthCreditsItem.setCredits(""+totalMonth);
                    monthCreditsItem.setPostionMonth(i);
                    listItem.add(monthCreditsItem);
                    positinview.add(i);
                    totalMonth =0+history.get(i).coins;
                    if((history.size()-1)==i)
                    {
                        MonthCreditsItem monthCreditsItem1= new MonthCreditsItem();
                        monthCreditsItem1.setCredits(""+totalMonth);
                        listItem.add(monthCreditsItem1);
                    }

                    MyLogger.println("check>>>>>month=======dateRedeem===3==" + getDate(dateRedeem) + "======" + i+"====="+listItem.size());
                }
            }
            else
            {
                // A year change is handled exactly like a month change.
                dateRedeem = history.get(i).date;
                MonthCreditsItem monthCreditsItem = new MonthCreditsItem();
                monthCreditsItem.setCredits(""+totalMonth);
                monthCreditsItem.setPostionMonth(i);
                listItem.add(monthCreditsItem);
                positinview.add(i);
                totalMonth =0+history.get(i).coins;
                if((history.size()-1)==i)
                {
                    MonthCreditsItem monthCreditsItem1 = new MonthCreditsItem();
                    monthCreditsItem1.setCredits(""+totalMonth);
                    listItem.add(monthCreditsItem1);
                }
                MyLogger.println("check>>>>>month=======dateRedeem===4==" + getDate(dateRedeem) + "======" + i);
            }
        }
    }


    /**
     * Gives the month name only, for the log lines above.
     */
    private String getDate(long milisecond) {
        SimpleDateFormat formatter = new SimpleDateFormat("MMMM");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milisecond);
        return formatter.format(calendar.getTime());
    }

}
