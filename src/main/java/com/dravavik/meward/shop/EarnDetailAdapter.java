/*
 * Renders each earn-history record as a list row with its title, credits, formatted date and an
 * icon chosen from keywords in the title. Rows that begin a month also get a month header with
 * that month's credit total. The adapter reads three lists from its caller: the records, the row
 * indexes where a month begins, and the month totals. The total at index k belongs to the row
 * stored at index k of the start list. getView inflates and fills each row, and hands the row's
 * holder to setImage through a shared field before the icon is picked.
 */
package com.dravavik.meward.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megoauth.history.HistoryData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class EarnDetailAdapter extends BaseAdapter{
	ArrayList<HistoryData> earndetaillist;
	Context context;
	LayoutInflater layoutInflater;
	/**
	 * Holds the ViewHolder of the row currently being built in getView; setImage reads it instead
	 * of taking the holder as an argument.
	 */
	ViewHolder boundViewHolder;
	ArrayList<MonthCreditsItem> monthCreditsItems;
	
	/**
	 * Row positions where a month header appears; index k here pairs with index k of
	 * monthCreditsItems, so both lists must be built together and kept in the same order.
	 */
	ArrayList<Integer> monthvisible;
	
	public EarnDetailAdapter(ArrayList<HistoryData> earndetaillist,Context context,ArrayList<Integer> monthvisible,ArrayList<MonthCreditsItem> monthCreditsItems){
		this.earndetaillist=earndetaillist;
		this.context=context;
		this.monthvisible=monthvisible;
		this.monthCreditsItems=monthCreditsItems;
		layoutInflater=LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return earndetaillist.size();
	}

	@Override
	public Object getItem(int position) {
		return earndetaillist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and the passed convertView is discarded, so no
		// view state from a recycled row carries over and the header only needs setting on
		// matching positions.
		convertView=layoutInflater.inflate(R.layout.earn_history_rowitem, null, false);
		
		 ViewHolder viewHolder=new ViewHolder();
		 
		viewHolder.earnTitle=(TextView)convertView.findViewById(R.id.earn_title);
		viewHolder.earnCredit=(TextView)convertView.findViewById(R.id.earn_credit);
		viewHolder.earnDate=(TextView)convertView.findViewById(R.id.earn_date);
		viewHolder.sub_title=(TextView)convertView.findViewById(R.id.sub_title);
		
		viewHolder.title_image=(ImageView)convertView.findViewById(R.id.title_image);
		
		viewHolder.month_id=(LinearLayout)convertView.findViewById(R.id.month_id);
		viewHolder.current_month=(TextView)convertView.findViewById(R.id.current_month);
		viewHolder.earn_totalmonth=(TextView)convertView.findViewById(R.id.earn_totalmonth);
		
		// setImage writes through boundViewHolder, so this assignment must come before setImage or the
		// icon lands on another row's ImageView.
		boundViewHolder=viewHolder;
		
		if(earndetaillist.size()>0)
		{
			viewHolder.earnTitle.setText(earndetaillist.get(position).title);
			viewHolder.earnCredit.setText(earndetaillist.get(position).coins+" Credits");
			
			viewHolder.earnDate.setText(getDate(earndetaillist.get(position).date));
			
			// The title is lowercased here and again inside setImage, so keyword matching ignores
			// case.
			setImage(earndetaillist.get(position).title.toLowerCase());
		}
		
		
		// Show the month header with its total on the first row of each month
		if(monthvisible.size()>0)
    	{
    		for(int i=0;i<monthvisible.size();i++)
    		{
    			// Every start index is checked; when position equals the start at index i, the
    			// total shown comes from monthCreditsItems at the same i. Example: starts [0, 2]
    			// with totals ["8", "4"] put "8" on the header of row 0 and "4" on the header of
    			// row 2.
    			if(monthvisible.get(i)==position)
    			{
    				viewHolder.month_id.setVisibility(View.VISIBLE);
    				viewHolder.current_month.setText(getDateMonth(earndetaillist.get(position).date));
    				viewHolder.earn_totalmonth.setText(monthCreditsItems.get(i).getCredits());
    				MyLogger.println("check>>>>>month=======adapter"+position+"==="+"1=="+monthCreditsItems.get(i).getCredits()+"======"+monthvisible.get(i));
    			}
    		}
    	}
	  
	 return convertView;
	}
	
	
	
	/**
	 * Formats a millisecond timestamp in the device's default time zone and locale as full month
	 * name, two-digit day, then 12-hour hour and minute with an AM/PM marker.
	 */
	private String getDate(long time) {
	    Calendar cal = Calendar.getInstance();
	    cal.setTimeInMillis(time);
	    SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, hh:mm a");
	    return sdf.format(cal.getTime());
	}
	
	 /**
	  * Picks the row icon by testing the title for keywords in a fixed order and using the first
	  * match, so a title holding two keywords gets the earlier one: "quiz app bonus" contains
	  * "app" and gets the app-launch icon, not the quiz icon. The four meal words share one food
	  * icon, and a title with no keyword gets the default icon.
	  */
	 private void setImage(String title)
     {
    	 if(title.toLowerCase().contains("app"))
    		 boundViewHolder.title_image.setImageResource(R.drawable.credit_history_applaunch);
    	 else if(title.toLowerCase().contains("quiz"))
    		 boundViewHolder.title_image.setImageResource(R.drawable.credit_history_quiz);
    	 else if(title.toLowerCase().contains("exercise"))
    		 boundViewHolder.title_image.setImageResource(R.drawable.credit_history_excercise);
    	 else if(title.toLowerCase().contains("challenge"))
    		 boundViewHolder.title_image.setImageResource(R.drawable.credit_history_challenge);
    	 else if(title.toLowerCase().contains("dinner"))
    		 boundViewHolder.title_image.setImageResource(R.drawable.credit_history_food);
    	 else if(title.toLowerCase().contains("snacks"))
    		 boundViewHolder.title_image.setImageResource(R.drawable.credit_history_food);
    	 else if(title.toLowerCase().contains("lunch"))
    		 boundViewHolder.title_image.setImageResource(R.drawable.credit_history_food);
    	 else if(title.toLowerCase().contains("breakfast"))
    		 boundViewHolder.title_image.setImageResource(R.drawable.credit_history_food);
    	 else if(title.toLowerCase().contains("gift"))
    		 boundViewHolder.title_image.setImageResource(R.drawable.credit_history_gift);
    	 
    	 else if(title.toLowerCase().contains("water"))
    		 boundViewHolder.title_image.setImageResource(R.drawable.credit_history_water);
    	 else if(title.toLowerCase().contains("register"))
    		 boundViewHolder.title_image.setImageResource(R.drawable.credit_history_regist);
    	 else if(title.toLowerCase().contains("post"))
    		 boundViewHolder.title_image.setImageResource(R.drawable.credit_history_post);
    	 
    	 else
    		 boundViewHolder.title_image.setImageResource(R.drawable.credit_history_default);
    	 
     }
	 
	 
	 /**
	  * Formats a timestamp as full month name and four-digit year for the month header text, using
	  * the default time zone and locale.
	  */
	 private String getDateMonth(long time) {
		    Calendar cal = Calendar.getInstance();
		    cal.setTimeInMillis(time);
		    SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy");
		    return sdf.format(cal.getTime());
		}
	
	/**
	 * Caches the row's child views found in getView so setImage can reach the icon view through
	 * boundViewHolder.
	 */
	static class ViewHolder{
		TextView earnDate,earnCredit,earnTitle,sub_title,current_month,earn_totalmonth;
		ImageView title_image;
		LinearLayout month_id;
		
	}

}
