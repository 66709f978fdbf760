/*
 * Loads the user's credit-earning history and shows it grouped by month in a list, or shows a
 * no-data panel when the fetched list is empty. With a network connection it fetches fresh records
 * and keeps a progress dialog up until the callback returns. It then stores the records as JSON in
 * the shared cache and builds the adapter. Without a connection it builds the adapter from the
 * cached records, if there are any. Before each adapter is built, checkDateSameMinth rebuilds the
 * month start indexes and month totals in two fields that the adapter then reads, so that call has
 * to come first.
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

import dmax.dialog.SpotsDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class EarnHistoryFragment extends Fragment {
	
	private Context mContext;
	ListView listView;
	SpotsDialog progressdialog;
	
	
	EarnDetailAdapter earnDetailAdapter;
	CacheSharedData mCachedData;
	/**
	 * Month credit totals, where index k matches the start row at index k of positinview;
	 * checkDateSameMinth replaces the whole list each time it runs.
	 */
	ArrayList<MonthCreditsItem> listItem;
	/**
	 * Row indexes where each month begins; null until checkDateSameMinth runs.
	 */
	ArrayList<Integer> positinview;
	
	
	LinearLayout earn_nodata_id;
	
	
	View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.dashboard_earnhistory, container, false);
        mContext=getActivity();
        
        listView=(ListView)view.findViewById(R.id.el_earn_history);
        earn_nodata_id=(LinearLayout)view.findViewById(R.id.earn_nodata_id);
        MegoAuthorizer authorizer = new MegoAuthorizer(mContext);
    	 
    	 mCachedData=new CacheSharedData(mContext);
    	 
		// When offline with no cached history, neither branch runs, so the list gets no adapter.
		if(Utils.isNetworkAvailable(mContext))
		{
			progressdialog=startProgressDialog(mContext,"Loading....");
			progressdialog.show();
		   // The callback fills the list once results arrive; the progress dialog is cancelable,
		   // so it may already be gone when dismiss runs.
		   authorizer.fetchHistoryData(MegoAuthorizer.HistoryType.EARN,new MegoAuthorizer.IFetchHistory() {

	            @Override
	            public void ondone(ArrayList<HistoryData> historyData) {

	                Gson gson=new Gson();
	                if(historyData.size()>0)
	    			{
	    				listView.setVisibility(View.VISIBLE);
	    				earn_nodata_id.setVisibility(View.GONE);
	    			}else
	    			{
	    				listView.setVisibility(View.GONE);
	    				earn_nodata_id.setVisibility(View.VISIBLE);
	    			}
	    			if (progressdialog!=null) {
	    				
	    				progressdialog.dismiss();
	    			}
	    			
	    			
	    			String value=gson.toJson(historyData);
	    			

	    			// The fresh records are cached as JSON so the offline branch below can show
	    			// them on a later visit.
	    			mCachedData.setEarnHistory(value);
	    			// Must run before the adapter is built, because the adapter keeps the
	    			// references to positinview and listItem that this call creates.
	    			checkDateSameMinth(historyData);
	    			earnDetailAdapter=new EarnDetailAdapter(historyData,mContext,positinview,listItem);
	    			MyLogger.println("check>>>>>>>valueof==="+positinview.size());
	    			listView.setAdapter(earnDetailAdapter);
	    			earnDetailAdapter.notifyDataSetChanged();
	    			
	            }
	        });
		}else if(mCachedData.getEarnHistoryData()!=null)
		{
			// Same order as the online path: the month grouping is computed before the adapter
			// receives its lists.
			checkDateSameMinth(mCachedData.getEarnHistoryData());
			earnDetailAdapter=new EarnDetailAdapter(mCachedData.getEarnHistoryData(),mContext,positinview,listItem);
			MyLogger.println("check>>>>>>>valueof==="+positinview.size());
			listView.setAdapter(earnDetailAdapter);
			earnDetailAdapter.notifyDataSetChanged();
		}
		
        return view;
    }
    
   
    // Collects the first row index of each month and the credits earned in that month
    private void checkDateSameMinth(ArrayList<HistoryData> earndetaillist)
    {
    	
    	// Both lists are replaced rather than cleared, so an adapter built earlier keeps its old
    	// lists.
    	positinview=new ArrayList<Integer>();
    	listItem=new ArrayList<MonthCreditsItem>();
    	
    	
    	// Zero marks that no row has been read yet; the first row then becomes the current month
    	// and start index 0.
    	long currentmonth=0;
    	int total_month=0;
    	for(int i=0;i<earndetaillist.size();i++)
		{
			Calendar cal = Calendar.getInstance();
			Calendar cal_now = Calendar.getInstance();
		    if(currentmonth==0)
		    {
		    	currentmonth=earndetaillist.get(i).date;
		    		positinview.add(i);
		    		MyLogger.println("check>>>>>month=======date===1=="+""+getDate(currentmonth)+"======"+i);
		    }
		   
		    cal.setTimeInMillis(currentmonth);
		    cal_now.setTimeInMillis(earndetaillist.get(i).date);
		    // A row opens a new group when its year or its month differs from the current month's,
		    // so the same month in different years counts as separate groups.
		    if(cal.get(Calendar.YEAR)==cal_now.get(Calendar.YEAR))
		    {
		    	 if (cal.get(Calendar.MONTH) == cal_now.get(Calendar.MONTH)) {
			        
			    	 total_month+=earndetaillist.get(i).coins;
			    	 // On the last row the running total is stored here, because no later month
			    	 // change will flush it.
			    	 if(((earndetaillist.size()-1)==i))
					    {
					    	MonthCreditsItem monthCreditsItem=new MonthCreditsItem();
							monthCreditsItem.setCredits(""+total_month);
							listItem.add(monthCreditsItem);
					    }
			    	 
			    	 MyLogger.println("check>>>>>month=======date===2=="+""+getDate(currentmonth)+"======"+i+"====="+listItem.size());
			    }else{
			    	
			    	// Month change: the previous month's finished total is stored, this row
			    	// becomes the new start, and the running total restarts with this row's coins.
			    	// Example: two rows in one month with 5 and 3 coins, then a row of another
			    	// month with 4: at i=2 the total 8 is stored, starts become [0, 2], the total
			    	// becomes 4, and since i is last, 4 is stored too, giving totals [8, 4].
			    	currentmonth=earndetaillist.get(i).date;
			    	MonthCreditsItem monthCreditsItem=new MonthCreditsItem();
					monthCreditsItem.setCredits(""+total_month);
					monthCreditsItem.setPostionMonth(i);
					listItem.add(monthCreditsItem);
					positinview.add(i);
			    	total_month=0+earndetaillist.get(i).coins;
			    	if(((earndetaillist.size()-1)==i))
			    	{
			    		MonthCreditsItem lastMonthItem=new MonthCreditsItem();
			    		lastMonthItem.setCredits(""+total_month);
			    		listItem.add(lastMonthItem);
			    	}
			    	 MyLogger.println("check>>>>>month=======date===3=="+""+getDate(currentmonth)+"======"+i+"====="+listItem.size());
			        
			    }
		    }else{
		    	
		    	// A year change is handled the same way as a month change within a year.
		    	currentmonth=earndetaillist.get(i).date;
		    	MonthCreditsItem monthCreditsItem=new MonthCreditsItem();
				monthCreditsItem.setCredits(""+total_month);
				monthCreditsItem.setPostionMonth(i);
				listItem.add(monthCreditsItem);
				positinview.add(i);
		    	total_month=0+earndetaillist.get(i).coins;
		    	if(((earndetaillist.size()-1)==i))
		    	{
		    		MonthCreditsItem lastMonthItem=new MonthCreditsItem();
		    		lastMonthItem.setCredits(""+total_month);
		    		listItem.add(lastMonthItem);
		    	}
    			MyLogger.println("check>>>>>month=======yearchange===4=="+""+getDate(currentmonth)+"======"+i);
		    }
			
    
		}
    }
    
    /**
     * Returns only the month name; it is used in log output.
     */
    private String getDate(long time) {
	    Calendar cal = Calendar.getInstance();
	    cal.setTimeInMillis(time);
	    SimpleDateFormat sdf = new SimpleDateFormat("MMMM");
	    return sdf.format(cal.getTime());
	}
    
    /**
     * Builds the loading dialog; the user can cancel it with back or by touching outside it.
     */
    public SpotsDialog startProgressDialog(Context context,String str_message) {
		
		SpotsDialog progressdialog =new SpotsDialog(context,str_message);
		progressdialog.setCancelable(true);
		progressdialog.setCanceledOnTouchOutside(true);
		return progressdialog;
		
	}
    
}
