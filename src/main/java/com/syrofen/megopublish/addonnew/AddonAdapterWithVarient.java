/*
 * Adapter for the variant add-on list, where each row shows a product title above a nested radio
 * list of that product's variants. Each row's AddonRadioAdapter reports its picked variant through
 * a callback that adds the row position, so RadioSelectCallbackfirst receives picks keyed by row.
 */
package com.syrofen.megopublish.addonnew;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrofen.megopublish.R;
import com.syrofen.theme.bean.MecomMainView;

import java.util.ArrayList;

public class AddonAdapterWithVarient	extends RecyclerView.Adapter<AddonViewHolderWithVarient>
{

	ArrayList<MecomMainView> addonListMecomMainView;
	Context context;
	RadioSelectCallbackfirst radioSelectCallbackfirst;
	String theamcolor;
	/** Each row's radio list, kept so a row bound again shows the variant chosen in it. */
	SparseArray<AddonRadioAdapter> radioAdapters = new SparseArray<AddonRadioAdapter>();

	public AddonAdapterWithVarient(ArrayList<MecomMainView> mecomMainViewsArray,Context context,String theamcolor,RadioSelectCallbackfirst radioSelectCallbackfirst)
	{
		this.addonListMecomMainView=mecomMainViewsArray;
		this.radioSelectCallbackfirst=radioSelectCallbackfirst;
		this.context=context;
		this.theamcolor=theamcolor;
	}

	@Override
	public AddonViewHolderWithVarient onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View	view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newadd_on_product_with_varient, parent, false);
		return	new AddonViewHolderWithVarient(view);
	}

	@Override
	public void onBindViewHolder(AddonViewHolderWithVarient	holder, final	int poistion) {

		holder.titelmain.setText(addonListMecomMainView.get(poistion).tittle);
		LinearLayoutManager	linearLayoutManager= new LinearLayoutManager(context);
		// The default variant is the last one flagged "1" (case-insensitive), else the first:
		// flags ["0","1","1"] give 2, and ["0","0"] give 0. With no variants the radio list is
		// empty and the row reports nothing.
		int	defaultitem=0;
		for (int j = 0; j < addonListMecomMainView.get(poistion).variant_detials.size(); j++) {
			if (addonListMecomMainView.get(poistion).variant_detials.get(j).is_default.equalsIgnoreCase("1")) {
				defaultitem = j;
			}
		}
		// A cached adapter keeps its own selected index, so the default computed above only
		// applies the first time a position is bound. Its callback captures the position of that
		// first binding, which is the same as the cache key.
		AddonRadioAdapter addonRadioAdapter = radioAdapters.get(poistion) != null ? radioAdapters.get(poistion) : new AddonRadioAdapter(context, defaultitem, addonListMecomMainView.get(poistion).variant_detials,theamcolor, addonListMecomMainView.get(poistion).tittle,new RadioSelectCallback()
		{
			
			@Override
			public void onSelectVarient(MecomMainView mecomMainViewObject)
			{
			
				radioSelectCallbackfirst.addToList(mecomMainViewObject, poistion);
			}
		});
		radioAdapters.put(poistion, addonRadioAdapter);
		holder.addonradio_list.setLayoutManager(linearLayoutManager);
		holder.addonradio_list.setAdapter(addonRadioAdapter);
	}


	@Override
	public int getItemCount()
	{
	  
		return	addonListMecomMainView.size();
	}
	}
