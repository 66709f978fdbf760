/*
 * Shows shop items as list rows of title, description, coin price and a loaded icon, reusing row
 * views through a ViewHolder stored as the view's tag. setData swaps in a new item list and
 * redraws the list.
 */
package com.dravavik.meward.shop;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravavik.social.ImageLoader;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

public class MeShopListAdapter extends BaseAdapter {
	

	ArrayList<MeShopListItem> listitem;
	/**
	 * Holder of the row most recently bound; getView overwrites it on every call.
	 */
	MeShopListAdapter.ViewHolder holder;
	ImageLoader imageLoader;
	LayoutInflater li;
	Activity myContext;
	public MeShopListAdapter(Activity campaign, ArrayList<MeShopListItem> listitem) {

		this.myContext = campaign;
		this.listitem = listitem;
		li=(LayoutInflater) myContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader=new ImageLoader(myContext);
	

	}
	
	 
	  /**
	   * Replaces the list reference instead of copying it, then tells the list view to redraw.
	   */
	  public void setData(ArrayList<MeShopListItem> listitem){  
	        this.listitem = listitem;  
	        notifyDataSetChanged();  
	    } 
	 
	
	@Override
	public int getCount() {
		return listitem.size();
	}

	@Override
	public Object getItem(int position) {
		return listitem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a new row is inflated and has its child views looked up; a recycled row brings its
		// holder back through getTag.
		if (convertView == null) {
			
			convertView=li.inflate(R.layout.megoshop_listitem,parent,false);
			
			holder = new MeShopListAdapter.ViewHolder();
			
			holder.item_layout = (RelativeLayout) convertView.findViewById(R.id.item_layout);
			holder.txttitle = (TextView) convertView.findViewById(R.id.item_name);
			holder.txtDesc = (TextView) convertView.findViewById(R.id.item_amount);
			holder.txtPrice = (TextView) convertView.findViewById(R.id.item_currencyamount);
			holder.imgicon = (ImageView) convertView.findViewById(R.id.item_icon);
			
			convertView.setTag(holder);

		} else {
			holder = (MeShopListAdapter.ViewHolder) convertView.getTag();
		}
		// The row layout's tag records the current position and the icon view's tag records the
		// item's icon string; both are reset on every bind, since a recycled row still carries the
		// values of its earlier item.
		holder.item_layout.setTag(position);
		holder.txttitle.setText(listitem.get(position).getTitle());
		holder.txtDesc.setText(listitem.get(position).getDesc());
		holder.txtPrice.setText(listitem.get(position).getCoins());
		holder.imgicon.setTag(listitem.get(position).getIcon());
		
		// The image loader receives the icon string, the activity, the target view, a "THUMB"
		// argument and the launcher drawable resource.
		imageLoader.DisplayImage(listitem.get(position).getIcon(),myContext,holder.imgicon, "THUMB", R.drawable.ic_launcher);
		
		return convertView;
	}

	 public static class ViewHolder {
		    RelativeLayout item_layout;
		    TextView txttitle,txtDesc,txtPrice;
		    ImageView imgicon;
		    
		}
}
